package com.brinofen.b2c.api.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The HTTP requests of the component update: the update query and the download.
 */
public class NetworkManager {

    /**
     * the connection under way, if any.
     */
    private volatile HttpURLConnection connection;

    public NetworkManager(Context context) {
    }

    /**
     * post the version, platform and user agent to url.
     *
     * @return the answer's text.
     */
    public final String request(String url, String version, String plat, String ua) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            String form = "VERSION=" + URLEncoder.encode(version, "UTF-8") + "&PLAT="
                    + URLEncoder.encode(plat, "UTF-8") + "&UA=" + URLEncoder.encode(ua, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(connection.getInputStream(), body);
            return body.toString("UTF-8").trim();
        } finally {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * save what url answers in the file path.
     *
     * @return {@code true} if the whole file came.
     */
    public final boolean download(String url, String path) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            FileOutputStream out = new FileOutputStream(path);
            try {
                copy(connection.getInputStream(), out);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
            connection = null;
        }
    }

    /**
     * stop the request under way.
     */
    public final void cancel() {
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        in.close();
    }
}
