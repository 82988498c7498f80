package com.talrolor.pay.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message format, the password encryption and the formatting rules every request rests on. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

	@Test
	public void xmlKeepsNestedKeysAndRepeatedRecordsBecomeArrays() {
		Hashtable request = new Hashtable();
		request.put("HEAD/TXNCD", "2201000");
		request.put("BODY/MBLNO", "13800000000");
		request.put("BODY/REC/AMT", "1.00");
		Hashtable parsed = PayUtil.parseXml(PayUtil.toXml("ROOT", request));
		assertEquals(request, parsed);

		Hashtable answer = PayUtil.parseXml("<?xml version='1.0' encoding='UTF-8'?><ROOT><HEAD><RSPCD>000000</RSPCD></HEAD>"
				+ "<BODY><RECNUM>2</RECNUM><REC><NO>1</NO></REC><REC><NO>2</NO></REC><EMPTY/></BODY></ROOT>");
		assertEquals("000000", answer.get("HEAD/RSPCD"));
		assertArrayEquals(new String[] { "1", "2" }, (String[]) answer.get("BODY/REC/NO"));
		assertEquals("", answer.get("BODY/EMPTY"));

		Hashtable one = PayUtil.parseXml("<ROOT><BODY><REC><NO>7</NO></REC></BODY></ROOT>");
		PayUtil.ensureStringArrays(one, new String[] { "BODY/REC/NO", "BODY/REC/NM" });
		assertArrayEquals(new String[] { "7" }, (String[]) one.get("BODY/REC/NO"));
		assertArrayEquals(new String[0], (String[]) one.get("BODY/REC/NM"));
	}

	@Test
	public void wireTextRoundTripsChineseAndAscii() {
		String text = "<ROOT><BODY><ERRORINFO>手机号未开户 abc</ERRORINFO></BODY></ROOT>";
		assertEquals(text, PayUtil.bytesToUtf(PayUtil.encodeUtf(text)));
	}

	@Test
	public void passwordsAreReadableOnlyWithTheServersPrivateKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		String hexKey = publicKeyHex((RSAPublicKey) pair.getPublic());

		String loginCipher = PayUtil.rsaEncryptToHex(hexKey, "abc12345");
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		assertEquals("abc12345", new String(rsa.doFinal(hex(loginCipher)), "ISO-8859-1"));

		String[] pay = PayUtil.encryptCredentials(hexKey, "135790");
		Cipher raw = Cipher.getInstance("RSA/ECB/NoPadding");
		raw.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		byte[] block = pad(raw.doFinal(hex(pay[1])));
		byte[] key = new byte[24];
		System.arraycopy(block, 102, key, 0, 16);
		System.arraycopy(block, 102, key, 16, 8);
		Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
		des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
		byte[] pin = des.doFinal(hex(pay[0]));
		StringBuilder digits = new StringBuilder();
		for (byte b : pin) {
			for (int nibble : new int[] { (b >> 4) & 0xF, b & 0xF }) {
				if (nibble < 10) {
					digits.append(nibble);
				}
			}
		}
		assertEquals("135790", digits.toString());
	}

	@Test
	public void datesAmountsAndIdNumbersAreFormattedAsShown() {
		assertEquals("2024-03-05", com.talrolor.pay.ui.PayUtil.formatDateString("20240305"));
		assertEquals("2024-03-05 14:30:59", com.talrolor.pay.ui.PayUtil.formatDateString("20240305143059"));
		assertEquals("2024-03", com.talrolor.pay.ui.PayUtil.formatDateString("2024-03"));

		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		Calendar calendar = Calendar.getInstance();
		String today = day.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, -6);
		String sixDaysAgo = day.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, 6);
		calendar.add(Calendar.MONTH, -1);
		String aMonthAgo = day.format(calendar.getTime());
		assertArrayEquals(new String[] { today, today }, com.talrolor.pay.ui.PayUtil.getDateRange(-1, 1));
		assertArrayEquals(new String[] { sixDaysAgo, today }, com.talrolor.pay.ui.PayUtil.getDateRange(1, 2));
		assertArrayEquals(new String[] { aMonthAgo, today }, com.talrolor.pay.ui.PayUtil.getDateRange(2, 2));

		Calendar inTenDays = Calendar.getInstance();
		inTenDays.add(Calendar.DAY_OF_MONTH, 10);
		assertEquals("10", PayUtil.daysUntil(day.format(inTenDays.getTime())));

		assertEquals(3.46, PayUtil.parseRounded("3.456"), 0);
		assertEquals(2.0, PayUtil.parseRounded("2"), 0);

		assertEquals("11**************34", UiHelper.maskMiddle("110101199001011234"));
		assertEquals("1234", UiHelper.maskMiddle("1234"));
		assertEquals("", UiHelper.maskMiddle(null));
	}

	/** The hex that the server hands out: the public key's DER after the X.509 header the app adds. */
	static String publicKeyHex(RSAPublicKey key) {
		StringBuilder der = new StringBuilder();
		for (byte b : key.getEncoded()) {
			der.append(String.format("%02X", b));
		}
		return der.substring("30819F300D06092A864886F70D010101050003818D00".length());
	}

	private static byte[] hex(String s) {
		byte[] data = new byte[s.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	private static byte[] pad(byte[] data) {
		byte[] block = new byte[128];
		System.arraycopy(data, 0, block, 128 - data.length, data.length);
		return block;
	}
}
