/*
 * Activity hosting a CyberWebView that first opens the url passed in the launching intent's
 * extras. The view and a Worker post numbered messages to a Handler on the UI thread, which shows
 * or hides the progress dialog, stops loading, reopens urls or loads stored page data. The static
 * self reference, url and backpage list let other classes reach the running instance and its
 * history, and backpage is emptied on each create.
 */
package com.melnorel.activity.wapbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.config.ApplicationConfig;

import java.util.ArrayList;
import java.util.List;

public class CyberWapBrowserAc extends Activity {
	/**
	 * Set first thing in onCreate and cleared in onDestroy only while it still points at this
	 * instance, so a newer activity created before an older one is destroyed keeps its reference.
	 */
	private static CyberWapBrowserAc self = null;// save the browser instance

	public static CyberWapBrowserAc getInstance() {
		return self;
	}

	/*
	 * check whether the current APN is cmwap
	 */
	public static boolean isCMWAP() {
		// Returns false with no running activity, because the connectivity service is reached
		// through the instance's context.
		if (getInstance() == null) {
			return false;
		}
		NetworkInfo info = ((ConnectivityManager) getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		// For mobile networks the extra info is the APN name; the match against "cmwap" is exact
		// and case-sensitive.
		String currentAPN = info.getExtraInfo();
		System.out.println("ACTIVITY IS currentAPN #########" + currentAPN);
		if (currentAPN == null || currentAPN == "") {
			return false;
		}
		return currentAPN.equals("cmwap");
	}

	// the home page which need to open
	public static String url = null;
	/**
	 * Raw list of BackPageType entries, shared with the Worker and read by CyberWebView.onKeyDown;
	 * being static it outlives one activity, so onCreate clears it.
	 */
	public static List backpage = new ArrayList();

	CyberWebView webview = null;
	Handler handler = null;
	public ProgressDialog pd;
	public AlertDialog ad = null;

	Worker worker = null;
	private ApplicationConfig app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		self = this;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webviewpro);
		LinearLayout webviewpraent = (LinearLayout) findViewById(R.id.webviewpraent);
		Button buck = (Button) findViewById(R.id.backapp);
		app = (ApplicationConfig) this.getApplication();
		buck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closing also finishes either payment activity whose static instance is set, so
				// those screens close along with this one.
				ad.cancel();
				ad.dismiss();
				pd.cancel();
				pd.dismiss();
				finish();
				if(com.melnorel.activity.ipos.IposMobileBankPaymentActivity.instance!=null){
					com.melnorel.activity.ipos.IposMobileBankPaymentActivity.instance.finish();
				}
				if(com.melnorel.activity.ipos.IposMobileBankWapPaymentActivity.instance!=null){
					com.melnorel.activity.ipos.IposMobileBankWapPaymentActivity.instance.finish();
				}
			}
		});

		// handle the message of worker
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					// Message codes: 0 shows the spinner only while a view exists and the activity
					// is not finishing, 1 and 4 hide it, 2 stops loading, 5 hides both dialogs.
					case 0:// start the progress dialog
						pd.setMessage("加载中,请稍后 ... ");
						if ((webview != null) && !isFinishing()) {
							pd.show();
						}
						break;
					case 1:// hide the progress dialog
						pd.hide();
						break;
					case 2:// stop the web load page
						if ((webview != null) && !isFinishing()) {
							webview.stopLoading();
						}
						break;
					case 3:
						Object url = msg.obj;
						break;
					case 4:
						pd.hide();
						break;
					case 5:
						pd.hide();
						ad.hide();
						break;
					case 6:
						// obj must be a url String; it is queued again through openUrl, then focus
						// is requested so the page can take key input.
						String u = (String) msg.obj;
						webview.openUrl(u);

						webview.setFocusableInTouchMode(true);
						webview.setFocusable(true);
						webview.requestFocus();
						break;
					case 7:

						// view add history
						String[] item_data = (String[]) msg.obj;
						try {
							webview
									.loadDataWithBaseURL(item_data[0],
											item_data[1], item_data[2],
											item_data[3], item_data[4]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}
				}
				super.handleMessage(msg);
			}
		};

		// The Worker is built before the view because CyberWebView queues every load on it; both
		// share the handler, and the Worker also gets the static backpage list.
		worker = new Worker(handler, backpage);

		webview = new CyberWebView(this, handler, worker, app);
		// add view to parent layout
		webview.initWebView();
		webviewpraent.addView(webview);

		// pd and ad are built here and used by the back button, the handler and
		// CyberWebView.onKeyDown.
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface ad, int i) {
				// Pressing OK posts message 5, which hides both the progress and alert dialogs.
				handler.sendEmptyMessage(5);
			}
		});

		ad = builder.create();

		// Requires the launching intent to carry a "url" extra.
		Bundle bundle = this.getIntent().getExtras();
		url = bundle.getString("url");
		// Emptied before the first load so history from an earlier browser session does not drive
		// back navigation.
		backpage.clear();
		// load front page
		webview.openUrl(url);
	}

	@Override
	protected void onDestroy() {
		if (self == this) {
			self = null;
		}
		super.onDestroy();
	}

}
