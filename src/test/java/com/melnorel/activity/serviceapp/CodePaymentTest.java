package com.melnorel.activity.serviceapp;

import static com.melnorel.AppDriver.alertMessage;
import static com.melnorel.AppDriver.click;
import static com.melnorel.AppDriver.follow;
import static com.melnorel.AppDriver.next;
import static com.melnorel.AppDriver.settle;
import static com.melnorel.AppDriver.smsCode;
import static com.melnorel.AppDriver.text;
import static com.melnorel.AppDriver.type;
import static com.melnorel.activity.serviceapp.Services.PAY;
import static com.melnorel.activity.serviceapp.Services.open;
import static com.melnorel.activity.serviceapp.Services.row;
import static com.melnorel.activity.serviceapp.Services.services;
import static com.melnorel.activity.serviceapp.Services.started;
import static com.melnorel.activity.serviceapp.Services.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.melnorel.R;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;

/**
 * Paying by codes: the counter-pay (top-speed) code, the QR payment code, the gathering screen
 * that scans them through the scanner stand-in, and a number passed by NFC.
 */
@RunWith(RobolectricTestRunner.class)
public class CodePaymentTest {

	/** Saves the picture an image view shows as the file the scanner stand-in reads. */
	private static void pointTheCameraAt(ImageView code) throws IOException {
		Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		File file = File.createTempFile("paycode", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		System.setProperty("capture.image", file.getPath());
	}

	/** collector gathers amount by scanning the code the camera points at; the gathering screen. */
	private static Activity gather(String collector, String amount) {
		Activity gathering = open(services(collector), R.id.qrCodeGatheringLayout);
		type(gathering, R.id.qrCodeGatheringMoney, amount);
		click(gathering, R.id.qrCodeGatheringScanButton);
		ShadowActivity.IntentForResult scan = shadowOf(gathering).getNextStartedActivityForResult();
		Activity camera = follow(scan.intent);
		shadowOf(gathering).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		settle();
		return gathering;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the counter-pay bar code is a turned bitmap: real pixels
	public void counterPayIsOpenedAndItsCodeIsCollectedAtOnce() throws IOException {
		String payer = user("500.00", "");
		Activity agreement = open(services(payer), R.id.topSpeedLayout);
		assertEquals(TopSpeedAgreementActivity.class, agreement.getClass());
		((CheckBox) agreement.findViewById(R.id.topSpeedCheckBox)).setChecked(true);
		settle();
		Activity password = next(agreement);
		type(password, R.id.topSpeedPasswordEditText, PAY);
		Activity message = open(password, R.id.topSpeedPasswordButton);
		type(message, R.id.topSpeedMessageEditText, "000000".equals(smsCode(payer)) ? "111111" : "000000");
		click(message, R.id.topSpeedMessageSubmitButton);
		assertEquals("短信验证码错误，请重新输入", alertMessage());
		type(message, R.id.topSpeedMessageEditText, smsCode(payer));
		Activity result = open(message, R.id.topSpeedMessageSubmitButton);
		assertEquals(TopSpeedResultActivity.class, result.getClass());

		TopSpeedPaymentActivity counter = (TopSpeedPaymentActivity) open(result, R.id.topSpeedResultLaterBind);
		assertEquals("50000", text(counter, R.id.topSpeedLimitMoney));
		assertEquals("200.00", text(counter, R.id.topSpeedUsableMoney));
		counter.onMenuOpened(0, null);
		GridView menu = (GridView) counter.menuDialog.findViewById(R.id.gridview);
		menu.performItemClick(null, 2, 2);
		settle();
		Activity modify = next(counter);
		assertEquals(TopSpeedPaymentModifyMoneyActivity.class, modify.getClass());
		type(modify, R.id.topSpeedModifyMoneyEditText, "60000");
		type(modify, R.id.topSpeedModifyMoneyPayPasswordEditText, PAY);
		click(modify, R.id.topSpeedModifyMoneyButton);
		assertEquals("输入的柜台付金额不能大于最高限额：50000元", alertMessage());
		type(modify, R.id.topSpeedModifyMoneyEditText, "300");
		type(modify, R.id.topSpeedModifyMoneyPayPasswordEditText, "246813");
		click(modify, R.id.topSpeedModifyMoneyButton);
		assertEquals("支付密码错误，请重新输入", alertMessage());
		type(modify, R.id.topSpeedModifyMoneyPayPasswordEditText, PAY);
		click(modify, R.id.topSpeedModifyMoneyButton);
		assertTrue(modify.isFinishing());

		// a shop scans the counter-pay code: paid from the payer's balance without asking
		pointTheCameraAt((ImageView) counter.findViewById(R.id.topSpeedQrCodeImage));
		gather(user("0", "relflg=01"), "25");
		assertEquals("条码收银成功，手机帐号已到帐25元", alertMessage());
		// and scans it again for the next purchase
		gather(user("0", "relflg=01"), "5");
		assertEquals("条码收银成功，手机帐号已到帐5元", alertMessage());

		// the next login finds it open; closed there, this bound phone opens it again without the pay password
		counter = (TopSpeedPaymentActivity) open(services(payer), R.id.topSpeedLayout);
		counter.onMenuOpened(0, null);
		((GridView) counter.menuDialog.findViewById(R.id.gridview)).performItemClick(null, 4, 4);
		settle();
		Services.confirm();
		agreement = open(services(payer), R.id.topSpeedLayout);
		((CheckBox) agreement.findViewById(R.id.topSpeedCheckBox)).setChecked(true);
		settle();
		password = next(agreement);
		assertEquals("立即开通", text(password, R.id.topSpeedPasswordButton));
		assertFalse(password.findViewById(R.id.topSpeedPasswordEditText).isShown());
		assertFalse(password.findViewById(R.id.topSpeedPasswordForgetLayout).isShown());
		assertEquals(TopSpeedResultActivity.class, open(password, R.id.topSpeedPasswordButton).getClass());
	}

	@Test
	public void paymentCodeIsScannedAndThePayerConfirmsAtTheCashier() throws Exception {
		String payer = user("500.00", "");
		QrCodePaymentActivity code = (QrCodePaymentActivity) open(services(payer), R.id.qrCodePaymentLayout);
		assertEquals(code.barcode.substring(0, 3) + " " + code.barcode.substring(3, 6) + " " + code.barcode.substring(6),
				text(code, R.id.qrCodePaymentText));
		// a touch shows the QR code instead of the bar code
		code.showQrCode(code.barcode);
		pointTheCameraAt((ImageView) code.findViewById(R.id.qrCodeImage));

		Activity gathering = gather(user("0", "relflg=01"), "18");
		// the request waits for the payer; the screen asks again every five seconds
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		settle();
		assertEquals("正在等待对方付款，请稍候…", alertMessage());

		// the payer's code screen finds the request and opens the cashier for it
		QrCodePaymentActivity again = (QrCodePaymentActivity) open(services(payer), R.id.qrCodePaymentLayout);
		Intent cashier = started(again);
		assertEquals(SecurityAuthenticationActivity.class.getName(), cashier.getComponent().getClassName());
		assertEquals("18.00", cashier.getStringExtra("jf_balance"));
		assertTrue(gathering.findViewById(R.id.qrCodeGatheringScanButton).isShown());
	}

	@Test
	public void nfcPassesThePayersNumberToTheCollectionRequest() {
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		String payer = user("500.00", "");
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(services(payer));
		NdefMessage beamed = shadowOf(adapter).getNdefPushMessageCallback().createNdefMessage(null);

		Activity made = open(open(services(user("0", "relflg=01")), R.id.skLayout), R.id.fqsk);
		row(made, R.id.listadd, 0).findViewById(R.id.autophonenum).requestFocus();
		settle();
		Activity number = next(made);
		click(number, R.id.beam);
		ActivityController<NfcBeamActivity> beam = Robolectric.buildActivity(NfcBeamActivity.class, started(number)).setup();
		// the phones touch: Android hands the beamed message to the waiting screen
		Intent touched = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
		touched.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { beamed });
		beam.pause().newIntent(touched).resume();
		settle();
		number = next(beam.get());
		assertEquals(payer, text(number, R.id.phonnuminput));
		made = open(number, R.id.sureinfo);
		assertEquals(ChargeMadeAc.class, made.getClass());
		assertEquals(payer, rowText(row(made, R.id.listadd, 0), R.id.autophonenum));
	}

	private static String rowText(android.view.View row, int id) {
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}
}
