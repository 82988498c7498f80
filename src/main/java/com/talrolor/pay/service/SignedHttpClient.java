/*
 * Sends a request map to a server as signed XML and parses the XML reply back into a Hashtable.
 * post pulls an optional session id out of the map, has signRequest add a SIGNATURE entry,
 * serializes the map under a ROOT element and POSTs its UTF-8 bytes, adding a JSESSIONID cookie
 * when a session id was given. The url field and the firstCall flag are static, so every call, on
 * any thread, shares them.
 */
package com.talrolor.pay.service;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Hashtable;

import org.apache.commons.codec.binary.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignedHttpClient
{
    private static URL url = null;
    /**
     * Set to true by each post so that signRequest signs exactly twice: the first pass clears it
     * and recurses once.
     */
    static boolean firstCall=true;
    public static Hashtable post(String serviceName,Hashtable requestMap)throws IOException
    {
        String jsessionid=null;
        //判断jsessionid是否存在，获取jsessionid值和删除Hashtable中jsessionidStr

        if(requestMap.get("BODY/jsessionidStr")!=null)
        {
        jsessionid=(String)requestMap.get("BODY/jsessionidStr");
        requestMap.remove("BODY/jsessionidStr");
        }
        firstCall=true;

        requestMap=signRequest(requestMap);
        String xml = PayUtil.toXml("ROOT", requestMap);

        byte[] requestByte = null;
        requestByte = PayUtil.encodeUtf(xml);
        url = new URL(serviceName);
        HttpURLConnection conn=null;
        // PayUtil.networkType is read as stored, not detected here; 0 selects the fixed HTTP proxy
        // and any other value connects directly.
        if(PayUtil.networkType==0)
        {
            Proxy proxy =new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
            conn = (HttpURLConnection)url.openConnection(proxy);
        }
        else conn = (HttpURLConnection)url.openConnection();

        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod("POST");
        conn.setUseCaches(false);

        conn.setInstanceFollowRedirects(true);
        // Timeouts are in milliseconds: 80 s to connect and 50 s for each read.
        conn.setConnectTimeout(80000);
        conn.setReadTimeout(50000);
        conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");

        conn.setRequestProperty("Accept-Encoding", "gzip,deflate");


        //如果存在jsessionid,提交给服务器端
        if (jsessionid != null)
        {
            System.out.println("PICCODE###########");
            conn.setRequestProperty("Cookie","JSESSIONID="+jsessionid);
        }
        Hashtable result = null;

            // getInputStream throws IOException for HTTP error statuses, and that exception
            // propagates out of post to the caller.
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            os.write(requestByte);
            os.flush();
            os.close();

            // The whole reply is buffered in memory and decoded as UTF-8 before it is parsed.
            byte[] resultData = SignedHttpClient.readStream(conn.getInputStream());
            String resultstr = PayUtil.bytesToUtf(resultData);
            result = PayUtil.parseXml(resultstr);

        return result;
    }

    // HMAC-SHA1 over the HEAD and BODY elements, stored as SIGNATURE; the
    // second pass signs again with the SIGNATURE entry in place
    private static Hashtable signRequest(Hashtable requestHashtable)
    {
        // The HMAC key is ApplicationConfig.serverUrl in the platform default charset.
        byte[] securityKey = ApplicationConfig.serverUrl.getBytes();
        String xml = PayUtil.toXml("ROOT", requestHashtable);
        StringBuffer sb = new StringBuffer(xml);
        int bodyStart = sb.indexOf("<BODY>");
        int bodyEnd = sb.indexOf("</BODY>");
        int headStart = sb.indexOf("<HEAD>");
        int headEnd = sb.indexOf("</HEAD>");
        // 7 is the length of both closing tags, so the HEAD and BODY elements are each taken
        // whole, HEAD first.
        String content = sb.substring(headStart, headEnd + 7)+ sb.substring(bodyStart, bodyEnd + 7);
        // Newlines, carriage returns, form feeds, tabs and spaces are all removed before hashing,
        // so values containing spaces are signed without them.
        content = content.replaceAll("\n", "");
        content = content.replaceAll("\r", "");
        content = content.replaceAll("\f", "");
        content = content.replaceAll("\t", "");
        content = content.replaceAll(" ", "");

        SecretKeySpec signingKey = new SecretKeySpec(securityKey, "HmacSHA1");

        try
        {
            Mac mac = Mac.getInstance("HmacSHA1");

            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(content.getBytes());

            // The 20-byte HMAC-SHA1 digest becomes a 28-character Base64 string.
            requestHashtable.put("SIGNATURE", new String(Base64.encodeBase64(rawHmac)));

            if(firstCall){
                firstCall=false;
                signRequest(requestHashtable);
            }
        }
        catch (Exception e)
        {
        // A signing failure is only printed; the map is returned as it stands and post still sends
        // it.
        e.printStackTrace();
        }

     return requestHashtable;
    }

    private static byte[] readStream(InputStream inStream)throws IOException
    {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Reads 1 KB at a time until end of stream, then closes the stream before returning the
        // whole body.
        while ((len = inStream.read(buffer)) != -1)
        {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        return outStream.toByteArray();
    }
}
