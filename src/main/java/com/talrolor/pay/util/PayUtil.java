package com.talrolor.pay.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Contacts;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PayUtil {
	public static int networkType = -1;
	private static char[] hexDigits = "0123456789ABCDEF".toCharArray();

	public static double min(final double a, final double b) {
		return a > b ? b : a;
	}

	public static double max(final double a, final double b) {
		return a > b ? a : b;
	}

	public static int getNetworkType() {
		return networkType;
	}

	@SuppressWarnings("unchecked")
	public static int getStatusBarHeight(final Context context) {
		final int statusHeight = 0;
		try {
			final Class localClass = Class
					.forName("com.android.internal.R$dimen");
			final Object localObject = localClass.newInstance();
			final int i = Integer.parseInt(localClass.getField(
					"status_bar_height").get(localObject).toString());
			return context.getResources().getDimensionPixelSize(i);
		} catch (final Exception e) {
			System.out.println("get status bar height fail");
			e.printStackTrace();
		}
		return statusHeight;
	}

	public static int detectNetworkType(final Context context,
			final boolean forceNet) {
		/* 获取当前网络状态 */
		final ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		final int result;
		if (networkInfo == null) {
			result = -1;
			networkType = -1;
		} else {
			final int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				final String network = networkInfo.getExtraInfo();
				if (network.toLowerCase().equals("cmnet")) {
					networkType = 1;
					result = 1;
				} else {
					if (forceNet) {
						networkType = 1;
					} else {
						networkType = 0;
					}
					result = networkType;
				}
			} else if (nType == ConnectivityManager.TYPE_WIFI) {
				result = 2;
				networkType = 2;
			} else {
				result = networkType;
			}
		}
		return result;
	}

	public static String rsaEncryptToHex(final String modulus, final String data) {
		String publicKey = "30819F300D06092A864886F70D010101050003818D00";
		publicKey += modulus;
		byte[] src;
		if (data instanceof String) {
			src = new byte[data.length()];
			for (int i = src.length; --i >= 0;) {
				src[i] = (byte) data.charAt(i);
			}
		} else {
			src = encodeUtf(data);
		}
		return toHex(rsaEncrypt(src, hexToBytes(publicKey)));
	}

	public static String toXml(final String baseName, final Hashtable values) {
		final Hashtable hashtable = new Hashtable();
		final Enumeration i = values.keys();
		while (i.hasMoreElements()) {
			String str = (String) i.nextElement();
			final String str1 = (String) values.get(str);
			Hashtable hashtable1 = hashtable;
			int k;
			while ((k = str.indexOf('/')) >= 0) {
				final String str2 = str.substring(0, k);
				Hashtable hashtable2 = (Hashtable) hashtable1.get(str2);
				if (hashtable2 == null) {
					hashtable2 = new Hashtable();
					hashtable1.put(str2, hashtable2);
				}
				hashtable1 = hashtable2;
				str = str.substring(k + 1);
			}
			hashtable1.put(str, str1);
		}

		final StringBuffer result = new StringBuffer();
		result.append("<?xml version='1.0' encoding='UTF-8'?>");
		appendXml(result, baseName, hashtable);
		return result.toString();
	}

	public static String bytesToUtf(final byte data[]) {
		final byte buffer[] = new byte[data.length + 2];
		System.arraycopy(data, 0, buffer, 2, data.length);
		buffer[0] = (byte) (data.length >> 8);
		buffer[1] = (byte) (data.length & 0xFF);
		final ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
		final DataInputStream dis = new DataInputStream(bis);
		String s = null;
		try {
			s = dis.readUTF();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public static HashMap filterNonNull(final Map src) {
		final HashMap map = new HashMap();
		for (final Iterator iterator = src.entrySet().iterator(); iterator
				.hasNext();) {
			final Map.Entry entry = (Map.Entry) iterator.next();
			if (entry.getValue() != null) {
				map.put((Integer) entry.getKey(), (String) entry.getValue());
			}
		}

		return map;
	}

	public static Hashtable ensureStringArrays(final Hashtable src,
			final Object names[]) {
		int i = names.length;
		do {
			if (--i < 0) {
				break;
			}
			final Object value = src.get(names[i]);
			if (value == null) {
				src.put(names[i], new String[0]);
			} else if (!(value instanceof Object[])) {
				src.put(names[i], new String[] { (String) value });
			}
		} while (true);

		return src;
	}

	private static void appendXml(final StringBuffer result, String name,
			final Hashtable hashtable) {
		final Enumeration i = hashtable.keys();

		if (name.startsWith("REC") || name.contains("REC")) {
			name = "REC";
		}
		result.append('<').append(name).append('>');

		while (i.hasMoreElements()) {

			final String subName = (String) i.nextElement();
			final Object subValue = hashtable.get(subName);

			if (subValue instanceof Hashtable) {
				appendXml(result, subName, (Hashtable) subValue);
			} else {
				result.append('<').append(subName).append('>').append(subValue)
						.append("</").append(subName).append('>');
			}
		}

		result.append("</").append(name).append('>');
	}

	private static void addValue(final Hashtable hashtable, final String key,
			final String value) {
		final Object oldValue = hashtable.get(key);
		if (oldValue == null) {
			hashtable.put(key, value);
		} else if (oldValue instanceof String) {
			hashtable.put(key, new String[] { (String) oldValue, value });
		} else {
			final String oldArray[] = (String[]) oldValue;
			final String newArray[] = new String[oldArray.length + 1];
			System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
			newArray[oldArray.length] = value;
			hashtable.put(key, newArray);
		}
	}

	public static boolean isPhoneNumber(final String phone) {
		final Pattern pattern1 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
		final Pattern pattern2 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
		final Matcher matcher0 = pattern1.matcher(phone);
		final Matcher matcher1 = pattern2.matcher(phone);
		if (matcher0.matches() || matcher1.matches()) {
			return true;
		} else {
			return false;
		}
	}

	private static byte[] randomBytes(final int count) {
		final int size = Integer.valueOf(count);
		final SecureRandom random = new SecureRandom();
		final byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++) {
			final int generated = random.nextInt();
			bytes[i] = (byte) generated;
		}
		return bytes;
	}

	private static byte[] rsaEncrypt(final byte[] data, final byte[] keyBin) {
		try {
			final X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBin);
			final KeyFactory factory = KeyFactory.getInstance("RSA");
			final PublicKey key = factory.generatePublic(spec);
			final Cipher cipher;
			if (data.length >= 128) {
				cipher = Cipher.getInstance("RSA/ECB/NoPadding");
			} else {
				cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			}
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (final Throwable t) {
			t.printStackTrace();
		}
		return null;
	}

	public static String[][] getContacts(final Activity activity) {
		String[][] contacts = getLegacyContacts(activity);
		if (contacts == null || contacts[0].length <= 0) {
			try {
				final Class contractClass = Class.forName("android.provider.ContactsContract$Contacts");
				contacts = queryContacts(contractClass, activity);
			} catch (Throwable e) {
				;
			}
		}
		return contacts;
	}

	private static String[][] queryContacts(final Class contacts, final Activity activity) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
		final Uri contactsUri = (Uri) contacts.getField("CONTENT_URI").get(null);
		final String idColumn = (String) contacts.getField("_ID").get(null);
		final String nameColumn = (String) contacts.getField("DISPLAY_NAME").get(null);
		final String hasPhoneColumn = (String) contacts.getField("HAS_PHONE_NUMBER").get(null);

		final Class phone = Class.forName("android.provider.ContactsContract$CommonDataKinds$Phone");
		final Uri phoneUri = (Uri) phone.getField("CONTENT_URI").get(null);
		final Object contactIdColumn = phone.getField("CONTACT_ID").get(null);
		final String numberColumn = (String) phone.getField("NUMBER").get(null);

		String name0 = null;
		String number0 = null;
		final ArrayList names = new ArrayList();
		final ArrayList numbers = new ArrayList();
		final Cursor cursor = activity.getContentResolver().query(contactsUri, null,
				null, null, null);
		if (cursor.moveToFirst()) {

			final int idIndex = cursor.getColumnIndex(idColumn);
			final int nameIndex = cursor.getColumnIndex(nameColumn);

			try {

				do {
					final String idStr = cursor.getString(idIndex);

					final String name = cursor.getString(nameIndex);

					if (name != null
							&& cursor.getInt(cursor.getColumnIndex(hasPhoneColumn)) > 0) {
						final Cursor cursor1 = activity.getContentResolver()
								.query(phoneUri,
										null,
										contactIdColumn + " = " + idStr,
										null,
										null);

						try {
							if (cursor1.moveToFirst()) {
								final int numberIndex = cursor1.getColumnIndex(numberColumn);

								do {
									String number = cursor1
											.getString(numberIndex);

									if (number != null) {
										if (name.equals(name0)
												&& number.equals(number0)) {

											names.add(name);
											numbers.add(number);
											name0 = name;
											number0 = number;
										} else {
											names.add(name);
											numbers.add(number);
											name0 = name;
											number0 = number;
										}
									}
								} while (cursor1.moveToNext());
							}
						} finally {
							cursor1.close();
						}
					}
				} while (cursor.moveToNext());
			} finally {
				cursor.close();
			}
		}
		final String[][] contact = new String[2][];
		contact[0] = (String[]) names.toArray(new String[0]);
		contact[1] = (String[]) numbers.toArray(new String[0]);
		return contact;
	}

	public static double parseRounded(final String moneyType) {
		final double value = Double.parseDouble(moneyType);
		final BigDecimal bigDecimal1 = new BigDecimal(Double.toString(value));
		final BigDecimal bigDecimal2 = new BigDecimal("1");
		return bigDecimal1.divide(bigDecimal2, 2, 4).doubleValue();
	}

	private static String toHex(final byte[] data) {
		final int length = data.length;
		final char digits[] = hexDigits;
		final char hex[] = new char[data.length << 1];
		for (int i = 0; i < length; i++) {
			final int value = data[i] & 0xFF;
			hex[i + i] = digits[value >> 4];
			hex[i + i + 1] = digits[value & 0xF];
		}

		return new String(hex);
	}

	private static byte[] desEncrypt(final byte[] data, final byte[] keyData) {
		byte result[] = null;
		try {
			SecretKeySpec desKey = new SecretKeySpec(keyData, "DESede");
			Cipher cipher = Cipher.getInstance("DESede");
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			result = cipher.doFinal(data);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return result;
	}

	public static String[] encryptCredentials(final String hexModulus,
			final String password) {
		// Packs the digits two per byte into 8 bytes, padded with 0xF.
		final int len = password.length();
		final byte[] pin = new byte[8];
		int p = 0;
		for (int i = 0; i < pin.length; i++) {
			pin[i] = (byte) 0xff;
		}
		for (int j = 0; j < pin.length && p < len; j++) {
			pin[j] &= (0 | ((password.charAt(p++) - '0') << 4) | 0x0f);
			if (p >= len) {
				break;
			}
			pin[j] &= 0xf0 | (password.charAt(p++) - '0');
		}

		final byte[] key2 = randomBytes(16);
		final byte[] key = new byte[24];
		for (int i = 0; i < key.length; i++) {
			if (i < 16) {
				key[i] = key2[i];
			} else {
				key[i] = key2[i - 16];
			}
		}
		// Set odd parity on each key byte.
		for (int i = 0, n = key.length; i < n; i++) {
			final int k = key[i] & 0x7f;
			final int parity = Integer.bitCount(k);
			if ((parity & 1) == 0) {
				key[i] = (byte) (k | 0x80);
			} else {
				key[i] = (byte) k;
			}
		}
		final String pinEnc = toHex(desEncrypt(pin, key));

		final String desKey = pinEnc.substring(0, 16);
		final byte[] padding = randomBytes(128);
		for (int i = 0; i < 128; i++) {
			if (padding[i] == 0) {
				padding[i] = 77;
			}
		}
		padding[0] = 0;
		padding[1] = 2;
		padding[97] = 0;
		padding[98] = 0x30;
		padding[99] = 0x1C;
		padding[100] = 0x04;
		padding[101] = 0x10;

		System.arraycopy(key, 0, padding, 102, 16);

		padding[118] = 0x04;
		padding[119] = 0x08;

		final byte[] rsa = rsaEncrypt(padding, hexToBytes("30819F300D06092A864886F70D010101050003818D00" + hexModulus));
		return new String[] { desKey, toHex(rsa) };

	}

	/**
	 * 
	 * 获取联系人
	 */
	private static String[][] getLegacyContacts(final Activity activity) {
		String name0 = null;
		String number0 = null;
		final ContentResolver resolver = activity.getContentResolver();

		@SuppressWarnings("deprecation")
		final Uri uri = Contacts.People.CONTENT_URI;
		final String displayNameKey = "display_name";
		final String numberKey = "number";
		final ArrayList names = new ArrayList();
		final ArrayList numbers = new ArrayList();

		final Cursor cursor = resolver.query(uri, null, null, null, null);

		try {
			if (cursor.moveToFirst()) {
				final int displayNameId = cursor.getColumnIndex(displayNameKey);
				final int numberId = cursor.getColumnIndex(numberKey);
				do {
					final String name = cursor.getString(displayNameId);
					final String number = cursor.getString(numberId);

					if (name != null && number != null && number.length() > 0) {
						if (name.equals(name0) && number.equals(number0)) {
							// skip a repeat of the previous entry
						} else {
							names.add(name);
							numbers.add(number);
							name0 = name;
							number0 = number;
						}
					}
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
		}

		final String[][] contact = new String[2][];
		contact[0] = (String[]) names.toArray(new String[0]);
		contact[1] = (String[]) numbers.toArray(new String[0]);
		return contact;
	}

	public static String removePunctuation(final String input) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		final Pattern p = Pattern.compile(regEx);
		final Matcher m = p.matcher(input);
		final String result = m.replaceAll("").trim();
		return result;
	}

	public static String aesEncrypt(final String seedStr, final String cleartext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		final byte[] seed = seedStr.getBytes();
		final KeyGenerator kgen = KeyGenerator.getInstance("AES");
		final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
		sr.setSeed(seed);
		kgen.init(128, sr);
		final SecretKey skey = kgen.generateKey();
		final byte[] raw = skey.getEncoded();
		final byte[] input = cleartext.getBytes();
		final SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		// 创建密码器
		final Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		final byte[] encryptedBytes = cipher.doFinal(input);

		return bytesToHex(encryptedBytes);
	}

	private static String bytesToHex(final byte[] bytes) {
		if (bytes != null) {
			final StringBuffer md5str = new StringBuffer(bytes.length * 2);

			final String digital = "0123456789ABCDEF";
			for (int i = 0; i < bytes.length; i++) {
				final byte b = bytes[i];
				// digital 用于转换十六进制的字符
				md5str.append(digital.charAt((b >> 4) & 0x0f)).append(
						digital.charAt(b & 0x0f));
			}

			return md5str.toString();
		}
		return "";
	}

	private static Date parseDate(final String date, final String format) {
		Date dt = null;

		final SimpleDateFormat sdf = new SimpleDateFormat(format);

		try {
			dt = sdf.parse(date);
		} catch (final ParseException e) {
			e.printStackTrace();
		}

		return dt;
	}

	/**
	 * 判断是否含有空格
	 */
	public static boolean containsWhitespace(final String s) {
		return s.matches("^(\\s|.*\\s+.*)$");
	}

	/**
	 * 是否符合联系人姓名的正则表达式
	 */
	public static boolean isNameValid(final String s) {
		String name = s.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*",
				"");
		if (name.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Number of whole days from today to the given date.
	 */
	public static String daysUntil(final String date) {
		Date date1 = parseDate(com.talrolor.pay.ui.PayUtil.formatDateString(date),
				"yyyy-MM-dd");
		Date todate = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String sbt = sdf.format(todate);
		Date date2 = parseDate(sbt, "yyyy-MM-dd");
		int miao = 1000;
		int fen = 60 * miao;
		int shi = 60 * fen;
		int tian = (int) (shi * 24L);
		return String.valueOf((int) ((date1.getTime() - date2.getTime()) / tian));
	}

	public static String toPinyin(final String str) {
		final char[] chars = str.toCharArray();
		final HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String alpha = "";
		for (int i = 0; i < chars.length; i++) {
			// 非ASCII字符前加上拼音
			if (chars[i] > 128) {
				try {
					if (PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat) == null) {
						alpha += "";
					} else {
						alpha += PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat)[0];
					}
					alpha += chars[i];

				} catch (BadHanyuPinyinOutputFormatCombination r) {
					r.printStackTrace();
				}
			} else {
				alpha += chars[i];
			}
		}

		return alpha;
	}

	public static byte[] encodeUtf(final String string) {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeUTF(string);
		} catch (final IOException e) {
			e.printStackTrace();
		}
		final byte utfBytes[] = bos.toByteArray();
		final byte bytes[] = new byte[utfBytes.length - 2];
		System.arraycopy(utfBytes, 2, bytes, 0, bytes.length);
		return bytes;
	}

	public static Hashtable parseXml(final String xml) {

		final int xmlLength = xml.length() - 1;
		int position = 0;

		final Hashtable result = new Hashtable();

		String curTagName = null;
		int start;
		do {
			if (position >= xmlLength
					|| (start = xml.indexOf('<', position)) < 0) {
				break;
			}

			if (curTagName != null) {
				final String str = xml.substring(position, start).trim();
				if (str.length() > 0) {
					final String key = curTagName;
					addValue(result, key, str);
				}
			}

			final char closer = xml.charAt(start + 1);
			final int end = xml.indexOf('>', start + 1);

			if (closer == '?' || closer == '!') {// for <?xml version="1.0"
													// encoding="UTF-8"?>
				position = end + 1;
				continue;
			}

			position = end + 1;
			final String elementName = xml.substring(start + 1, end).trim();
			final char first = elementName.charAt(0);
			if (first == '/') {// </XX>
				final int slash = curTagName.lastIndexOf('/');
				if (slash > 0) {
					curTagName = curTagName.substring(0, slash);
				} else {
					curTagName = "";
				}
			} else {
				// <XX/>
				if (elementName.charAt(elementName.length() - 1) == '/') {
					final String key = curTagName + "/" +
							elementName.substring(0, elementName.length() - 1);
					addValue(result, key, "");
				} else {
					if (curTagName == null) {
						curTagName = "";
					} else {
						if (curTagName.length() > 0) {
							curTagName = curTagName + '/' + elementName;
						} else {
							curTagName = elementName;
						}
					}
				}
			}
		} while (true);

		return result;
	}

	private static byte[] hexToBytes(final String hexData) {
		int code = 0;
		final int count = hexData.length();
		final byte[] data = new byte[count >> 1];
		for (int i = 0; i < count; i++) {
			int sym = hexData.charAt(i);
			if (sym >= '0' && sym <= '9') {
				sym -= '0';
			} else if (sym >= 'A' && sym <= 'F') {
				sym += 10 - 'A';
			} else if (sym >= 'a' && sym <= 'f') {
				sym += 10 - 'a';
			}
			if ((i & 1) == 1) {
				data[i >> 1] = (byte) (code | sym);
			} else {
				code = sym << 4;
			}
		}
		return data;
	}
}
