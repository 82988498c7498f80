/*
 * Reads configuration XML with a pull parser in three independent static methods. The first takes
 * the lifeversion attribute of the resources element. The second collects the city names under a
 * chosen province. The third collects a province, one of its cities and that city's depts as
 * name/code pairs. Each method builds its own parser, walks events until END_DOCUMENT and tracks
 * its place with local flags, so no state is shared. Provinces are matched on the name attribute
 * of item elements, and the caller keeps ownership of the stream, which these methods do not
 * close.
 */
package com.talrolor.pay.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML配置文件解析
 *
 */
public final class XmlConfigParser {

    /**
     * 获取XML配置文件中生活费版本号
     * @param inStream 输入流
     * @return 生活费版本号
     */
    public static String parseLifeVersion(InputStream inStream) throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        // Passing "UTF-8" fixes the decoding instead of letting the parser detect the encoding.
        parser.setInput(inStream, "UTF-8");

        int eventType = parser.getEventType();
        String version = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
            case XmlPullParser.START_TAG:
                String tagName = parser.getName();
                // Each resources start tag overwrites version, so a resources element without
                // lifeversion sets it back to null.
                if (tagName.equalsIgnoreCase("resources")) {
                    version = parser.getAttributeValue(null, "lifeversion");
                }
                break;
            case XmlPullParser.END_TAG:
                if (parser.getName().equalsIgnoreCase("resources")) {
                    if (version != null) {
                        // Returning at the first closing resources tag that has a version stops
                        // reading the rest of the stream.
                        return version;
                    }
                }
                break;
            default:
                break;
            }
            eventType=parser.next();
        }
        // Reached only when no closed resources element carried lifeversion.
        return null;
    }
    
     
    /**
     * 获取XML文件指定省份城市列表
     * @param inStream 输入流
     * @param provinceName 选定的省份名
     * @return 城市名列表
     */
    public static List parseCities(InputStream inStream, String provinceName) 
                   throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(inStream, "UTF-8");
        
        int eventType = parser.getEventType();
        CityEntry city = null;
        List cities = null;
        boolean isTargetProv = false;
        boolean isProv = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName = null;
            
            switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
                // The first event after setInput is START_DOCUMENT, so the list exists before any
                // city is added, and an unmatched province yields an empty list rather than null.
                cities = new ArrayList();
                break;
            case XmlPullParser.START_TAG:
                tagName = parser.getName();
                if (tagName.equalsIgnoreCase("item")) {            // 进入匹配节点
                   // An item with no name attribute gets null here, and the equals call then
                   // throws NullPointerException.
                   if (parser.getAttributeValue(null, "name").equals(provinceName)) {
                       // The flag changes only at the next item start tag, so tags that come after
                       // the matching item closes still count as inside it until another item
                       // starts.
                       isTargetProv = true;
                   } else {
                       isTargetProv = false;
                   }
                } else if (isTargetProv) {
                   if (tagName.equalsIgnoreCase("province")) {
                       // Once set, isProv stays true for the rest of the parse, because nothing
                       // clears it.
                       isProv = true;
                   } else if (tagName.equalsIgnoreCase("city")) {  // 提取城市名
                       if (isProv) {
                          // The entry waits for the city end tag before it is added; a city tag
                          // seen before any province tag leaves city null, so it is skipped.
                          city = new CityEntry();
                          city.setCityName(parser.getAttributeValue(null, "name"));
                       }
                   }
                 }
                break;
            case XmlPullParser.END_TAG:
                if (parser.getName().equalsIgnoreCase("city")) {
                    if (city != null) {
                        // Clearing city after adding stops a later end tag from adding the same
                        // entry twice.
                        cities.add(city);
                        city = null;
                    }
                }
                break;
            default:
                break;
            }
            eventType = parser.next();
        }
        return cities;
    }
    /**
     * 获取XML文件指定省份城市区县列表
     * @param inStream 输入流
     * @param provinceName 选定的省份名
     * @param cityName 选定的城市名
     * @return 省份、城市及区县的名称和代码列表
     */
    public static List parseDepts(InputStream inStream, String provinceName, String cityName)
                                        throws IOException, XmlPullParserException {
        // Result order is the province entry, the city entry, then each dept. Example: P/11, then
        // C/1101, then D1/110101.
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(inStream, "UTF-8");
        int eventType = parser.getEventType();
        KeyValue dept = null;
        KeyValue city = null;
        List cities = null;
        boolean isTargetProv = false;
        boolean isTargetCity = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tagName = null;
            
            switch (eventType) {
            case XmlPullParser.START_DOCUMENT:
                cities = new ArrayList();
                break;
            case XmlPullParser.START_TAG:
                tagName = parser.getName();
                if (tagName.equalsIgnoreCase("item")) {            // 进入匹配省份节点
                   if (parser.getAttributeValue(null, "name").equals(provinceName)) {
                       isTargetProv = true;
                   } else {
                       isTargetProv = false;
                   }
                } else if (isTargetProv) {
                   if (tagName.equalsIgnoreCase("province")) {
                       // The province's name and code wait in city, and they reach the list only
                       // when a city with the requested name appears.
                       city = new KeyValue();
                       city.setKey(parser.getAttributeValue(null, "name"));
                       city.setValue(parser.getAttributeValue(null, "code"));
                       
                   } else if (tagName.equalsIgnoreCase("city")) {
                       if (parser.getAttributeValue(null, "name").equals(cityName)) { // 进入城市节点
                           // The province entry goes first. The city entry that follows carries
                           // its name and code.
                           cities.add(city);
                           // A second matching city tag would add the previous city entry instead
                           // of the province, because city holds that entry by then.
                           city = new KeyValue();
                           city.setKey(parser.getAttributeValue(null, "name"));
                           city.setValue(parser.getAttributeValue(null, "code"));
                           cities.add(city);
                           // isTargetCity stays true until the next city start tag, so depts are
                           // taken only while inside the selected city.
                           isTargetCity = true;
                       } else {
                           isTargetCity = false;
                       }
                   } else if (isTargetCity) {
                       if (tagName.equalsIgnoreCase("dept")) {  // 提取区县名称
                         // Like the city entry in parseCities, the dept waits for its end tag and
                         // is added once there, then cleared.
                         dept = new KeyValue();
                         dept.setKey(parser.getAttributeValue(null, "name"));
                         dept.setValue(parser.getAttributeValue(null, "code"));
                       }
                   }
                 }
                break;
            case XmlPullParser.END_TAG:
                if (parser.getName().equalsIgnoreCase("dept")) {
                    if (dept != null) {
                        cities.add(dept);
                        dept = null;
                    }
                }
                break;
            default:
                break;
            }
            eventType = parser.next();
        }
        // Empty when no city matches, because the province entry is added only together with its
        // city.
        return cities;
    }
}
