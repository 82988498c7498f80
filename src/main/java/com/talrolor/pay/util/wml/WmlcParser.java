package com.talrolor.pay.util.wml;

import org.kxml2.io.KXmlSerializer;
import org.kxml2.wap.WbxmlParser;
import org.kxml2.wap.wml.Wml;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes a WMLC document (WBXML-encoded WML) into WML text.
 */
public final class WmlcParser {

	/**
	 * Reads the WMLC document from in and writes its WML, UTF-8 encoded, to out. A document
	 * that can't be decoded writes what was decoded before the fault.
	 */
	public final void paseXmlc(InputStream in, OutputStream out) {
		KXmlSerializer serializer = new KXmlSerializer();
		try {
			WbxmlParser parser = Wml.createParser();
			parser.setInput(in, null);
			serializer.setOutput(out, "UTF-8");
			serializer.startDocument("UTF-8", null);
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					serializer.startTag(null, parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						serializer.attribute(null, parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				} else if (event == XmlPullParser.END_TAG) {
					serializer.endTag(null, parser.getName());
				} else if (event == XmlPullParser.TEXT) {
					serializer.text(parser.getText());
				}
			}
			serializer.endDocument();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				serializer.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
