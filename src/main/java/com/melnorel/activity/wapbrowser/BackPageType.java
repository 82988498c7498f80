/*
 * Holds one entry of the browser's back-page history. CyberWebView.onKeyDown reads dotype to
 * choose between reopening url (0) and resubmitting form to location (1).
 */
package com.melnorel.activity.wapbrowser;

import org.apache.http.client.HttpClient;

public class BackPageType {
	private String url;
	private int dotype;
	/**
	 * Only compared against 302, which marks a redirect entry that back navigation skips over.
	 */
	private int auto;
	private FormManager form;
	private HttpClient hc;
	private String location;

	public int getAuto() {
		return auto;
	}

	public int getDotype() {
		return dotype;
	}

	public FormManager getForm() {
		return form;
	}

	public HttpClient getHc() {
		return hc;
	}

	public String getLocation() {
		return location;
	}

	public String getUrl() {
		return url;
	}

	public void setAuto(int auto) {
		this.auto = auto;
	}

	public void setDotype(int dotype) {
		this.dotype = dotype;
	}

	public void setForm(FormManager form) {
		this.form = form;
	}

	public void setHc(HttpClient hc) {
		this.hc = hc;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
