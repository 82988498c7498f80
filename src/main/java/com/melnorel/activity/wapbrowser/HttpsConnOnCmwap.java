package com.melnorel.activity.wapbrowser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

public class HttpsConnOnCmwap {

	private static HashMap jxpostdata = new HashMap();

	public static HttpResponse doGet(String ua, String url, String cookie,
			FormManager fm, CookieStore cookieStore) {

		System.out.println("##################  HttpsConnOnCmwap doGet   ####################");

		HttpResponse resp = null;
		Socket socket = null;

		try {
			socket = new Socket("10.0.0.172", 80);
			socket.setSoTimeout(60 * 1000);

			DataOutputStream dos = new DataOutputStream(
					socket.getOutputStream());

			DataInputStream dis = new DataInputStream(socket.getInputStream());

			if (cookie.startsWith("https://")) {
				cookie = cookie.substring("https://".length());
			}

			String host = cookie;
			int index = host.indexOf(':');
			int port = 443;

			if (index >= 0) {
				port = Integer.parseInt(host.substring(index + 1));
				host = host.substring(0, index);
			}

			StringBuffer data = null;
			if (fm != null && fm.getElements() != null
					&& fm.getElements().size() > 0) {
				// 值。附在url之后
				int num = fm.getElements().size();

				data = new StringBuffer();

				for (int i = 0; i < num; i++) {
					data.append(((NameValuePair) (fm.getElements().get(i)))
							.getName());
					data.append("=");
					data.append(URLEncoder.encode(
							((NameValuePair) (fm.getElements().get(i)))
									.getValue(), "utf-8"));

					if (i < (num - 1)) {
						data.append("&");
					}
				}
			}

			StringBuffer req = new StringBuffer();

			// 如果我们有数据，那么我们在url后面添加这些数据
			if (data != null) {
				if (url.indexOf('?') >= 0) {
					url += "&" + data.toString();
				} else {
					url += "?" + data.toString();
				}
			}

			req.append("GET " + url + " HTTP/1.1\r\n");
			req.append("Host: " + host + ":" + port + "\r\n");
			req.append("User-Agent: " + ua + "\r\n");
			req.append("Accept-Charset: utf-8;\r\n");
			req.append("Accept: " + "text/html,"
					+ " application/xml;q=0.9, application/xhtml+xml,"
					+ " image/png, image/webp, image/jpeg, image/gif,"
					+ " image/x-xbitmap, */*;q=0.1, text/vnd.wap.wml" + "\r\n");
			req.append("Accept-Language: en-GB; q=1.0, en; q=0.8" + "\r\n");
			req.append("Content-Type: application/x-www-form-urlencoded; charset=utf-8\r\n");
			if (cookieStore != null) {
				List<Cookie> cookies = cookieStore.getCookies();

				if (cookies != null && cookies.size() > 0) {
					StringBuffer tpm_cookie = new StringBuffer();

					for (int i = 0; i < cookies.size(); i++) {
						tpm_cookie
								.append(cookies.get(i).getName() + "="
										+ cookies.get(i).getValue());

						if (i < (cookies.size() - 1)) {
							tpm_cookie.append("; ");
						}
					}

					req.append("Cookie: " + tpm_cookie.toString() + "\r\n");
				}
			}
			req.append("\r\n");

			System.out.println("#### ### SEND HTTP GET REQ  ### ####");
			System.out.println("cmwap get request##########" + host + ":" + port);

			dos.write(req.toString().getBytes());
			dos.flush();

			resp = recvResponse(dis);

			try {
				dis.close();
			} catch (Exception ex) {
			}

			try {
				dos.close();
			} catch (Exception ex) {
			}

			try {
				socket.close();
			} catch (Exception ex) {
			}

		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}

		return resp;
	}

