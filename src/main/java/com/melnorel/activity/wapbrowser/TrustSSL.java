/*
 * Fetches one fixed HTTPS URL and prints the response status, headers and body to standard output.
 * main builds an SSL context whose trust manager is a TrustAnyTrustManager that forwards every
 * check to the platform's default X509 trust manager. It also installs a TrustAnyHostnameVerifier
 * that defers to HttpsURLConnection's default verifier. The body is buffered whole before it is
 * printed as UTF-8.
 */
package com.melnorel.activity.wapbrowser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustSSL {
	/**
	 * Sent exactly as written, query string included, by main.
	 */
	static String url = "https://wap.soopay.net:443/pluginpay/page/reqpay.jsp?sid=686a42b4-d53b-4bfe-b485-f556f2c7ada3_A81&NOTIFYURL=aHR0cDovL2lwb3MuMTAwODYuY24vYmtnL09CS0dQVUIxLzQ0MTAyMDQuZG9r&MERDATE=20111208&EXPAND=ZXhwYW5k&GOODSID=20111208&BACKURL=aHR0cDovL2lwb3MuMTAwODYuY24vYmtnL09CS0dQVUIxLzQ0MTAyMDQuZG9r&VERSION=3.0&ORDERID=20111208000192692&GOODSINF=0sa2r8rWu%2FrWp7i2&BANKTYPE=2&RETURL=aHR0cDovL2lwb3MuMTAwODYuY24vYmtnL09CS0dQVUIxLzQ0MTAxMTIuZG93&CHANNELID=chan&AMTTYPE=01&AMOUNT=500&GATEID=0450&MERID=YOUR_MERCHANT_ID&MERPRIV=bWVy&SIGN=elo0dnhja0dnUndvN0cvMStVSHBDc05FK2NqTWF1NUxjbURldlF4MjM4aXR4MzlyWjJaRm1hQzNubzFQUmhlNm0vRlZRS0RKenJ5OS90WVg4QlBGN29LZ0ptN1BiNkVrWGpLK1AwSGNGbjEvNlpmZmU0MmZVbUs1ZVdxczd6TmZ1YjU1RFZyelZJTlhGYzl5QnlrVEJYVThZaStBUk5RK3FKQjBDTFd2TERzPQ%3D%3D";

	public static void main(String[] args) throws IOException, KeyManagementException, NoSuchAlgorithmException
	{
		System.out.println("start");

		SSLContext sc = SSLContext.getInstance("SSL");
		// This trust manager replaces the default set, so server certificate checks on this
		// context go through TrustAnyTrustManager.
		sc.init(null, new TrustManager[] {new TrustAnyTrustManager()}, new SecureRandom());
		URL console = new URL(url);
		HttpsURLConnection conn = (HttpsURLConnection) console.openConnection();
		// Both the socket factory and the verifier are set before connect() so the handshake uses
		// them.
		conn.setSSLSocketFactory(sc.getSocketFactory());
		conn.setHostnameVerifier(new TrustAnyHostnameVerifier());
		System.out.println("try to connect ... ");
		conn.connect();
		int respCode = conn.getResponseCode();
		System.out.println("resp: :" + respCode);
		// The map has one entry per distinct name plus the status line under a null key. For a
		// status line and three distinct headers, size is 4 and index 0 prints as "null:" followed
		// by the status line.
		int headerCnt = conn.getHeaderFields().size();
		for(int i = 0; i < headerCnt; i++)
			System.out.println(conn.getHeaderFieldKey(i) +":"+conn.getHeaderField(i));
		InputStream inStream;
		
		// Statuses of 400 and above are read from the error stream, which may be null when there is no body.
		if(respCode < 400)
		{
			inStream = conn.getInputStream();
		}	
		else
			inStream = conn.getErrorStream();

		byte[] buf = new byte[512];
		int len;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// A null error stream skips the loop, so an empty body is printed.
		while(inStream != null && (len = inStream.read(buf)) != -1)
		{
			if(len > 0)
				os.write(buf, 0, len);
		}


		System.out.println(os.toString("UTF-8"));

	}

	
	public static class TrustAnyTrustManager implements X509TrustManager {

		/**
		 * Built once per instance, so a lookup failure surfaces from the constructor in main
		 * before any connection is made.
		 */
		private final X509TrustManager delegate = defaultTrustManager();

		private static X509TrustManager defaultTrustManager() {
			try {
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// A null KeyStore makes the factory load the platform's default trust material.
				tmf.init((KeyStore) null);
				// The first X509 manager found wins and any later ones are ignored.
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager)
						return (X509TrustManager) tm;
				}
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
			throw new IllegalStateException("No X509TrustManager available");
		}

		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			delegate.checkClientTrusted(chain, authType);
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// A rejected chain throws here and aborts the handshake, so connect() fails with an
			// exception.
			delegate.checkServerTrusted(chain, authType);
		}

		public X509Certificate[] getAcceptedIssuers() {
			return delegate.getAcceptedIssuers();
		}
	}

	public static class TrustAnyHostnameVerifier implements HostnameVerifier {
		
		public boolean verify(String hostname, SSLSession session) {
			// The default is fetched on each call, so a later setDefaultHostnameVerifier also
			// applies.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	}
}
