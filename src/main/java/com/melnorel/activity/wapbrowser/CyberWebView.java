/*
 * WebView subclass that sends every page load through Worker tasks rather than loading directly:
 * openUrl and clicked links queue type 0 tasks, while JavaScript calls on the "submit_obj" bridge
 * build a FormManager and queue type 1 (post) or type 2 (get) tasks. Page start and finish events
 * reach the activity's handler as messages 3 and 1. The back key walks the shared backpage list,
 * queueing the previous page again, and finishes the activity and any payment screens once history
 * runs out.
 */
package com.melnorel.activity.wapbrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnorel.config.ApplicationConfig;

import java.util.List;

public class CyberWebView extends WebView {
	CyberWebView self = this;
	/**
	 * Set in onPageStarted, so it holds the latest url WebView began to load, not necessarily one
	 * that finished.
	 */
	String currentUrl = null;
	private String ua = null;
	Handler handler = null;
	Worker worker = null;
	private ApplicationConfig app;


	public String getCurrentUrl() {
		return currentUrl;
	}

	public String getUA() {
		return ua;
	}

	public CyberWebView(Context cxt, Handler handler, Worker worker,
			ApplicationConfig app) {
		super(cxt);
		this.handler = handler;
		this.worker = worker;
		this.app = app;

		// Read once at construction from the view's settings.
		ua = this.getSettings().getUserAgentString();

	}