	public static HttpResponse doPost(String ua, String url, String host,
			FormManager fm, CookieStore cookieStore) {
		System.out.println("##################  HttpsConnOnCmwap doPost   ####################" + url);
		HttpResponse resp = null;
		Socket socket = null;

		try {
			socket = new Socket("10.0.0.172", 80);
			socket.setSoTimeout(10 * 1000);

			DataOutputStream dos = new DataOutputStream(
					socket.getOutputStream());

			DataInputStream dis = new DataInputStream(socket.getInputStream());

			if (host.startsWith("https://")) {
				host = host.substring("https://".length());
			}

			int index = host.indexOf(':');
			int port = 443;

			if (index >= 0) {
				port = Integer.parseInt(host.substring(index + 1));
				host = host.substring(0, index);
			}

			StringBuffer data = null;
			if (fm != null && fm.getElements() != null
					&& fm.getElements().size() > 0) {
				int num = fm.getElements().size();

				data = new StringBuffer();

				for (int i = 0; i < num; i++) {
					data.append(((NameValuePair) (fm.getElements().get(i)))
							.getName());
					data.append("=");

					if (url.equals("https://wap.ccb.cn/mbs/pay_account.do")) {

						if (URLEncoder.encode(((NameValuePair) (fm
								.getElements().get(i))).getValue()) == null
								|| URLEncoder
										.encode(
												((NameValuePair) (fm
														.getElements().get(i)))
														.getValue()).length() == 0) {
							// if values missing, get from jxpostdata
							if (jxpostdata
									.containsKey(((NameValuePair) fm
											.getElements().get(i)).getName()
											.toUpperCase())) {
								System.out.println("jxpost data######get to next#########"
										+ ((NameValuePair) (fm.getElements()
												.get(i))).getName()
										+ "////////////"
										+ jxpostdata
												.get(((NameValuePair) fm
														.getElements().get(i))
														.getName()
														.toUpperCase()));

								if (((NameValuePair) (fm.getElements().get(i)))
										.getName().toLowerCase()
										.equals("txcode")) {
									data.append("MP6000");
								} else {
									data.append(jxpostdata
											.get(((NameValuePair) fm
													.getElements().get(i))
													.getName().toUpperCase()));
								}
							} else if (((NameValuePair) fm.getElements().get(i)).getName().toLowerCase()
									.equals("merchandcode")) {
								System.out.println("MERCHANTID###########" + jxpostdata.get("MERCHANTID"));
								data.append(jxpostdata.get("MERCHANTID"));
							} else if (((NameValuePair) fm.getElements().get(i)).getName().toLowerCase()
									.equals("amount")) {
								data.append(jxpostdata.get("PAYMENT"));
							} else if (((NameValuePair) fm.getElements().get(i)).getName().toLowerCase()
									.equals("curflag")) {
								data.append(jxpostdata.get("CURCODE"));
							} else if (((NameValuePair) fm.getElements().get(i)).getName().toLowerCase()
									.equals("serviceprovider")) {
								data.append(jxpostdata.get("CM"));
							} else {
								data.append(URLEncoder
										.encode(((NameValuePair) (fm
												.getElements().get(i)))
												.getValue(), "utf-8"));
							}
						} else {
							data.append(URLEncoder.encode(
									((NameValuePair) (fm.getElements().get(i)))
											.getValue(), "utf-8"));
						}
					} else {
						data.append(URLEncoder.encode(
								((NameValuePair) (fm.getElements().get(i)))
										.getValue(), "utf-8"));
					}

					if (url.equals("https://wap.ccb.cn/cmccb/servlet/ccbMain")) {
						System.out.println("jxpost data###############"
								+ ((NameValuePair) (fm.getElements().get(i)))
										.getName());
						jxpostdata.put(((NameValuePair) (fm.getElements().get(i)))
								.getName(), URLEncoder.encode(
								((NameValuePair) (fm.getElements().get(i)))
										.getValue(), "utf-8"));
					}

					if (i < (num - 1)) {
						data.append("&");
					}

				}
			}

			StringBuffer req = new StringBuffer();

			req.append("POST " + url + " HTTP/1.1\r\n");
			req.append("Host: " + host + ":" + port + "\r\n");
			req.append("User-Agent: " + ua + "\r\n");
			req.append("Accept-Charset:GBK,utf-8;q=0.7,*;q=0.3\r\n");
			req.append("Accept: " + "text/html,"
					+ " application/xml;q=0.9, application/xhtml+xml,"
					+ " image/png, image/webp, image/jpeg, image/gif,"
					+ " image/x-xbitmap, */*;q=0.1, text/vnd.wap.wml" + "\r\n");
			req.append("Accept-Language: zh-CN, zh; en-GB; q=1.0, en; q=0.8"
					+ "\r\n");
			req.append("Content-Type: application/x-www-form-urlencoded; charset=utf-8\r\n");

			if (cookieStore != null) {
				List<Cookie> cookies = cookieStore.getCookies();

				if (cookies != null && cookies.size() > 0) {
					StringBuffer tpm_cookie = new StringBuffer();

					for (int i = 0; i < cookies.size(); i++) {
						tpm_cookie
								.append(cookies.get(i).getName() + "="
										+ cookies.get(i).getValue());

						if (i < (cookies.size() - 1)) {
							tpm_cookie.append("; ");
						}
					}

					req.append("Cookie: " + tpm_cookie.toString() + "\r\n");
				}
			}

			req.append("Content-Length: "
					+ (data == null ? 0 : data.toString().getBytes().length)
					+ "\r\n");
			req.append("\r\n");

			System.out.println("#### ### SEND HTTP POST REQ  ### ####");
			System.out.println("POST " + host + ":" + port);

			dos.write(req.toString().getBytes());
			dos.flush();

			if (data != null) {
				dos.write(data.toString().getBytes());
			}
			dos.flush();

			resp = recvResponse(dis);

			try {
				dis.close();
			} catch (Exception ex) {
			}

			try {
				dos.close();
			} catch (Exception ex) {
			}

			try {
				socket.close();
			} catch (Exception ex) {
			}
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}

		return resp;
	}

