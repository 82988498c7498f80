/*
 * Shows a payment code in one ImageView, drawn as a CODE_128 barcode or a QR code, and switches
 * between the two on each call to showQrCode. onCreate sizes both codes from the display, then
 * calls fetchOrder, which sends a 2201185 request through LoadTask with QrCodePaymentHandler
 * receiving the reply. The static queryOrder and queryOrderStatus send 2201430 and 2201432
 * requests with their own handlers and read the activity's appConfig and barcode fields.
 * keepPolling, uiHandler and pollTask control repeated work, which the back key stops. A
 * touch-mode change redraws the current barcode string.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.Hashtable;

/**
 * 条码支付
 */
public class QrCodePaymentActivity extends BaseActivity implements ViewTreeObserver.OnTouchModeChangeListener {

    Bundle intentExtras;
    ApplicationConfig appConfig;
    private QrCodePaymentActivity self;
    private TextView titleText;
    private TextView qrCodeText;
    private ImageView qrCodeImage;
    private ImageView changePointImage;
    AlertDialog dialog;
    /**
     * Width for both codes, set in onCreate to 97% of the display width; the barcode also uses it
     * as its requested width.
     */
    private int qrSize;// 确定二维码尺寸大小
    /**
     * Height used only for the CODE_128 barcode: two fifths of the display height.
     */
    private int qrHeight;//确定条形码尺寸

    /**
     * Set false and pollTask removed from uiHandler when back is pressed, so no further poll runs
     * after the activity finishes.
     */
    Boolean keepPolling = true;
    PaymentRefreshHandler uiHandler = new PaymentRefreshHandler(QrCodePaymentActivity.this);
    /**
     * Starting true makes the first showQrCode call draw the barcode; after drawing, the flag is
     * false once the barcode is shown and true once the QR code is shown.
     */
    Boolean showingBarcode = true;//默认显示条形码
    /**
     * Text drawn by showQrCode and sent as BODY/BARCODE by queryOrderStatus.
     */
    String barcode = "";//条码内容
    Runnable pollTask = new PaymentPollRunnable(QrCodePaymentActivity.this);
    public static QrCodePaymentActivity instance;

    final void fetchOrder() {
        QrCodePaymentHandler loadHandler = new QrCodePaymentHandler(QrCodePaymentActivity.this);

        String loadAddress = appConfig.getServerUrl() + "/CCLIMCA4/2201185.dor";
        Hashtable bodyData = new Hashtable();

        // 请求报文
        bodyData.put("HEAD/TXNCD", "2201185");
        bodyData.put("HEAD/SESSIONID", appConfig.getSessionId());
        bodyData.put("BODY/MBLNO", appConfig.getMobileNo());
        bodyData.put("BODY/SERLNO", appConfig.getSerialNo() + "");
        bodyData = setHeadTable(bodyData);

        // The handler gets the server reply; the progress message must be set before execute
        // starts the request.
        LoadTask loadTask = new LoadTask(QrCodePaymentActivity.this, loadHandler, loadAddress);
        loadTask.setMessage("正在从服务端获取订单，请稍候…");
        loadTask.execute(bodyData);
    }

    // 按订单号查询订单
    static void queryOrder(QrCodePaymentActivity activity, String orderNo) {
        QrCodePaymentResponseHandler queryHandler = new QrCodePaymentResponseHandler(activity, (byte) 0);
        // Re-reads appConfig from the Application before its URL, session and serial values are
        // used.
        activity.appConfig = (ApplicationConfig) activity.getApplication();
        String queryAddress = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201430.dor";
        System.out.println("url connect is#######" + queryAddress);
        // Header fields are added first here, so the keys put afterwards replace any equal keys
        // setHeadTable supplied.
        Hashtable bodyData = activity.setHeadTable(new Hashtable());
        bodyData.put("BODY/MBLNO", activity.appConfig.getMobileNo());
        bodyData.put("HEAD/TXNCD", "2201430");
        bodyData.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
        bodyData.put("BODY/SERLNO", activity.appConfig.getSerialNo() + "");
        bodyData.put("BODY/ORDNO", orderNo);
        LoadTask loadTask = new LoadTask(activity, queryHandler, queryAddress, true);
        loadTask.setMessage("正在查询,请稍候...");
        loadTask.execute(bodyData);
    }

    // 按条码查询订单状态
    static void queryOrderStatus(QrCodePaymentActivity activity) {
        PaymentQueryResponseHandler statusHandler = new PaymentQueryResponseHandler(activity, (byte) 0);
        String statusAddress = activity.appConfig.getServerUrl() + "/CCLIMCA4/2201432.dor";
        Hashtable bodyData = new Hashtable();
        bodyData.put("HEAD/TXNCD", "2201432");
        bodyData.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
        bodyData.put("BODY/MBLNO", activity.appConfig.getMobileNo());
        bodyData.put("BODY/SERLNO", activity.appConfig.getSerialNo() + "");
        // Reads the activity's current barcode, so it must hold the shown code before this is
        // called.
        bodyData.put("BODY/BARCODE", activity.barcode);
        bodyData = activity.setHeadTable(bodyData);
        LoadTask loadTask = new LoadTask(activity, statusHandler, statusAddress, true);
        loadTask.setMessage("正在从服务端获取订单状态，请稍候…");
        loadTask.execute(bodyData);
    }

