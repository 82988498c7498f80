package com.talrolor.pay.service;

import static org.junit.Assert.assertEquals;

import com.melnorel.config.ApplicationConfig;
import com.sun.net.httpserver.HttpServer;
import com.talrolor.pay.util.PayUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request is signed over its HEAD and BODY, posted as wire text, and the answer parsed. */
@RunWith(RobolectricTestRunner.class)
public class SignedHttpClientTest {

	@Test
	public void requestCarriesTheHmacOfHeadAndBodyAndTheAnswerIsParsed() throws Exception {
		AtomicReference<String> received = new AtomicReference<String>();
		AtomicReference<String> cookie = new AtomicReference<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			received.set(PayUtil.bytesToUtf(readAll(exchange.getRequestBody())));
			cookie.set(exchange.getRequestHeaders().getFirst("Cookie"));
			byte[] answer = PayUtil.encodeUtf("<?xml version='1.0' encoding='UTF-8'?><ROOT><HEAD><RSPCD>000000</RSPCD>"
					+ "</HEAD><BODY><BAL>9.50</BAL></BODY></ROOT>");
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		try {
			Hashtable request = new Hashtable();
			request.put("HEAD/TXNCD", "2201000");
			request.put("BODY/MBLNO", "13800000000");
			request.put("BODY/NOTE", "a b\tc");
			request.put("BODY/jsessionidStr", "S1");
			Hashtable answer = SignedHttpClient.post("http://127.0.0.1:" + server.getAddress().getPort()
					+ "/CCLIMCA4/2201000.dor", request);

			assertEquals("9.50", answer.get("BODY/BAL"));
			assertEquals("JSESSIONID=S1", cookie.get());
			Hashtable sent = PayUtil.parseXml(received.get());
			assertEquals(null, sent.get("BODY/jsessionidStr"));
			String xml = received.get();
			String signed = (xml.substring(xml.indexOf("<HEAD>"), xml.indexOf("</HEAD>") + 7)
					+ xml.substring(xml.indexOf("<BODY>"), xml.indexOf("</BODY>") + 7)).replaceAll("[\n\r\f\t ]", "");
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(ApplicationConfig.serverUrl.getBytes(), "HmacSHA1"));
			assertEquals(new String(Base64.encodeBase64(mac.doFinal(signed.getBytes()))), sent.get("SIGNATURE"));
		} finally {
			server.stop(0);
		}
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
