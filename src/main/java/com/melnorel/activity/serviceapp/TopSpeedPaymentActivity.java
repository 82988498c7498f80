/*
 * Shows the 柜台付 payment barcode, keeps it current with the server, and offers a grid menu that
 * includes closing the service. onCreate reads the latest TransactionInfo saved by
 * TopSpeedPaymentDbHelper. With a network it asks the server for a fresh barcode. Offline, it
 * draws the stored barcode as a rotated CODE_128 image and queries that barcode's status. The
 * fields mobileNo and barcode are copied from that record and feed the requests. While offline,
 * queryBarcodeStatus schedules PaymentTimerTask on RefreshHandler five seconds later, and the back
 * key cancels that pending task.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The purpose of this class is to show, refresh and update the 柜台付
 * barcode. It also sends the request for closing 柜台付.
 * 
 */
public class TopSpeedPaymentActivity extends BaseActivity {
	ApplicationConfig config;
	Bundle extras;
	TextView limitMoneyTextView;
	TextView usableMoneyTextView;
	private ImageView qrCodeImageView;
	private Button functionButton;
	private LinearLayout qrCodeLayout; // 二维码信息布局
	private int qrCodeWidth; // 二维码宽
	private int qrCodeHeight; // 二维码高
	AlertDialog menuDialog; // 功能菜单
	TopSpeedPaymentDbHelper cardInfoManager; // 获取用户交易信息
	TransactionInfo barcodeInfo;// 用户交易信息
	String mobileNo; // 用户手机号
	String barcode; // 二维码的条形码
	/**
	 * Both are created with the instance, before onCreate runs. queryBarcodeStatus posts
	 * refreshRunnable on this handler, and onKeyDown removes it.
	 */
	Runnable refreshRunnable = new PaymentTimerTask(this);
	RefreshHandler handler = new RefreshHandler(this);
	private TextView titleTextView;
	/**
	 * Six labels, shown in the menu grid in array order, so a grid position equals the index here.
	 */
	private String[] menuItems = { "刷新条形码", "绑定银行卡", "修改月限额", "帮助中心",
	"关闭柜台付", "取消" };
	/**
	 * Set in every onCreate, so it always refers to the latest created payment screen.
	 */
	public static TopSpeedPaymentActivity instance;
	/**
	 * Holds the same object as this. onKeyDown uses it to start MainActivity and to finish.
	 */
	TopSpeedPaymentActivity self;
	Matrix rotateMatrix = new Matrix(); // 二维码速旋转矩阵

	/**
	 * Builds the adapter for the menu grid.
	 */
	private SimpleAdapter buildMenuAdapter(String[] menuItems) {
		// Each label becomes a one-entry map under itemText, which SimpleAdapter binds to
		// R.id.item_text in item_menu. Six labels give six grid cells.
		List<Map<String, String>> gridViewList = new ArrayList<Map<String, String>>();
		String[] mapKey = new String[] { "itemText" };
		int[] mapId = new int[] { R.id.item_text };
		for (int i = 0; i < menuItems.length; ++i) {
			Map<String, String> map = new HashMap<String, String>();
			map.put(mapKey[0], menuItems[i]);
			gridViewList.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, gridViewList,
				R.layout.item_menu, mapKey, mapId);
		return adapter;
	}

	/**
	 * This method submits the registered cell number to the server for
	 * fetching the barcode.
	 * 
	 * @param mobileNo
	 * @param flag
	 *            If flag = true, then the prompt message indicates that we are
	 *            fetching the barcode from server; otherwise, prompt message
	 *            indicates that the barcode is being updated.
	 */
	final void requestBarcode(String mobileNo, boolean flag) {
		PaymentResponseHandler handler = new PaymentResponseHandler(this, (byte) 0);
		String posturl = config.getServerUrl() + "/CCLIMCA4/2201202.dor";
		Hashtable<String, String> registerTable = new Hashtable<String, String>();
		registerTable.put("HEAD/TXNCD", "2201202"); // 获取条形码
		// The mobile number goes in both HEAD and BODY, and no session id or serial number is
		// sent, unlike closeService.
		registerTable.put("HEAD/MBLNO", mobileNo);
		registerTable.put("BODY/MBLNO", mobileNo);
		// A barcode of "0" is treated as none, and the BARCODE field is left out. barcode must
		// already be non-null (onCreate copies it from the stored record), or equals throws.
		if (!barcode.equals("0"))
			registerTable.put("BODY/BARCODE", barcode);
		Hashtable<String, Hashtable<String, String>> registerHashtable = setHeadTable(registerTable);
		LoadTask registerTask = new LoadTask(
				this, handler, posturl);
		if (flag)// 获取服务端条形码
			registerTask.setMessage("正在从服务端获取条码，请稍候...");
		else
			registerTask.setMessage("正在更新条码，请稍候...");
		registerTask.execute(registerHashtable);
	}