	/*
	 * initial the web view
	 */
	public void initWebView() {
		this.getSettings().setJavaScriptEnabled(true);// support javascript
		this.setHorizontalScrollBarEnabled(false);
		this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		// handle the custom interface methods
		this.addJavascriptInterface(new SubmitForm(this), "submit_obj");
		this.getSettings().setBuiltInZoomControls(true);

		this.getSettings().setSupportZoom(true);

		this.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				System.out.println("...onPageFinished..." + url);

				// Message 1 hides the progress dialog once a page finishes.
				handler.sendEmptyMessage(1);

				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				System.out.println("...onPageStarturl..." + url);
				currentUrl = url;

				// Message 3 carries the starting url to the activity's handler.
				Message msg = new Message();
				msg.what = 3;
				msg.obj = url;
				handler.sendMessage(msg);

			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL certificate error cancels the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				System.out.println("...shouldOverrideUrlLoading[" + url + "]");

				// Returning true keeps WebView from loading the link itself, so the url goes
				// through the worker like any other load.
				openUrl(url);

				return true;

			}

		});

		this.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
			}
		});

	}

	// set the back key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (canGoBack()) {
				System.out.println("this is can goback************");
				CyberWapBrowserAc.getInstance();
				List list = CyberWapBrowserAc.backpage;
				System.out.println("page back list size is #########"
						+ list.size());
				// a redirect (302) page alone before this one leaves the browser too
				if (list.size() <= 1
						|| (list.size() == 2 && ((BackPageType) list.get(0)).getAuto() == 302)) {
					// Exit path: pending worker tasks are removed, then the dialogs, this activity
					// and any live payment activity are closed.
					this.worker.removealltask();
					CyberWapBrowserAc.getInstance().ad.dismiss();
					CyberWapBrowserAc.getInstance().pd.dismiss();
					CyberWapBrowserAc.getInstance().finish();
					if(com.melnorel.activity.ipos.IposMobileBankPaymentActivity.instance!=null){
						com.melnorel.activity.ipos.IposMobileBankPaymentActivity.instance.finish();
					}
					if(com.melnorel.activity.ipos.IposMobileBankWapPaymentActivity.instance!=null){
						com.melnorel.activity.ipos.IposMobileBankWapPaymentActivity.instance.finish();
					}
					return true;
				} else {
					// Example with [A, B, C]: C, the current page, is removed and B is reopened;
					// if B is marked 302, B is removed as well and A is reopened, leaving [A]. The
					// guard above keeps list.get(size - 2) in range after that second removal.
					BackPageType backpage = (BackPageType) list
							.get(list.size() - 2);
					list.remove(list.size() - 1);
					// system post
					if (backpage.getAuto() == 302) {
						backpage = (BackPageType) list.get(list.size() - 2);
						list.remove(list.size() - 1);
					}
					// Any dotype other than 0 or 1 queues nothing but still consumes the key. Both
					// data arrays end with an extra true that the two-element array built by
					// openUrl lacks.
					if (backpage.getDotype() == 0) {
						try {
							Task t = new Task();
							t.setType(0);
							t.setData(new Object[] { backpage.getUrl(), this,
									true });
							this.worker.addTask(t);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (backpage.getDotype() == 1) {
						try {
							Task t = new Task();
							t.setType(1);
							t.setData(new Object[] { backpage.getLocation(),
									backpage.getForm(), self, true });
							this.worker.addTask(t);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return true;
				}

			} else {
				// When WebView has no history of its own, the activity closes whatever the
				// backpage list holds.
				System.out.println("this is not can gobakc**************");
				// there is the unique task, so will auto kill this thread after
				// this while loop

				CyberWapBrowserAc.getInstance().ad.dismiss();
				CyberWapBrowserAc.getInstance().pd.dismiss();
				CyberWapBrowserAc.getInstance().finish();
				if(com.melnorel.activity.ipos.IposMobileBankPaymentActivity.instance!=null){
					com.melnorel.activity.ipos.IposMobileBankPaymentActivity.instance.finish();
				}
				if(com.melnorel.activity.ipos.IposMobileBankWapPaymentActivity.instance!=null){
					com.melnorel.activity.ipos.IposMobileBankWapPaymentActivity.instance.finish();
				}
				return true;
			}
		} else {
			// Keys other than back get the default WebView handling.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/*
	 * queue a task on the worker thread to open the url
	 */
	public void openUrl(String url) {
		// Only queues a type 0 task holding the url and this view and returns; the load happens
		// when the worker runs the task.
		Task t = new Task();
		t.setType(0);
		t.setData(new Object[] { url, this });
		worker.addTask(t);
	}

	/**
	 * State persists between calls: a page script calls getForm and setLocation, then setElement
	 * once per field, then doGet or doPost. setElement needs getForm to have run first, because it
	 * adds to fm directly.
	 */
	final class SubmitForm {
		private FormManager fm = null;
		private String currentLocation = null;
		final CyberWebView webView;

		SubmitForm(CyberWebView cyberWebView) {
			this.webView = cyberWebView;
		}

		@JavascriptInterface
		public final void doGet() {
			Task t = new Task();
			t.setType(2);
			// GET is type 2 and POST is type 1, both carrying location, form and view; message 0
			// shows the spinner while the task waits.
			t.setData(new Object[] { currentLocation, fm, webView.self });
			webView.worker.addTask(t);
			webView.handler.sendEmptyMessage(0);
		}

		@JavascriptInterface
		public final void doPost() {
			Task t = new Task();
			t.setType(1);
			t.setData(new Object[] { currentLocation, fm, webView.self });
			webView.worker.addTask(t);
			webView.handler.sendEmptyMessage(0);
		}

		@JavascriptInterface
		public final void getForm(String name, String action) {
			System.out.println("@@@@@ FORM : " + name + "    Action : "
					+ action);
			// Replaces the previous form, discarding any elements added to it.
			fm = FormManager.getInstance(name, action);
		}

		@JavascriptInterface
		public final void setLocation(String location) {
			System.out.println("location=" + location);
			currentLocation = location;
		}

		public final void setAction(String action) {
			System.out.println("!!!!!!!   Submit Form Action is : " + action);
			// With no form yet the call changes nothing.
			if (null != fm) {
				fm.setAction(action);
			}
		}

		@JavascriptInterface
		public final void setElement(String name, String type, String value) {
			// Fields without a name are skipped. INPUT and SELECT fields are always sent, with
			// null becoming an empty string, while other types are sent only with a non-empty
			// value: ("q", "INPUT", null) adds q="", ("b", "BUTTON", "") adds nothing.
			if (name == null || name.equals(""))
				return;

			if (type.equalsIgnoreCase("INPUT")
					|| type.equalsIgnoreCase("SELECT")) {
				fm.addElement(name, (null == value ? "" : value));
				System.out.println("#### addElement " + type + "[" + name + "="
						+ value + "]");
			}

			else if (null != value && !value.equals("")) {
				fm.addElement(name, value);
				System.out.println("#### addElement " + type + "[" + name + "="
						+ value + "]");
			}
		}
	}
}
