/*
 * Holds an app's name, key, secret, version, channel and numeric code as mutable fields, each read
 * and written through its own accessor with no checks, so any string field may be null until it is
 * set.
 */
package com.talrolor.pay.util;

public final class AppInfo {
	private String appName;
	private String appKey;
	private String appSecret;
	private String appVersion;
	private String appChannel;
	/**
	 * Stays 0 until setAppCode runs, since an int field has no null state to mark it as unset.
	 */
	private int appCode;
	
	public final void setAppChannel(String appChannel) {
		this.appChannel = appChannel;
	}
	
	public final String getAppChannel() {
		return appChannel;
	}
	
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	
	public final String getAppName() {
		return appName;
	}
	
	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public final String getAppKey() {
		return appKey;
	}
	
	public final void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
	
	public final String getAppSecret() {
		return appSecret;	
	}
	
	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public final String getAppVersion() {
		return appVersion;
	}
	
	public final int getAppCode() {
		return appCode;
	}
	
	public final void setAppCode(int appCode) {
		this.appCode = appCode;
	}
}