	public static HttpResponse recvResponse(DataInputStream dis) {
		HttpResponse resp = null;

		String temp = null;
		String name = null;
		String value = null;
		BasicHttpEntity bhe = null;
		ByteArrayOutputStream bos = null;
		ByteArrayInputStream bais = null;

		byte[] buf = new byte[128];

		String content_type = null;
		String content_encoding = null;

		int temp_len = 0;
		int content_len = -1;
		int response_code = -1;

		try {
			while (((temp = dis.readLine()) != null) && !(temp.equals(""))) {
				if (temp.startsWith("HTTP")) {// 第一行
					System.out.println("RESP:" + temp);
					ProtocolVersion version = null;

					if (temp.startsWith("HTTP/1.1")) {
						version = new ProtocolVersion("HTTP", 1, 1);
					} else {
						version = new ProtocolVersion("HTTP", 1, 0);
					}

					temp = temp.substring(temp.indexOf(' ') + 1);
					value = temp.substring(0, temp.indexOf(' '));
					response_code = Integer.parseInt(value);

					value = temp.substring(temp.indexOf(' ') + 1);

					resp = new BasicHttpResponse(version, response_code, value);
					continue;
				} else {// 是头部属性
					if (temp.indexOf(':') >= 0) {
						name = temp.substring(0, temp.indexOf(':'));
						value = temp.substring(temp.indexOf(':') + 1).trim();

						if (resp != null) {
							System.out.println("#### recv header [" + name
									+ ":" + (name.equalsIgnoreCase("Set-Cookie") ? "***" : value) + "]");
							resp.addHeader(name, value);
						}

						if (name.equalsIgnoreCase("Content-Length")) {
							content_len = Integer.parseInt(value);
						}

						if (name.equalsIgnoreCase("Content-Type")) {
							content_type = value;
						}

						if (name.equalsIgnoreCase("Content-Encoding")) {
							content_encoding = value;
						}
					} else {
						System.out.println("## UNKNOWN LINE:" + temp);
					}
				}
			}

			if (temp != null && resp != null) {// 读到完整的头部了
				bos = new ByteArrayOutputStream();

				if (content_len <= 0) {
					while ((temp_len = dis.read(buf)) >= 0) {
						if (temp_len > 0) {
							bos.write(buf, 0, temp_len);
						}
					}
				} else {
					int remaining = content_len;
					while (remaining > 0) {
						temp_len = dis.read(buf, 0,
								Math.min(buf.length, remaining));
						if (temp_len < 0) {
							throw new EOFException();
						}
						bos.write(buf, 0, temp_len);
						remaining -= temp_len;
					}
				}

				buf = bos.toByteArray();

				System.out.println("HTTP BODY---->\r\n"
						+ new String(buf, "utf-8"));

				bais = new ByteArrayInputStream(buf);
				bhe = new BasicHttpEntity();
				bhe.setContentLength(content_len);
				bhe.setContent(bais);
				bhe.setChunked(false);
				bhe.setContentEncoding(content_encoding);
				bhe.setContentType(content_type);

				resp.setEntity(bhe);
			} else {
				System.out
						.println("##########   NO RECV HTTP RESPONSE ###########");
			}
		} catch (Throwable ex) {
			throw sneakyThrow(ex);
		}

		return resp;
	}

	// 不声明受检异常而直接抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
