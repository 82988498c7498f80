package com.melnorel.activity.login;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Turns Wi-Fi on to read the MAC address into the activity, then turns Wi-Fi off again if it was off before.
 */
final class WifiMacAddressThread extends Thread {
	final StartActivity activity;
	private final WifiManager wifiManager;

	WifiMacAddressThread(StartActivity activity, WifiManager wifiManager) {
		this.activity = activity;
		this.wifiManager = wifiManager;
	}

	public void run() {
		final boolean wasEnabled = wifiManager.isWifiEnabled();
		wifiManager.setWifiEnabled(true);
		// Polls at most 10 times, 500 ms apart, which is about 5 s. It stops early once a non-null
		// address is read.
		for (int i = 0; i < 10; i++) {
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			activity.macAddress = wifiInfo.getMacAddress();
			if (activity.macAddress != null) {
				break;
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
			}
		}
		// Runs whether or not an address was found.
		if (!wasEnabled) {
			wifiManager.setWifiEnabled(false);
		}
	}
}