    // 在二维码和条形码之间切换显示
    public final void showQrCode(String text) throws WriterException {
        if (!showingBarcode) {
            int width = qrSize;
            int height = qrSize;
            Bitmap bitmap;
            // 二维码的生成
            new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, null);
            Hashtable<EncodeHintType, String> ht = new Hashtable<>();
            ht.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置二维码的字符集编码
            // The UTF-8 hint sets the character set used to encode the text.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE,
                    width, height, ht);// 所生成二维码的像素点
            // Row-major buffer: pixel (x, y) is at y * width + x, e.g. with width 1047, (3, 2)
            // lands at 2097.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {// 二维数据转一维数据
                    if (matrix.get(x, y)) {
                        // Opaque black for set modules, opaque white otherwise, in ARGB_8888 form.
                        pixels[y * width + x] = 0xff000000;
                    } else
                        pixels[y * width + x] = 0xffffffff;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            showingBarcode = true;
            qrCodeImage.setImageBitmap(bitmap);// 把二维码生成位图放置上
            qrCodeImage.setVisibility(View.VISIBLE);
            changePointImage.setImageDrawable(getResources().getDrawable(R.drawable.yuandian2));
        } else {
            // The bitmap is sized from the returned matrix, not from qrSize and qrHeight directly,
            // so each matrix cell maps to one pixel.
            BitMatrix barMatrix = new com.google.zxing.MultiFormatWriter().encode(text,
                    BarcodeFormat.CODE_128, qrSize, qrHeight);// 条形码, 宽和高
            Bitmap QR_Bitmap = Bitmap.createBitmap(barMatrix.getWidth(), barMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < barMatrix.getHeight(); y++)
                for (int x = 0; x < barMatrix.getWidth(); x++)
                    QR_Bitmap.setPixel(x, y, barMatrix.get(x, y) ? 0xff000000 : 0xffffffff);
            showingBarcode = false;
            qrCodeImage.setImageBitmap(QR_Bitmap);// 把所生成的条形码位图放置在界面上显示
            qrCodeImage.setVisibility(View.VISIBLE);
            changePointImage.setImageDrawable(getResources().getDrawable(R.drawable.yuandian1));
        }
        // 显示条码内容
        char[] chars = text.toCharArray();
        // Groups the text for reading: a space goes before indexes 3 and 6, so "123456789" shows
        // as "123 456 789", and text of three characters or fewer gets no spaces.
        StringBuffer buffer = new StringBuffer();
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char aChar = chars[i];
            // 分隔字符串
            if (i == 3 || i == 6) {
                buffer.append(" ");// 插入空格
            }
            buffer.append(aChar);
        }
        qrCodeText.setText(buffer.toString());
        qrCodeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.qr_code_payment);
        titleText = (TextView) this.findViewById(R.id.titlename);
        titleText.setText("条码支付");
        self = this;
        // Static reference to the most recently created instance of this screen.
        instance = this;
        appConfig = (ApplicationConfig) this.getApplication();
        ApplicationConfig.pendingList.add(this);
        appConfig.setAutoLogin(false);
        qrCodeText = (TextView) findViewById(R.id.qrCodePaymentText);
        qrCodeImage = (ImageView) findViewById(R.id.qrCodeImage);
        changePointImage = (ImageView) findViewById(R.id.changePoint);
        Display display = getWindowManager().getDefaultDisplay();
        // For example, a 1080 by 1920 display gives qrSize 1047 and qrHeight 768, using integer
        // division.
        qrSize = (display.getWidth() * 97) / 100;// 确定二维码尺寸大小
        qrHeight = (display.getHeight() * 2) / 5;// 确定条形码尺寸
        // Touching the image is handled by QrCodeTouchListener, which gets this activity.
        qrCodeImage.setOnTouchListener(new QrCodeTouchListener(QrCodePaymentActivity.this));
        intentExtras = getIntent().getExtras();
        // An empty Bundle replaces missing extras so later reads of intentExtras do not meet null.
        if (intentExtras == null) {
            intentExtras = new Bundle();
        }

        // 获取订单
        this.fetchOrder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back event, so holding the key does not finish the screen more
        // than once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            keepPolling = false;
            uiHandler.removeCallbacks(pollTask);
            // When the launching intent carried a "qrcodePayment" extra, MainActivity is started
            // before this screen finishes.
            final String exit = getIntent().getStringExtra("qrcodePayment");
            if (exit != null) {
                Intent intent = new Intent();
                intent.setClass(self, MainActivity.class);
                startActivity(intent);
            }
            self.finish();
            return true;
        }
        // Other keys are reported as not handled and are not passed to the superclass.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the Application reference each time the screen returns to the foreground.
        appConfig = (ApplicationConfig) this.getApplication();
    }

    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        try {
            // Each call flips the display between QR code and barcode; encoding errors are only
            // printed, so the previous image stays.
            showQrCode(barcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
