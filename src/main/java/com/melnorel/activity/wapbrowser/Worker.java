package com.melnorel.activity.wapbrowser;

import android.os.Handler;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.util.wml.WmlcParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Worker implements Runnable {

    Handler handler;

    private List taskList;

    private Object lock;

    private Thread thread;

    private Map cookieMap;

    private boolean is502;

    private WmlDomParser parser;

    private byte[] jscss;

    private List backpage;

    public Worker(Handler handler, List backpage) {
        this.handler = null;
        this.taskList = new LinkedList();
        this.lock = new Object();
        this.thread = null;
        this.cookieMap = new HashMap();
        this.is502 = false;
        this.parser = null;
        this.jscss = null;
        this.handler = handler;
        this.backpage = backpage;
        (thread = new Thread(this)).start();
    }

    private String creategifpath(InputStream inputstream) {
        FileOutputStream os;
        File gifFile;
        gifFile = new File("/sdcard/dtkl.gif");
        gifFile.delete();
        try {
            gifFile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        os = null;

        try {
            os = new FileOutputStream(gifFile);

            byte buffer[] = new byte[4096];
            do {
                int len = inputstream.read(buffer);
                if (len == -1) {
                    os.flush();
                    break;
                }
                os.write(buffer, 0, len);
            } while (true);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "/sdcard/dtkl.gif";
    }

    private void displayPage(HttpEntity entity, String mime, String charset,
                             CyberWebView webview, String url) throws Exception {
        mime = mime.toLowerCase();
        System.out.println((new StringBuilder("#### charset:")).append(charset)
                .append(",mimeType:").append(mime).toString());
        if (mime.indexOf("wmlc") >= 0) {
            System.out.println("### WMLC content");
            byte data[] = EntityUtils.toByteArray(entity);
            String html = wmlc2wml(data).replaceAll("&(?!amp;|#x[0-9|a-z|A-Z]{4};)", "&amp;").trim();
            String result = wml2html(html, charset);
            HtmlModify dy = new HtmlModify(url, result);
            result = dy.getModifiedHtml2();
            System.out.println("###############WML2HTML RESULT################");
            Message m = new Message();
            m.what = 7;
            m.obj = new String[]{
                    url, result, "text/html", charset, webview.getCurrentUrl()
            };
            handler.sendMessage(m);
        } else if (mime.indexOf("wml") >= 0) {
            System.out.println("###  WML content ");
            try {
                String html = EntityUtils.toString(entity, charset).replaceAll("&(?!amp;|#x[0-9|a-z|A-Z]{4};)", "&amp;")
                        .trim();
                String result = wml2html(html, charset);
                HtmlModify dy = new HtmlModify(url, result);
                result = dy.getModifiedHtml2();
                Message m = new Message();
                m.what = 7;
                m.obj = new String[]{url, result, "text/html", charset, webview.getCurrentUrl()};
                handler.sendMessage(m);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            System.out.println((new StringBuilder("###  HTML content ### encoding:")).append(charset).append(",mimeType:").append(mime).toString());
            String doc = EntityUtils.toString(entity, charset);

            // On CMWAP the token image of this page is fetched through the proxy and stored locally
            if (url.equals("https://mywap2.icbc.com.cn/ICBCWAPBank/servlet/WAPReqServlet")) {
                if (doc.indexOf("/ICBCWAPBank/servlet/TokenMessageImageServlet?sessionId=") >= 0) {
                    CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
                    boolean iscmwap = CyberWapBrowserAc.isCMWAP();
                    if (iscmwap == true) {
                        doc = ecodinggif(doc, url);
                    }
                }
            }

            HtmlModify dy = new HtmlModify(url, doc);
            doc = dy.getModifiedHtml();

            if (url.indexOf("netpay.cmbchina.com/netpayment/BaseHttp.dll") >= 0) {
                charset = "utf-8";
            }

            if (url.indexOf("wap.spdb.com.cn") >= 0) {
                
            }

            if (url.indexOf("wap2.icbc.com.cn") >= 0) {
            	
            }
            
            if (url.indexOf("mywap2.icbc.com") >= 0) {
            	
            }

            Message m = new Message();
            m.what = 7;
            m.obj = new String[]{url, doc.trim(), "text/html", charset,
                    webview.getCurrentUrl()};
            handler.sendMessage(m);
        }
    }

    private HttpResponse doLoadUrl(CyberWebView webview, HttpClient hc, String url) throws Exception {
        HttpResponse resp = null;
        if (url.startsWith("http://")) {
            HttpGet httpget = new HttpGet(url);

            httpget.setHeader("User-Agent", webview.getUA());
        	httpget.setHeader("Accept", "application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
        	httpget.setHeader("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7");
            if (webview.getOriginalUrl() != null
                    && !webview.getOriginalUrl().equals("")) {
                httpget.setHeader("Origin", webview.getOriginalUrl());
            }
            if (webview.getCurrentUrl() != null
                    && !webview.getCurrentUrl().equals("")) {
                httpget.setHeader("Referer", webview.getCurrentUrl());
            }
            
            String httpurl = getRootPath(url);
            System.out.println((new StringBuilder("## get cookie from map ## key=")).append(httpurl).toString());
            CookieStore cs = (CookieStore) cookieMap.get(httpurl);
            if (cs != null) {
                ((DefaultHttpClient) hc).setCookieStore(cs);
                List cslist = cs.getCookies();
                System.out.println((new StringBuilder("###########  cookie ###########")).append(cslist != null ? (Integer) cslist.size() : (Integer) (-1)).toString());
                for (int i = 0; i < cslist.size(); i++) {
                    System.out.println((new StringBuilder("cookie-->")).append(((Cookie) cslist.get(i)).getName()).append(":").append(((Cookie) cslist.get(i)).getValue()).toString());
                }
                System.out.println("## set cookie OK ##");
            }
            resp = hc.execute(httpget);

        } else if (url.startsWith("https://")) {
            CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
            boolean iscmwap = CyberWapBrowserAc.isCMWAP();
            if (iscmwap && !is502) {
                System.out.println("###### CMWAP #####");
                resp = HttpsConnOnCmwap.doGet(webview.getUA(), url, getRootPath(url), null, ((DefaultHttpClient) hc).getCookieStore());

                String httpsCookie = null;
                if (resp.getFirstHeader("Set-Cookie") == null)
                    httpsCookie = null;
                else
                    httpsCookie = resp.getFirstHeader("Set-Cookie").getValue();
                if (httpsCookie == null) {
                    if (resp.getFirstHeader("set-cookie") == null)
                        httpsCookie = null;
                    else
                        httpsCookie = resp.getFirstHeader("set-cookie").getValue();
                }
                if (httpsCookie != null) {
                    System.out.println("#### httpsConnOnWap-->set-cookie:" + httpsCookie);
                    // parse "name=value" pairs of the Set-Cookie header
                    BasicCookieStore cookieStore = new BasicCookieStore();
                    StringTokenizer st = new StringTokenizer(httpsCookie, ";");
                    while (st.hasMoreTokens()) {
                        String cnv = st.nextToken();
                        String name = "";
                        String value = "";
                        int idx = cnv.indexOf('=');
                        if (cnv.indexOf('=') > 0) {
                            name = cnv.substring(0, idx);
                            if (idx < cnv.length() - 1) {
                                value = cnv.substring(idx + 1);
                            }
                        }
                        name = name.trim();
                        value = value.trim();
                        if (!name.equals("") && !value.equals("")) {
                            BasicClientCookie cookie = new BasicClientCookie(name, value);
                            cookieStore.addCookie(cookie);
                        }
                    }

                    if (((DefaultHttpClient) hc).getCookieStore() == null) {
                        ((DefaultHttpClient) hc).setCookieStore(cookieStore);
                    } else {
                        if (cookieStore.getCookies() != null) {
                            for (Cookie cookie : cookieStore.getCookies()) {
                                ((DefaultHttpClient) hc).getCookieStore().addCookie(cookie);
                            }
                        }
                    }
                } else {
                    System.out.println("#### httpsConnOnWap GET Response has NO COOKIE!!");
                }
            } else {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());

                URL httpurl = new URL(url);
                HttpURLConnection myURLConnection = (HttpsURLConnection) httpurl.openConnection();
                ((HttpsURLConnection) myURLConnection).setSSLSocketFactory(sc.getSocketFactory());
                myURLConnection.setRequestProperty("User-Agent", webview.getUA());
                myURLConnection.setRequestProperty("Accept", "application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
                myURLConnection.setRequestProperty("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7");

                if (webview.getOriginalUrl() != null && !webview.getOriginalUrl().equals("")) {
                    myURLConnection.setRequestProperty("Origin", webview.getOriginalUrl());
                }
                if (webview.getCurrentUrl() != null && !webview.getCurrentUrl().equals("")) {
                    myURLConnection.setRequestProperty("Referer", webview.getCurrentUrl());
                }

                String host = getRootPath(url);
                System.out.println((new StringBuilder("## get cookie from map ## key=")).append(host).toString());
                CookieStore cs = (CookieStore) cookieMap.get(host);
                if (cs != null) {
                    System.out.println("#### config cookies ####");
                    List cslist = cs.getCookies();
                    if (cslist != null && cslist.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < cslist.size(); i++) {
                            sb.append((new StringBuilder(String.valueOf(((Cookie) cslist.get(i)).getName()))).append("=").append(((Cookie) cslist.get(i)).getValue()).toString());
                            if (i < cslist.size() - 1)
                                sb.append("; ");
                        }
                        myURLConnection.setRequestProperty("Cookie", sb.toString());
                    }
                }
                myURLConnection.setDoInput(true);
                myURLConnection.setDoOutput(true);
                myURLConnection.setConnectTimeout(10000);
                myURLConnection.setReadTimeout(10000);
                System.out.println("try to connect ... ");

                myURLConnection.connect();

                int respCode = myURLConnection.getResponseCode();
                resp = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");

                if (myURLConnection.getHeaderFields() != null) {
                    int headerSize = myURLConnection.getHeaderFields().size();

                    for (int i = 0; i < headerSize; i++) {
                        String hn = myURLConnection.getHeaderFieldKey(i);
                        System.out.println((new StringBuilder("header")).append(i).append("[").append(hn).append("=").append(myURLConnection.getHeaderField(i)).append("]").toString());
                        if (hn != null && !hn.equals("")) {
                            resp.addHeader(new BasicHeader(myURLConnection.getHeaderFieldKey(i), myURLConnection.getHeaderField(i)));
                        }
                    }
                }

                BasicHttpEntity basicHttpEntity = new BasicHttpEntity();
                if (respCode == 200) {
                    basicHttpEntity.setContent(myURLConnection.getInputStream());
                    String hstring = (String) myURLConnection.getHeaderField("Transfer-Encoding");
                    if (hstring != null && hstring.toLowerCase().indexOf("chunked") >= 0) {
                        basicHttpEntity.setChunked(true);
                    } else {
                        basicHttpEntity.setChunked(false);
                    }
                    basicHttpEntity.setContentEncoding(myURLConnection.getContentEncoding());
                    basicHttpEntity.setContentType(myURLConnection.getContentType());
                    basicHttpEntity.setContentLength(myURLConnection.getContentLength());
                } else {

                    basicHttpEntity.setContent(myURLConnection.getErrorStream());
                }
                resp.setEntity(basicHttpEntity);
            }
        }
        if (resp == null) {
            System.out.println((new StringBuilder("#####  invalid post url:[")).append(url).append("]").toString());
            resp = null;
        }
        return resp;
    }

    private void doTask(Task t) {
        switch (t.getType()) {
            case 0:
                Object data0[] = (Object[]) t.getData();
                String url = (String) data0[0];
                CyberWebView webview = (CyberWebView) data0[1];
                HttpClient hc = generateHttpClient();
                boolean isnowback = false;
                if (data0.length > 2) {
                    isnowback = ((Boolean) data0[2]).booleanValue();
                }
                try {
                    doGet(hc, webview, url, isnowback);
                } catch (Exception e) {
                    throw e;
                } finally {
                    hc.getConnectionManager().shutdown();
                }
                break;
            case 1:
                Object data1[] = (Object[]) t.getData();
                String posturl = (String) data1[0];
                FormManager formp = (FormManager) data1[1];
                HttpClient hhc = generateHttpClient();
                boolean isnowback1 = false;
                if (data1.length > 3) {
                    isnowback1 = ((Boolean) data1[3]).booleanValue();
                }
                try {
                    doPost(hhc, (CyberWebView) data1[2], posturl, formp, isnowback1);
                } catch (Exception e1) {
                    throw e1;
                } finally {
                    hhc.getConnectionManager().shutdown();
                }
                break;
            case 2:
                Object data2[] = (Object[]) t.getData();
                String url2 = (String) data2[0];
                FormManager form2 = (FormManager) data2[1];
                HttpClient hc2 = generateHttpClient();
                if (form2.getAction() != null) {
                    form2.getAction().trim().equals("");
                }
                String gurl = "";
                if (form2.getAction().toLowerCase().startsWith("http://")) {
                    gurl = form2.getAction();
                } else if (form2.getAction().toLowerCase().startsWith("https://")) {
                    gurl = form2.getAction();
                } else if (form2.getAction().startsWith("/")) {
                    gurl = (new StringBuilder(String.valueOf(getRootPath(url2)))).append(form2.getAction()).toString();
                } else if (url2.endsWith("/")) {
                    gurl = (new StringBuilder(String.valueOf(url2))).append(form2.getAction()).toString();
                } else {
                    gurl = (new StringBuilder(String.valueOf(getBasePath(url2)))).append('/').append(form2.getAction()).toString();
                }
                gurl = gurl.trim();
                if (form2.getElements() != null && form2.getElements().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    int size = form2.getElements().size();
                    for (int i = 0; i < size; i++) {
                        sb.append(((NameValuePair) form2.getElements().get(i)).getName());
                        sb.append("=");
                        sb.append(URLEncoder.encode(((NameValuePair) form2.getElements().get(i)).getValue()));
                        if (i < size - 1)
                            sb.append("&");
                    }

                    if (gurl.indexOf('?') >= 0) {
                        gurl = (new StringBuilder(String.valueOf(gurl))).append("&").append(sb.toString()).toString();
                    } else {
                        gurl = (new StringBuilder(String.valueOf(gurl))).append("?").append(sb.toString()).toString();
                    }
                }
                System.out.println((new StringBuilder("#### generate GET action is : ")).append(gurl).toString());
                doGet(hc2, (CyberWebView) data2[2], gurl, false);
                break;

            default:
                break;
        }

    }

    private String ecodinggif(String doc, String url) {
        String httpprefix = url.substring(0, 26);
        System.out.println((new StringBuilder("gif ################")).append(httpprefix).toString());
        String gifpath = null;
        int gifindex = doc.indexOf("/ICBCWAPBank/servlet/TokenMessageImageServlet?sessionId=");
        System.out.println((new StringBuilder("#####gifindex######")).append(gifindex).toString());
        if (gifindex >= 0) {
            int gifintialindex = gifindex + "/ICBCWAPBank/servlet/TokenMessageImageServlet?sessionId=".length();
            gifpath = (new StringBuilder("/ICBCWAPBank/servlet/TokenMessageImageServlet?sessionId=")).append(doc.substring(gifintialindex, gifintialindex + 40)).toString();
        }
        System.out.println((new StringBuilder("gifPath#########")).append(gifpath).toString());
        String gifpathchunjson = (new StringBuilder(String.valueOf(httpprefix))).append(gifpath).toString();
        System.out.println((new StringBuilder("intentgifpath##############")).append(gifpathchunjson).toString());
        String encodegifpath = encodinggifurl1(gifpathchunjson);
        String htmlchunjson = doc.substring(0, gifindex);
        String htmlencodinggif = (new StringBuilder(String.valueOf(htmlchunjson))).append(encodegifpath).toString();
        String h = doc.substring(gifpath.length() + gifindex, doc.length());
        htmlencodinggif = (new StringBuilder(String.valueOf(htmlencodinggif))).append(h).toString();
        System.out.println((new StringBuilder("htmlencodinggif##############")).append(htmlencodinggif).toString());
        doc = htmlencodinggif;

        return doc;
    }

    private String encodinggifurl(String url) {
        BasicHttpEntity basicHttpEntity = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            URL myURL = new URL(url);
            HttpsURLConnection myURLConnection = null;
            CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
            boolean iscmwap = CyberWapBrowserAc.isCMWAP();
            if (iscmwap == true) {
                myURLConnection = (HttpsURLConnection) myURL.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)));
                myURLConnection.setRequestProperty("Host", "mywap2.icbc.com.cn");
            } else {
                myURLConnection = (HttpsURLConnection) myURL.openConnection();
            }
            myURLConnection.setSSLSocketFactory(sc.getSocketFactory());
            myURLConnection.setRequestMethod("GET");
            myURLConnection.setRequestProperty("Accept", "application/smil, application/vnd.oma.drm.content, application/vnd.oma.drm.message, application/vnd.oma.drm.rights+wbxml, application/vnd.oma.drm.rights+xml, application/vnd.phonecom.mmc-wbxml, application/vnd.phonecom.mmc-xml, application/vnd.wap.connectivity-wbxml, application/vnd.wap.mms-message, application/vnd.wap.multipart.mixed, application/vnd.wap.multipart.related, application/vnd.wap.wmlc;type=4365, application/vnd.wap.wmlscriptc, application/vnd.wap.xhtml+xml, application/xhtml+xml;profile=http://www.wapforum.org/xhtml, image/bmp, image/gif, image/jpeg, image/png, image/vnd.wap.wbmp, multipart/mixed, multipart/related, text/html, text/plain, text/vnd.wap.connectivity-xml, text/vnd.wap.wml;type=4365, image/svg+xml, image/pjpeg, application/x-shockwave-flash, image/x-vnd.openwave.lzrw1, application/vnd.openwave.svg, text/vnd.sun.j2me.app-descriptor, application/java-archive, application/java, application/vnd.oma.dd+xml, image/ems, audio/wav, audio/x-wav, audio/midi, audio/x-midi ");
            myURLConnection.setRequestProperty("Accept-Charset", "utf-8;q=1.0,big5;q=0.5,euc-jp;q=0.5,euc-kr;q=0.5,gb2312;q=0.5,gbk;q=0.5,iso-10646-ucs-2;q=0.5,iso-2022-jp;q=0.5,iso-8859-1;q=0.5,iso-8859-15;q=0.5,iso-8859-2;q=0.5,iso-8859-3;q=0.5,iso-8859-7;q=0.5,iso-8859-9;q=0.5,korean;q=0.5,ks_c_5601;q=0.5,ks_c_5601-1987;q=0.5,shift_jis;q=0.5,us-ascii;q=0.5,utf-16;q=0.5,utf-16be;q=0.5,utf-16le;q=0.5,windows-1252;q=0.5,windows-1253;q=0.5,windows-1254;q=0.5,windows-1255;q=0.5,windows-1256;q=0.5,windows-1257;q=0.5,windows-1258;q=0.5,x-euc-jp;q=0.5,x-sjis;q=0.5 ");
            myURLConnection.setRequestProperty("User-Agent", "OPWV-SDK UP.Browser/7.0.2.3.119 (GUI) MMP/2.0 Push/PO");
            myURLConnection.setRequestProperty("Accept-Encoding", "deflate,gzip ");
            myURLConnection.setRequestProperty("Accept-Language", "en-GB; q=1.0, en; q=0.8 ");

            myURLConnection.setDoInput(true);
            myURLConnection.setDoOutput(true);
            myURLConnection.setConnectTimeout(10000);
            myURLConnection.setReadTimeout(10000);
            System.out.println("try to connect ... ");
            myURLConnection.connect();

            int respCode = myURLConnection.getResponseCode();
            new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
            if (myURLConnection.getHeaderFields() != null) {
                int headerSize = myURLConnection.getHeaderFields().size();
                for (int i = 0; i < headerSize; i++) {
                    String hn = myURLConnection.getHeaderFieldKey(i);
                    System.out.println((new StringBuilder("header")).append(i).append("[").append(hn).append("=").append(myURLConnection.getHeaderField(i)).append("]").toString());
                }
            }

            basicHttpEntity = new BasicHttpEntity();
            if (respCode == 200) {
                basicHttpEntity.setContent(myURLConnection.getInputStream());
                String hstring = (String) myURLConnection.getHeaderField("Transfer-Encoding");
                if (hstring != null && hstring.toLowerCase().indexOf("chunked") >= 0) {
                    basicHttpEntity.setChunked(true);
                } else {
                    basicHttpEntity.setChunked(false);
                }
                basicHttpEntity.setContentEncoding(myURLConnection.getContentEncoding());
                basicHttpEntity.setContentType(myURLConnection.getContentType());
                basicHttpEntity.setContentLength(myURLConnection.getContentLength());
            } else {
                basicHttpEntity.setContent(myURLConnection.getErrorStream());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        InputStream inputstream = basicHttpEntity.getContent();
        Header header = basicHttpEntity.getContentEncoding();
        String gzipjudge = header.getValue();
        if (gzipjudge.contains("gzip")) {
            System.out.println((new StringBuilder("gzip\u89e3\u7801##################")));
            long gziplong = basicHttpEntity.getContentLength();
            System.out.println((new StringBuilder("GZIP \u957f\u5ea6#################")).append(gziplong).toString());
            GZIPInputStream gzipin = null;
            try {
                gzipin = new GZIPInputStream(inputstream);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            inputstream = gzipin;
        }
        String gifaddress = creategifpath(inputstream);
        String httpgiffile = (new StringBuilder("file:///")).append(gifaddress).toString();

        return httpgiffile;
    }

    // Fetches the image with a raw HTTP request through the CMWAP proxy and stores it locally
    private String encodinggifurl1(String url) {

        System.out.println((new StringBuilder("##################  socket  doGet  gif ####################")));
        HttpResponse basichttpresp = null;
        Socket socket = null;
        DataOutputStream out = null;
        DataInputStream in = null;
        try {
            socket = new Socket("10.0.0.172", 80);
            socket.setSoTimeout(60000);
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());

            StringBuffer sb = new StringBuffer();
            sb.append("GET " + url + " HTTP/1.1\r\n");
            sb.append("Host:mywap2.icbc.com.cn\r\n");
            sb.append("Accept: application/smil, application/vnd.oma.drm.content, application/vnd.oma.drm.message, application/vnd.oma.drm.rights+wbxml, application/vnd.oma.drm.rights+xml, application/vnd.phonecom.mmc-wbxml, application/vnd.phonecom.mmc-xml, application/vnd.wap.connectivity-wbxml, application/vnd.wap.mms-message, application/vnd.wap.multipart.mixed, application/vnd.wap.multipart.related, application/vnd.wap.wmlc;type=4365, application/vnd.wap.wmlscriptc, application/vnd.wap.xhtml+xml, application/xhtml+xml;profile=http://www.wapforum.org/xhtml, image/bmp, image/gif, image/jpeg, image/png, image/vnd.wap.wbmp, multipart/mixed, multipart/related, text/html, text/plain, text/vnd.wap.connectivity-xml, text/vnd.wap.wml;type=4365, image/svg+xml, image/pjpeg, application/x-shockwave-flash, image/x-vnd.openwave.lzrw1, application/vnd.openwave.svg, text/vnd.sun.j2me.app-descriptor, application/java-archive, application/java, application/vnd.oma.dd+xml, image/ems, audio/wav, audio/x-wav, audio/midi, audio/x-midi ");
            sb.append("Accept-Charset: utf-8;q=1.0,big5;q=0.5,euc-jp;q=0.5,euc-kr;q=0.5,gb2312;q=0.5,gbk;q=0.5,iso-10646-ucs-2;q=0.5,iso-2022-jp;q=0.5,iso-8859-1;q=0.5,iso-8859-15;q=0.5,iso-8859-2;q=0.5,iso-8859-3;q=0.5,iso-8859-7;q=0.5,iso-8859-9;q=0.5,korean;q=0.5,ks_c_5601;q=0.5,ks_c_5601-1987;q=0.5,shift_jis;q=0.5,us-ascii;q=0.5,utf-16;q=0.5,utf-16be;q=0.5,utf-16le;q=0.5,windows-1252;q=0.5,windows-1253;q=0.5,windows-1254;q=0.5,windows-1255;q=0.5,windows-1256;q=0.5,windows-1257;q=0.5,windows-1258;q=0.5,x-euc-jp;q=0.5,x-sjis;q=0.5;\r\n");
            sb.append("Accept: text/html, application/xml;q=0.9, application/xhtml+xml, image/png, image/webp, image/jpeg, image/gif, image/x-xbitmap, */*;q=0.1, text/vnd.wap.wml\r\n");
            sb.append("Accept-Language: en-GB; q=1.0, en; q=0.8\r\n");
            sb.append("Accept-Encoding:deflate,gzip;\r\n");
            sb.append("User-Agent:OPWV-SDK UP.Browser/7.0.2.3.119 (GUI) MMP/2.0 Push/PO\r\n");
            sb.append("\r\n");
            System.out.println((new StringBuilder("#### ### SEND HTTP GET REQ  ### ####")));
            System.out.println("cmwap get request##########" + sb);
            out.write(sb.toString().getBytes());
            out.flush();
            basichttpresp = (HttpResponse) recvResponse(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception ee) {

            }
            try {

                out.close();
            } catch (Exception ee) {

            }
            try {
                socket.close();
            } catch (Exception ee) {

            }
        }

        BasicHttpEntity bhttps = (BasicHttpEntity) basichttpresp.getEntity();
        InputStream inputstream = bhttps.getContent();
        Header gzipjudge = bhttps.getContentType();
        if (gzipjudge.equals("image/gif")) {
            System.out.println((new StringBuilder("gzip\u89e3\u7801##################")));
            long gziplong = bhttps.getContentLength();
            System.out.println((new StringBuilder("GZIP \u957f\u5ea6#################")).append(gziplong).toString());
            GZIPInputStream gzipin = null;
            try {
                gzipin = new GZIPInputStream(inputstream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputstream = gzipin;
        }

        String gifaddress = creategifpath(inputstream);
        String httpgiffile = (new StringBuilder("file:///")).append(gifaddress).toString();

        return httpgiffile;
    }

    private HttpClient generateHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        HttpClientParams.setRedirecting(params, false);
        HttpClientParams.setCookiePolicy(params, "compatibility");
        CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
        boolean iscmwap = CyberWapBrowserAc.isCMWAP();
        if (iscmwap == true) {
            System.out.println("###### CMWAP #####");
            HttpHost proxy = new HttpHost("10.0.0.172", 80);
            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        return new DefaultHttpClient(params);
    }

    private String getBasePath(String url) {
        String path = url;
        if (url.startsWith("http://")) {
            path = url.replaceFirst("http://", "");
        } else if (url.startsWith("https://")) {
            path = url.replaceFirst("https://", "");
        }
        int index = path.lastIndexOf('/');
        if (index >= 0) {
            if (url.startsWith("http://")) {
                url = "http://" + path.substring(0, index);
            } else if (url.startsWith("https://")) {
                url = "https://" + path.substring(0, index);
            }
        }
        return url;
    }

    private String getRootPath(String url) {
        if (url.startsWith("http://")) {
            url = url.replaceFirst("http://", "");
            int index = url.indexOf('/');
            if (index >= 0) {
                url = "http://" + url.substring(0, index);
            } else {
                url = "http://" + url;
            }
        } else if (url.startsWith("https://")) {
            url = url.replaceFirst("https://", "");
            int index = url.indexOf('/');
            if (index >= 0) {
                url = "https://" + url.substring(0, index);
            } else {
                url = "https://" + url;
            }
        }
        return url;
    }

    private void processResponse(HttpClient hc, CyberWebView webview,
                                 String onurl, HttpResponse resp, BackPageType page) throws Exception {
        HttpEntity entity = resp.getEntity();
        int respcode = resp.getStatusLine().getStatusCode();
        System.out.println((new StringBuilder("###### resp code : ")).append(respcode).append(" #######").toString());
        // keep the cookies of this host for later requests
        String host = getRootPath(onurl);

        CookieStore cs = (CookieStore) cookieMap.get(host);
        CookieStore cstemp = ((DefaultHttpClient) hc).getCookieStore();
        if (cs == null) {
            if (cstemp != null && cstemp.getCookies() != null && cstemp.getCookies().size() > 0) {
                System.out.println((new StringBuilder("#### save cookie and host is")).append(host).toString());
                cookieMap.put(host, cstemp);
            }
        } else {
            if (cstemp != null) {
                System.out.println((new StringBuilder("#### save cookie and host is")).append(host).toString());
                List cslist = cstemp.getCookies();
                synchronized (cslist) {
                    for (int i = 0; i < cslist.size(); i++) {
                        cs.addCookie((Cookie) cslist.get(i));
                    }
                }
            }
        }
        System.out.println((new StringBuilder("####HEADER####ON#####")).append(onurl).toString());
        Header hhh[] = resp.getAllHeaders();
        if (hhh != null && hhh.length > 0) {
            for (Header h : hhh) {
                System.out.println((new StringBuilder(String.valueOf(h.getName()))).append(": ").append(h.getValue()).toString());
            }
        }
        System.out.println((new StringBuilder("\u662f\u5426\u662f\u81ea\u52a8\u8c03\u8f6c@@@@@@@@@@@@@@")).append(respcode).toString());
        if (respcode == 302 || respcode == 301) {
            Header headers[] = resp.getHeaders("Location");
            if (page != null)
                page.setAuto(302);
            String nurl = null;
            Header ah[] = headers;
            int j = ah.length;
            for (int i = 0; i < j; i++) {
                Header h = ah[i];
                if (h != null && h.getValue() != null) {
                    nurl = h.getValue();
                    break;
                }
            }

            System.out.println((new StringBuilder("jump to location:")).append(nurl).toString());
            Message nm = new Message();
            nm.what = 6;
            nm.obj = nurl;
            handler.sendMessage(nm);
        } else if (respcode == 200) {
            String ct = "text/html; charset=utf-8";
            if (entity.getContentType() != null)
                ct = entity.getContentType().getValue();
            else if (resp.containsHeader("content-type"))
                ct = resp.getFirstHeader("content-type").getValue();
            if (ct != null) {
                ct = ct.trim().toLowerCase().replaceAll(":", "=");
                StringTokenizer st = new StringTokenizer(ct, ";");
                String charset = "utf-8";
                String mime = "text/html";
                do {
                    if (!st.hasMoreTokens())
                        break;
                    ct = st.nextToken();
                    if (ct == null)
                        break;
                    ct = ct.trim();
                    if (ct.indexOf("charset") >= 0 && ct.indexOf("=") >= 0) {
                        st = new StringTokenizer(ct, "=");
                        st.nextToken();
                        String value = st.nextToken();
                        if (value != null && !value.equals(""))
                            charset = value.trim();
                    } else if (ct.matches(".*\\.*"))
                        mime = ct.trim();
                } while (true);
                displayPage(entity, mime, charset, webview, onurl);
            } else {
                handler.sendEmptyMessage(1);
            }
        } else if (respcode == 502) {
            System.out.println("#############502#####################" + CyberWapBrowserAc.url);
            is502 = true;
            CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
            webview.openUrl(CyberWapBrowserAc.url);
        } else {
            Message m = new Message();
            m.what = 4;
            System.out.println("RESP:" + respcode + "[" + onurl + "]");
            m.obj = new Exception((new StringBuilder("\u60a8\u8bbf\u95ee\u7684\u7f51\u9875\u65e0")).append(onurl).append("\u6cd5\u6253\u5f00\uff0c\u9519\u8bef\u4ee3\u7801\uff1a").append(respcode).toString());
            handler.sendMessage(m);
        }
    }

    // Reads a raw HTTP response (status line, headers, body) from the stream
    public static HttpResponse recvResponse(DataInputStream dis) {
        try {
            HttpResponse resp;
            String line;
            String ceStr;
            String ctStr;
            resp = null;
            byte buff[] = new byte[128];
            ceStr = null;
            ctStr = null;
            int clSize = -1;
            while (true) {
                line = dis.readLine();
                if (line == null || line.equals(""))
                    break;
                if (line.startsWith("HTTP")) {
                    System.out.println((new StringBuilder("RESP:")).append(line).toString());
                    ProtocolVersion pv = new ProtocolVersion("HTTP", 1, 0);
                    if (line.startsWith("HTTP/1.1"))
                        pv = new ProtocolVersion("HTTP", 1, 1);
                    line = line.substring(line.indexOf(' ') + 1);
                    String statusStr = line.substring(0, line.indexOf(' '));
                    line = line.substring(line.indexOf(' ') + 1);
                    String textStr = line;
                    resp = new BasicHttpResponse(pv, Integer.parseInt(statusStr), textStr);
                    continue;
                }
                if (line.indexOf(':') >= 0) {
                    String headerName = line.substring(0, line.indexOf(':'));
                    line = line.substring(line.indexOf(':') + 1).trim();
                    String headerValue = line;
                    if (resp != null) {
                        System.out.println((new StringBuilder("#### recv header [")).append(headerName).append(":").append(headerValue).append("]").toString());
                        resp.addHeader(headerName, headerValue);
                    }
                    if (headerName.equalsIgnoreCase("Content-Length"))
                        clSize = Integer.parseInt(headerValue);
                    if (headerName.equalsIgnoreCase("Content-Type"))
                        ctStr = headerValue;
                    if (headerName.equalsIgnoreCase("Content-Encoding"))
                        ceStr = headerValue;
                } else {
                    System.out.println((new StringBuilder("## UNKNOWN LINE:")).append(line).toString());
                }
            }
            if (line == null || resp == null) {
                System.out.println("##########   NO RECV HTTP RESPONSE ###########");
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (clSize <= 0) {
                    // no length given: read until the stream ends
                    int leng;
                    while ((leng = dis.read(buff)) >= 0) {
                        if (leng > 0)
                            baos.write(buff, 0, leng);
                    }
                } else {
                    int remaining = clSize;
                    while (remaining > 0) {
                        int leng = dis.read(buff, 0, Math.min(buff.length, remaining));
                        if (leng < 0)
                            throw new EOFException();
                        baos.write(buff, 0, leng);
                        remaining -= leng;
                    }
                }
                byte baosbuf[] = baos.toByteArray();
                System.out.println((new StringBuilder("HTTP BODY---->\r\n")).append(new String(baosbuf, "utf-8")).toString());
                ByteArrayInputStream bais = new ByteArrayInputStream(baosbuf);
                BasicHttpEntity entity = new BasicHttpEntity();
                entity.setContentLength(clSize);
                entity.setContent(bais);
                entity.setChunked(false);
                entity.setContentEncoding(ceStr);
                entity.setContentType(ctStr);
                resp.setEntity(entity);
            }
            return resp;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    private void trustAllHosts() {
        TrustManager trustAllCerts[] = {
                new X509TrustManager() {

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }

                    @Override
                    public void checkClientTrusted(
                            X509Certificate x509certificate[], String s)
                            throws CertificateException {

                    }

                    @Override
                    public void checkServerTrusted(
                            X509Certificate x509certificate[], String s)
                            throws CertificateException {

                    }

                }
        };
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String wml2html(String wml, String charset) throws Exception {
        String wmlStr = wml;
        ByteArrayInputStream bais = new ByteArrayInputStream(wmlStr
                .getBytes(charset));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        parser = new WmlDomParser();
        if (jscss == null) {
            InputStream viis = getClass().getClassLoader().getResourceAsStream("jscss.data");
            byte buff[] = new byte[512];
            ByteArrayOutputStream vaos = new ByteArrayOutputStream();
            do {
                int read = viis.read(buff);
                if (read < 0)
                    break;
                if (read > 0)
                    vaos.write(buff, 0, read);
            } while (true);
            jscss = vaos.toByteArray();
            viis.close();
            vaos.close();
        }
        parser.paseXml(bais, baos, jscss);
        wmlStr = baos.toString(charset);
        baos.close();
        return wmlStr;
    }

    private static String wmlc2wml(byte data[]) {
        String wmlStr = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
        WmlcParser wp = new WmlcParser();
        wp.paseXmlc(new ByteArrayInputStream(data), baos);
        wmlStr = baos.toString();
        return wmlStr;
    }

    public void addTask(Task task) {
        taskList.add(task);
        synchronized (lock) {
            lock.notify();
        }
    }

    public void doGet(HttpClient httpclient, CyberWebView webview, String url,
                      boolean isnowback) {
        try {
            BackPageType page = null;
            if (!isnowback) {
                page = new BackPageType();
                page.setDotype(0);
                page.setHc(httpclient);
                page.setUrl(url);
                backpage.add(page);
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            handler.sendEmptyMessage(0);
            System.out.println((new StringBuilder("try to get url : ")).append(url).toString());
            HttpResponse resp = doLoadUrl(webview, httpclient, url);
            if (resp != null) {
                processResponse(httpclient, webview, url, resp, page);
            } else {
                System.out.println("#### GET URL is NULL");
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public void doPost(HttpClient httpclient, CyberWebView webview,
                       String posturl, FormManager form, boolean isnowback) {
        try {
            System.out.println((new StringBuilder("### try to POST ### ")).append(form == null ? "null" : form.getAction()).toString());
            BackPageType page = null;
            if (!isnowback) {
                page = new BackPageType();
                page.setDotype(1);
                page.setHc(httpclient);
                page.setLocation(posturl);
                page.setForm(form);
                backpage.add(page);
            }

            if (form.getAction() != null) {
                form.getAction().trim().equals("");
            }
            String gurl = "";
            if (form.getAction().toLowerCase().startsWith("http://")) {
                gurl = form.getAction();
            } else if (form.getAction().toLowerCase().startsWith("https://")) {
                gurl = form.getAction();
            } else if (form.getAction().startsWith("/")) {
                gurl = (new StringBuilder(String.valueOf(getRootPath(posturl)))).append(form.getAction()).toString();
            } else if (posturl.endsWith("/")) {
                gurl = (new StringBuilder(String.valueOf(posturl))).append(form.getAction()).toString();
            } else {
                gurl = (new StringBuilder(String.valueOf(getBasePath(posturl)))).append('/').append(form.getAction()).toString();
            }
            gurl = gurl.trim();
            if (!gurl.startsWith("http")) {
                gurl = "http://" + gurl;
            }
            System.out.println((new StringBuilder("### 2 post action is : ")).append(gurl).toString());
            String host = getRootPath(gurl);
            System.out.println((new StringBuilder("********before()rootpath########")).append(host).toString());
            CookieStore cs = (CookieStore) cookieMap.get(host);
            if (gurl.startsWith("http://")) {
                if (cs != null) {
                    ((DefaultHttpClient) httpclient).setCookieStore(cs);
                }
                HttpPost httppost = new HttpPost(gurl);

                httppost.setHeader("User-Agent", webview.getUA());
                httppost.setHeader("Accept", "application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
                httppost.setHeader("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7");
                if (webview.getOriginalUrl() != null && !webview.getOriginalUrl().equals("")) {
                    httppost.setHeader("Origin", webview.getOriginalUrl());
                }
                if (webview.getCurrentUrl() != null && !webview.getCurrentUrl().equals("")) {
                    httppost.setHeader("Referer", webview.getCurrentUrl());
                }

                httppost.setEntity(new UrlEncodedFormEntity(form.getElements(), "utf-8"));
                HttpResponse resp = httpclient.execute(httppost);
                if (resp == null) {
                    System.out.println("### RESP OF POST : NULL");
                } else {
                    processResponse(httpclient, webview, gurl, resp, page);
                }
            } else if (gurl.startsWith("https://")) {
                HttpResponse basichttpresp = null;
                CyberWapBrowserAc browserAc = CyberWapBrowserAc.getInstance();
                boolean iscmwap = CyberWapBrowserAc.isCMWAP();
                if (iscmwap == true) {
                    System.out.println("###### CMWAP #####");

                    basichttpresp = (HttpResponse) HttpsConnOnCmwap.doPost(webview.getUA(), gurl, getRootPath(gurl), form, cs);

                    String httpsCookie = null;
                    if (basichttpresp.getFirstHeader("Set-Cookie") == null)
                        httpsCookie = null;
                    else
                        httpsCookie = basichttpresp.getFirstHeader("Set-Cookie").getValue();
                    if (httpsCookie == null) {
                        if (basichttpresp.getFirstHeader("set-cookie") == null)
                            httpsCookie = null;
                        else
                            httpsCookie = basichttpresp.getFirstHeader("set-cookie").getValue();
                    }
                    if (httpsCookie != null) {
                        System.out.println("#### httpsConnOnWap-->set-cookie:" + httpsCookie);
                        // parse "name=value" pairs of the Set-Cookie header
                        BasicCookieStore cookieStore = new BasicCookieStore();
                        StringTokenizer st = new StringTokenizer(httpsCookie, ";");
                        while (st.hasMoreTokens()) {
                            String cnv = st.nextToken();
                            String name = "";
                            String value = "";
                            int idx = cnv.indexOf('=');
                            if (cnv.indexOf('=') > 0) {
                                name = cnv.substring(0, idx);
                                if (idx < cnv.length() - 1) {
                                    value = cnv.substring(idx + 1);
                                }
                            }
                            name = name.trim();
                            value = value.trim();
                            if (!name.equals("") && !value.equals("")) {
                                BasicClientCookie cookie = new BasicClientCookie(name, value);
                                cookieStore.addCookie(cookie);

                            }
                        }

                        if (((DefaultHttpClient) httpclient).getCookieStore() == null) {
                            ((DefaultHttpClient) httpclient).setCookieStore(cookieStore);

                        } else {
                            if (cookieStore.getCookies() != null) {
                                for (Cookie cookie : cookieStore.getCookies()) {
                                    ((DefaultHttpClient) httpclient).getCookieStore().addCookie(cookie);

                                }
                            }
                        }
                    } else {
                        System.out.println("#### httpsConnOnWap POST Response####-->NO COOKIE!!");
                    }
                } else {
                    SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(null, null, new SecureRandom());

                    URL myURL = new URL(gurl);
                    HttpURLConnection myURLConnection = (HttpsURLConnection) myURL.openConnection();
                    ((HttpsURLConnection) myURLConnection).setSSLSocketFactory(sc.getSocketFactory());
                    myURLConnection.setRequestMethod("POST");
                    myURLConnection.setRequestProperty("User-Agent", webview.getUA());
                    myURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                    myURLConnection.setRequestProperty("Accept-Charset", "GBK,utf-8, iso-8859-1, utf-16, *;q=0.7");
                    myURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    myURLConnection.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8");

                    String sslHost = getRootPath(gurl);

                    System.out.println((new StringBuilder("## get cookie from map ## key=")).append(sslHost).toString());

                    // this host shares the cookies stored for the plain http site
                    if (sslHost.equals("https://wap.ccb.cn"))
                        sslHost = "http://wap.ccb.com";
                    CookieStore cookies = (CookieStore) cookieMap.get(sslHost);

                    System.out.println("cs################" + cookies);


                    if (cookies != null) {
                        List cslist = cookies.getCookies();
                        if (cslist != null && cslist.size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < cslist.size(); i++) {
                                sb.append((new StringBuilder(String.valueOf(((Cookie) cslist.get(i)).getName()))).append("=").append(((Cookie) cslist.get(i)).getValue()).toString());
                                if (i < cslist.size() - 1)
                                    sb.append("; ");
                            }
                            System.out.println((new StringBuilder("#### before post config cookies ####\n")).append(sb).toString());
                            myURLConnection.setRequestProperty("Cookie", sb.toString());

                        }
                    }

                    System.out.println("Cookie:#######################" + myURLConnection.getRequestProperty("Cookie"));


                    myURLConnection.setDoInput(true);
                    myURLConnection.setDoOutput(true);
                    myURLConnection.setConnectTimeout(10000);
                    myURLConnection.setReadTimeout(10000);
                    System.out.println("try to connect and post data ... ");
                    myURLConnection.connect();


                    DataOutputStream dos = new DataOutputStream(myURLConnection.getOutputStream());

                    UrlEncodedFormEntity bhe = new UrlEncodedFormEntity(form.getElements(), HTTP.UTF_8);
                    bhe.writeTo(dos);

                    dos.flush();
                    dos.close();
                    int respCode = myURLConnection.getResponseCode();
                    basichttpresp = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");

                    if (myURLConnection.getHeaderFields() != null) {
                        int headerSize = myURLConnection.getHeaderFields().size();
                        for (int i = 0; i < headerSize; i++) {
                            String hn = myURLConnection.getHeaderFieldKey(i);
                            System.out.println((new StringBuilder("after post and header ")).append(i).append("[").append(hn).append("=").append(myURLConnection.getHeaderField(i)).append("]").toString());
                            if (hn != null && !hn.equals("")) {
                                basichttpresp.addHeader(new BasicHeader(myURLConnection.getHeaderFieldKey(i), myURLConnection.getHeaderField(i)));
                            }
                        }
                    }
                    BasicHttpEntity basicHttpEntity = new BasicHttpEntity();
                    if (respCode == 200) {
                        basicHttpEntity.setContent(myURLConnection.getInputStream());
                        String hstring = (String) myURLConnection.getHeaderField("Transfer-Encoding");
                        if (hstring != null && hstring.toLowerCase().indexOf("chunked") >= 0) {
                            basicHttpEntity.setChunked(true);
                        } else {
                            basicHttpEntity.setChunked(false);
                        }
                        basicHttpEntity.setContentEncoding(myURLConnection.getContentEncoding());
                        basicHttpEntity.setContentType(myURLConnection.getContentType());
                        basicHttpEntity.setContentLength(myURLConnection.getContentLength());

                    } else {

                        basicHttpEntity.setContent(myURLConnection.getErrorStream());
                    }
                    basichttpresp.setEntity(basicHttpEntity);
                    String httpsCookie = null;
                    if (basichttpresp.getFirstHeader("Set-Cookie") == null)
                        httpsCookie = null;
                    else
                        httpsCookie = basichttpresp.getFirstHeader("Set-Cookie").getValue();
                    if (httpsCookie == null) {
                        if (basichttpresp.getFirstHeader("set-cookie") == null)
                            httpsCookie = null;
                        else
                            httpsCookie = basichttpresp.getFirstHeader("set-cookie").getValue();
                        System.out.println("#### httpsConnOnWap-->set-cookie:" + httpsCookie);

                    }
                    if (httpsCookie != null) {

                        BasicCookieStore cookieStore = new BasicCookieStore();
                        StringTokenizer st = new StringTokenizer(httpsCookie, ";");
                        while (st.hasMoreTokens()) {
                            String cnv = st.nextToken();
                            String name = "";
                            String value = "";
                            int idx = cnv.indexOf('=');
                            if (cnv.indexOf('=') > 0) {
                                name = cnv.substring(0, idx);
                                if (idx < cnv.length() - 1) {
                                    value = cnv.substring(idx + 1);
                                }
                            }
                            name = name.trim();
                            value = value.trim();
                            if (!name.equals("") && !value.equals("")) {
                                BasicClientCookie cookie = new BasicClientCookie(name, value);
                                cookieStore.addCookie(cookie);


                            }
                        }
                        if (((DefaultHttpClient) httpclient).getCookieStore() == null) {
                            ((DefaultHttpClient) httpclient).setCookieStore(cookieStore);

                        } else {
                            if (cookieStore.getCookies() != null) {
                                for (Cookie cookie : cookieStore.getCookies()) {
                                    ((DefaultHttpClient) httpclient).getCookieStore().addCookie(cookie);
                                }
                            }
                        }
                    }
                }
                System.out.println("header  ####location#############" + basichttpresp.getHeaders("Location"));


                processResponse(httpclient, webview, gurl, basichttpresp, page);
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public void removealltask() {
        taskList.clear();
    }

    @Override
    public void run() {
        do {
            Task t = null;
            synchronized (taskList) {
                if (taskList.size() > 0) {
                    t = (Task) taskList.remove(0);
                }
            }
            if (t == null) {
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }
            try {
                doTask(t);
            } catch (Exception e) {
                e.printStackTrace();
                Message m = new Message();
                m.what = 4;
                m.obj = e;
                handler.sendMessage(m);
            }
        } while (true);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
