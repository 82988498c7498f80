/*
 * Runs one HTTP GET against the server on the IntentService worker thread and reports back through
 * the Messenger passed in the intent. The response body bytes go into the reply bundle as
 * codearray, and the value of the last cookie in the client's cookie store goes in as
 * jsessionidStr. On an IOException the reply is still sent, and the finally block shuts down the
 * connection manager.
 */
package com.melnorel.activity.serviceapp;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.melnorel.config.ApplicationConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class ElecImageCodeIntentService extends IntentService{

	private ApplicationConfig appConfig;

	public ElecImageCodeIntentService() {
		super("se intent sevice");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		appConfig = (ApplicationConfig)getApplication();
		Bundle bundle = intent.getExtras();
		// The caller must supply a messenger and a jspName, which is the path appended to the
		// server URL.
		Messenger messenger = (Messenger) bundle.get("messenger");
		String jspName = bundle.getString("jspName");


		String jsessionidStr = null;
		Message message = Message.obtain();
		Bundle bu = new Bundle();
		DefaultHttpClient clientHttp = null;
		try {
			String url = appConfig.getServerUrl()+jspName;
			clientHttp = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpResponse resHttp = clientHttp.execute(get);
			HttpEntity entity = resHttp.getEntity();
			List<Cookie> cookie = clientHttp.getCookieStore().getCookies();
			// With no entity the reply simply lacks codearray. A read failure is caught here, so
			// the reply is still sent.
			if(null!=entity){
				InputStream content = entity.getContent();
				try {
					bu.putByteArray("codearray", readStream(content));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (cookie.isEmpty()) {
				System.out.println("空的");
			} else {
				// The value is overwritten on each pass, so with two cookies the second one's
				// value is sent. With none, jsessionidStr stays null.
				for (int i = 0; i < cookie.size(); i++) {
					jsessionidStr = cookie.get(i).getValue();
				}
			}

			try {
				bu.putString("jsessionidStr", jsessionidStr);
				message.setData(bu);
				messenger.send(message);
			}catch (RemoteException e) {
				e.printStackTrace();
			}

		} catch (MalformedURLException e) {
			clientHttp.getConnectionManager().shutdown();
			e.printStackTrace();
		} catch (IOException e) {
			clientHttp.getConnectionManager().shutdown();
			e.printStackTrace();
			// The receiver gets an empty data bundle here, because every put into bu comes after
			// the calls that can throw IOException.
			try {
				message.setData(bu);
				messenger.send(message);
			} catch (RemoteException re) {
				re.printStackTrace();
			}
		}finally{
			clientHttp.getConnectionManager().shutdown();
		}

	}

	private static byte[] readStream(InputStream inStream) throws IOException{
		// Copies the stream in 1024-byte chunks until read returns -1, then closes it. For
		// example, a 2500-byte body might arrive as 1024, 1024 and 452 bytes, though read may
		// return fewer bytes per call.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while((len = inStream.read(buffer))!=-1){
			bos.write(buffer, 0, len);
		}
		inStream.close();
		return bos.toByteArray();
	}

}