	public static void startRefreshThread() {
		// Every call starts a new MenuKeySender thread. The method is static, so it needs no
		// activity instance.
		MenuKeySender thread = new MenuKeySender();
		thread.start();
	}

@Override
	protected void onResume() {
		super.onResume();
		// Rereads config and the latest stored record on each resume, so the amounts match the
		// database at that moment. As in onCreate, getBrand fills the limit field and getCategory
		// the usable field.
		config = (ApplicationConfig) this.getApplication();
		barcodeInfo = cardInfoManager.queryLatest();
		if (barcodeInfo != null) {
			limitMoneyTextView.setText(barcodeInfo.getBrand());
			usableMoneyTextView.setText(barcodeInfo.getCategory());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	};

	/***
	 * This method queries the server for the current barcode status.
	 */
	final void queryBarcodeStatus() {
		PaymentQueryHandler checkHandler = new PaymentQueryHandler(this, (byte) 0);
		String posturl = config.getServerUrl() + "/CCLIMCA4/2201202.dor";
		Hashtable<String, String> registerTable = new Hashtable<String, String>();
		registerTable.put("HEAD/TXNCD", "2201202"); // 获取条形码
		registerTable.put("HEAD/MBLNO", mobileNo);
		registerTable.put("BODY/MBLNO", mobileNo);
		// Same "0" rule for the barcode as in requestBarcode.
		if (!barcode.equals("0"))
			registerTable.put("BODY/BARCODE", barcode);
		Hashtable<String, Hashtable<String, String>> registerHashtable = setHeadTable(registerTable);
		LoadTask registerTask = new LoadTask(
				this, checkHandler, posturl, true);
		registerTask.setMessage("正在从服务端获取条码状态，请稍候…");
		registerTask.execute(registerHashtable);
		// The request is sent first. Only if detectNetworkType then returns -1, the value onCreate
		// treats as no network, is PaymentTimerTask posted to run after 5000 ms. With a network
		// nothing is scheduled here.
		if (PayUtil.detectNetworkType(TopSpeedPaymentActivity.this,ApplicationConfig.enabled) == -1)
		handler.postDelayed(refreshRunnable, 5000L);
	}

	/**
	 * 终止柜台付
	 */
	public final void closeService() {
		PaymentSuccessHandler handler = new PaymentSuccessHandler(this, (byte) 0);
		String posturl = config.getServerUrl() + "/CCLIMCA4/2201200.dor";
		Hashtable<String, String> registerTable = new Hashtable<String, String>();
		registerTable.put("HEAD/TXNCD", "2201200");
		registerTable.put("HEAD/SESSIONID", config.getSessionId()); // sessionId
		// The digit 1 is appended as text, so a serial number of 42 becomes "421".
		registerTable.put("BODY/SERLNO",config.getSerialNo() + "" + 1);
		// OPRFLG "2" on endpoint 2201200, where the activation screens send "0".
		registerTable.put("BODY/OPRFLG", "2");
		// The mobile number comes from barcodeInfo, so a stored record must exist. When the
		// database has none, barcodeInfo is null and this line throws.
		registerTable.put("BODY/MBLNO", barcodeInfo.getOrderName());
		Hashtable<String, Hashtable<String, String>> registerHashtable = setHeadTable(registerTable);
		LoadTask registerTask = new LoadTask(
				this, handler, posturl);
		registerTask.setMessage("正在关闭柜台付功能,请稍候...");
		registerTask.execute(registerHashtable);
	}
	/***
	 * 根据指定条形码绘制生成二维码
	 * 
	 * @param barcode 条形码
	 */
	public final void showQrCode(String barcode) throws com.google.zxing.WriterException {
		// 生成二维码
		com.google.zxing.common.BitMatrix barMatrix = new com.google.zxing.MultiFormatWriter().encode(
				barcode, com.google.zxing.BarcodeFormat.CODE_128, qrCodeHeight, qrCodeWidth);
		// encode got qrCodeHeight as its width and qrCodeWidth as its height. With a 1000-pixel
		// screen height, that requests a 700×400 bar image, which the rotation below turns into
		// 400×700.
		Bitmap qrCodeBitmap = Bitmap.createBitmap(barMatrix.getWidth(), barMatrix.getHeight(), Bitmap.Config.ARGB_8888);
		// Each set module becomes opaque black and each clear one opaque white, filled pixel by
		// pixel.
		for (int y = 0; y < barMatrix.getHeight(); y++)
			for (int x = 0; x < barMatrix.getWidth(); x++)
				qrCodeBitmap.setPixel(x, y, barMatrix.get(x, y) ? 0xff000000 : 0xffffffff);
		// 旋转90度
		rotateMatrix.setRotate(90f);
		// Builds a second bitmap through the matrix with filtering on. Its width and height are
		// the swapped size of the unrotated one.
		Bitmap rotateBitmap = Bitmap.createBitmap(qrCodeBitmap, 0, 0,
				qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), rotateMatrix,
				true);
		qrCodeImageView.setImageBitmap(rotateBitmap); // 显示二维码
		qrCodeImageView.setVisibility(View.VISIBLE);
		qrCodeLayout.setVisibility(View.VISIBLE);
	}

