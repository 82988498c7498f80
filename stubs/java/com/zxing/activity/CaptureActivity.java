/*
 * Stand-in for the camera scanner (a device). It is not the project's scanner: instead of the
 * camera it reads a QR code or bar code picture, the PNG or JPEG file that the system property
 * "capture.image" names, decodes it with zxing core and returns what it says the way the
 * callers read it (PayingInfoActivity, QrCodeGatheringActivity through ScanButtonClickListener):
 * RESULT_OK with the text in the extra "result". No picture or no code: RESULT_CANCELED.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(System.getProperty("capture.image"));
		if (text != null) {
			Intent data = new Intent();
			data.putExtra("result", text);
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	static String decode(String path) {
		if (path == null) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new File(path));
			if (image == null) {
				return null;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
			// QR codes and bar codes (the counter-pay code is a CODE_128 bar code turned upright)
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
					Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
			return result.getText();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