	/***
	 * 关闭功能提示框
	 */
	public final void showCloseWarning() {
		// A new dialog is built on each call. The confirm and cancel listeners receive both this
		// activity and the dialog.
		AlertDialog closeWarningDialog = new AlertDialog.Builder(this).create();
		// Key presses on the dialog go to BackKeyBlocker.
		closeWarningDialog.setOnKeyListener(new BackKeyBlocker(this));
		closeWarningDialog.setTitle("温馨提示");
		closeWarningDialog.setIcon(R.drawable.tooltip_beep_on_error);
		closeWarningDialog.setMessage("为了您的账户安全，柜台付功能关闭后生成的条码立即失效，并不能用于商家付款，点击“确定”关闭该功能");
		closeWarningDialog.setButton("确 定", new DialogConfirmListener(
				TopSpeedPaymentActivity.this, closeWarningDialog));
		closeWarningDialog.setButton2("取 消", new DialogCancelListener(
				TopSpeedPaymentActivity.this, closeWarningDialog));
		closeWarningDialog.setCanceledOnTouchOutside(true);  //设置外部是可以点击
		closeWarningDialog.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires requestWindowFeature before content is added, so it comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_speed_payment);
		titleTextView = (TextView) findViewById(R.id.titlename);
		titleTextView.setText("柜台付");
		self = this;
		instance = this;
		config = (ApplicationConfig) this.getApplication();
		// Adds this screen to the static pendingList shared through ApplicationConfig.
		ApplicationConfig.pendingList.add(this);
		config.setAutoLogin(false);
		limitMoneyTextView = (TextView) findViewById(R.id.topSpeedLimitMoney);
		usableMoneyTextView = (TextView) findViewById(R.id.topSpeedUsableMoney);
		functionButton = (Button) findViewById(R.id.topSpeedFuncation);
		qrCodeImageView = (ImageView) findViewById(R.id.topSpeedQrCodeImage);
		qrCodeLayout = (LinearLayout) findViewById(R.id.topSpeedLayout);
		functionButton.setOnClickListener(new HelpClickListener(this));

		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		// On a screen 1000 pixels high, this gives a height of 700 and a width of 400. Both values
		// come from the height.
		qrCodeHeight = display.getHeight() * 7 / 10;    //设置二维码的高为屏幕高度的7/10
		qrCodeWidth = display.getHeight() * 2 / 5;      //设置二维码的宽为屏幕高度的2/5
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}

		LayoutInflater factory = getLayoutInflater();
		// The grid layout is inflated once and kept inside menuDialog. onMenuOpened shows the same
		// dialog each time.
		View view = factory.inflate(R.layout.gridview_menu, null);
		menuDialog = new AlertDialog.Builder(this)
		.setView(view)
		.setOnKeyListener(new MenuKeyListener(this))
		.create();

		// The spacing overload with four zeros drops the dialog's padding around the grid.
		menuDialog.setView(view, 0, 0, 0, 0);
		GridView gridView = (GridView) view.findViewById(R.id.gridview);
		SimpleAdapter adapter = buildMenuAdapter(menuItems);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MenuItemClickListener(this));

		// The helper must exist before queryLatest runs here. onResume also relies on it, and
		// Android calls onResume after onCreate.
		cardInfoManager = new TopSpeedPaymentDbHelper(this);
		// 获取最近交易
		barcodeInfo = cardInfoManager.queryLatest();
		// With no saved record nothing is drawn and no request is made, and mobileNo and barcode
		// stay null.
		if (barcodeInfo != null) 
		{
			mobileNo = barcodeInfo.getOrderName();
			barcode = barcodeInfo.getUnit();
			//如果当前有网则请求服务端获取新的条码
			if (PayUtil.detectNetworkType(TopSpeedPaymentActivity.this,ApplicationConfig.enabled) != -1) 
			{
				requestBarcode(mobileNo, true);
			}
			else
			{
				// Offline path: draw the stored barcode, show the stored amounts, then ask for the
				// status. An exception at any step is only printed, and the steps after it are
				// skipped.
				try 
				{
					showQrCode(barcode);
					limitMoneyTextView.setText(barcodeInfo.getBrand());
					usableMoneyTextView.setText(barcodeInfo.getCategory());
					queryBarcodeStatus();       //查询最新的条形码交易状态
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		//如果为关闭柜台付弹出提示
		if(this.getIntent().getStringExtra("topSpeedCloseTopSpeedPayment")!=null)
		{
			showCloseWarning();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item so that the options menu can be opened at all.
		menu.add("menu");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first back event of a press is handled. Repeats and other keys return false.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) 
		{
			// Drops any pending PaymentTimerTask so that it does not run after this screen
			// finishes.
			handler.removeCallbacks(refreshRunnable);
			//返回到主界面
			if(config.getLoginPassword()!=null)
			{
				if(MainActivity.instance!=null)
				{
					MainActivity.instance.finish();
				}
				ApplicationConfig.retryCount = 1;
				Intent intent = new Intent();
				intent.setClass(self, MainActivity.class);
				startActivity(intent);
			}
			self.finish();
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Shows the custom grid dialog instead. Returning false keeps the system options menu from
		// opening.
		menuDialog.show();
		return false;
	}


}
