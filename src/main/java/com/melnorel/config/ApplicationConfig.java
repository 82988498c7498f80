package com.melnorel.config;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.talrolor.pay.util.MerchantInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The application: the server address setting, the app-wide flags and the session's account
 * data that the screens share. Several getter and setter names of the screens stand for one
 * value; each value is one field here.
 */
public class ApplicationConfig extends Application {

	/** The payment server's address: the system property pay.server, else this machine's stand-in. */
	public static String serverUrl = System.getProperty("pay.server", "http://127.0.0.1:8180");

	public static final boolean ENABLED_NET_TYPES = true;
	public static boolean enabled = true;
	public static boolean cnflag = true;
	public static boolean networkEnabledFromUser = true;
	public static boolean ready;
	public static boolean isReady;
	public static boolean isExit;
	public static int retryCount;
	public static int mainReturnCount;
	public static List<Activity> pendingList = new ArrayList<Activity>();
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static HashMap<String, MerchantInfo> extraMap = new HashMap<String, MerchantInfo>();
	public static MerchantInfo payHelper = new MerchantInfo();

	// the client's own values, sent in every request head
	private String version, ua, imei, mcid, plat = "3", source = "1", netType, deviceId;
	private int sdkVersion = Build.VERSION.SDK_INT;
	private int screenWidth;
	private Integer serialNo = 0;

	// the session: what login and the balance query answer (until then, what a new account has)
	private String sessionId, phone, loginPassword, displayName, publicKey;
	private String realNameFlag, accountStatus = "0", avoidPasswordFlag = "0", bindFlag, shortcutOpenFlag;
	private String yyBindFlag, yyBank, monthLimit, systemMonthLimit, discountRate, provinceCode, ssoUrl;
	private String drawTotalBalance, availableTotalBalance, undrawTotalBalance, redPacketBalance;
	private String subAccountBalance, drawFrozenBalance, settleBalance, voucherBalance = "0", totalRecordNum;
	private String huacaiUrl, wapLifeUrl, wapBuy, gameCharge, cardHolder, ticket, bindMac, loginFlag;
	private String contacts, serviceParam, pushUserId;
	private int orderCount, messageCount;
	private Intent savedIntent;

	// screen and request states
	private boolean autoLogin = true, busy, requesting, submitting, processing, inProgress;
	private boolean drawerOpen, initialized, faceVerified, pinSet, needRefresh;
	private boolean nfcStarted, hasLimit, signed, locked, checkingVersion, couponActionStarted;
	private boolean forceUpdate, payPasswordValid, payingInfoOpen, requestFlag;

	@Override
	public void onCreate() {
		super.onCreate();
		ua = Build.MODEL;
		imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (imei == null) {
			// as an emulator reports it
			imei = "000000000000000";
		}
		deviceId = imei;
		mcid = imei;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "1.0";
		}
	}

	public String getServerUrl() { return serverUrl; }

	public String getVersion() { return version; }
	public void setVersion(String value) { version = value; }
	public String getUa() { return ua; }
	public String getUserAgent() { return ua; }
	public void setUa(String value) { ua = value; }
	public String getImei() { return imei; }
	public String getMcId() { return mcid; }
	public String getMcid() { return mcid; }
	public String getPlat() { return plat; }
	public String getSource() { return source; }
	public String getNetType() { return netType; }
	public void setNetworkType(String value) { netType = value; }
	public String getClientDeviceId() { return deviceId; }
	public String getDeviceModel() { return Build.MODEL; }
	public int getSdkVersion() { return sdkVersion; }
	public void setSdkVersion(int value) { sdkVersion = value; }
	public int getScreenWidth() { return screenWidth; }
	public Integer getSerialNo() { return serialNo; }
	public int getSerialNumber() { return serialNo; }
	public void setSerialNo(Integer value) { serialNo = value; }

	// session id
	public String getSessionId() { return sessionId; }
	public void setSessionId(String value) { sessionId = value; }

	// the logged-in phone number
	public String getMobileNo() { return phone; }
	public String getMobileNumber() { return phone; }
	public String getPhoneNumber() { return phone; }
	public String getLoginAccount() { return phone; }
	public String getUserPhone() { return phone; }
	public String getUserAccount() { return phone; }
	public String getAccountId() { return phone; }
	public void setMobileNo(String value) { phone = value; }

	// the login password typed at login, kept for the counter-payment re-login
	public String getLoginPassword() { return loginPassword; }
	public void setLoginPassword(String value) { loginPassword = value; }

	// ISBIND: counter payment bound to this device ("1") or not ("0")
	private String isBind = "0";
	public String getIsBind() { return isBind; }
	public void setIsBind(String value) { isBind = value; }

	// "(name)phone" shown in the account drawers
	public String getAccountDisplayName() { return displayName; }
	public void setAccountDisplayName(String value) { displayName = value; }
	public void setDisplayName(String value) { displayName = value; }
	public void setUserDisplayName(String value) { displayName = value; }

	// the server's RSA modulus that passwords are encrypted with
	public String getEncryptKey() { return publicKey; }
	public void setPublicKey(String value) { publicKey = value; }

	// RELFLG: "00" not real-name, "01" real-name, "02" real-name not certified
	public String getRealNameState() { return realNameFlag; }
	public String getRealNameStatus() { return realNameFlag; }
	public String getRealNameFlag() { return realNameFlag; }
	public void setRelFlag(String value) { realNameFlag = value; }

	// KTOPNFLG: shortcut payment opened ("Y") or not ("N")
	public String getShortcutContractFlag() { return shortcutOpenFlag; }
	public void setOpenFlag(String value) { shortcutOpenFlag = value; }
	public void setShortcutOpenFlag(String value) { shortcutOpenFlag = value; }
	public void setShortcutContractFlag(String value) { shortcutOpenFlag = value; }

	public String getAccountStatus() { return accountStatus; }
	public void setAccountStatus(String value) { accountStatus = value; }
	public String getAvoidPasswordFlag() { return avoidPasswordFlag; }
	public void setAvoidPasswordFlag(String value) { avoidPasswordFlag = value; }
	public String getBindCardFlag() { return yyBindFlag; }
	public void setYyBindFlag(String value) { yyBindFlag = value; }
	public void setBindFlag(String value) { bindFlag = value; }
	public String getBindBankInfo() { return yyBank; }
	public void setBindBank(String value) { yyBank = value; }
	public void setYyBank(String value) { yyBank = value; }
	public String getMonthPayLimit() { return monthLimit; }
	public String getMonthlyLimit() { return monthLimit; }
	public void setMonthPayLimit(String value) { monthLimit = value; }
	public void setSystemMonthLimit(String value) { systemMonthLimit = value; }
	public void setDiscountRate(String value) { discountRate = value; }
	public void setProvinceCode(String value) { provinceCode = value; }
	public void setSsoUrl(String value) { ssoUrl = value; }

	// balances
	public String getAvailableBalance() { return drawTotalBalance; }
	public String getBalanceText() { return drawTotalBalance; }
	public String getDrawTotalBalance() { return drawTotalBalance; }
	public String getDisplayBalance() { return drawTotalBalance; }
	public String getPayableAmount() { return drawTotalBalance; }
	public void setDrawTotalBalance(String value) { drawTotalBalance = value; }
	public void setDrawableTotalBalance(String value) { drawTotalBalance = value; }
	public void setDrawableBalance(String value) { drawTotalBalance = value; }
	public void setDrwTotBal(String value) { drawTotalBalance = value; }
	public void setWithdrawBalance(String value) { drawTotalBalance = value; }
	public void setAvailableTotalBalance(String value) { availableTotalBalance = value; }
	public void setAvlTotBal(String value) { availableTotalBalance = value; }
	public void setUndrawTotalBalance(String value) { undrawTotalBalance = value; }
	public void setUndrawableTotalBalance(String value) { undrawTotalBalance = value; }
	public void setUdrwTotBal(String value) { undrawTotalBalance = value; }
	public String getElectronicVoucherBalance() { return redPacketBalance; }
	public String getRedPacket() { return redPacketBalance; }
	public void setAvailableRedBalance(String value) { redPacketBalance = value; }
	public void setAvlRedBal(String value) { redPacketBalance = value; }
	public void setAvlRedBalance(String value) { redPacketBalance = value; }
	public void setRedPacketBalance(String value) { redPacketBalance = value; }
	public void setSubAccountBalance(String value) { subAccountBalance = value; }
	public void setSubActBal(String value) { subAccountBalance = value; }
	public void setDrawFrozenBalance(String value) { drawFrozenBalance = value; }
	public void setFrozenBalance(String value) { drawFrozenBalance = value; }
	public void setDrwFrzBal(String value) { drawFrozenBalance = value; }
	public String getSettleBalance() { return settleBalance; }
	public void setSettleBalance(String value) { settleBalance = value; }
	public void setSettlementBalance(String value) { settleBalance = value; }
	public void setStlBal(String value) { settleBalance = value; }
	public void setStlBalance(String value) { settleBalance = value; }
	public String getVoucherBalance() { return voucherBalance; }
	public void setVoucherBalance(String value) { voucherBalance = value; }
	public void setTotalRecordNum(String value) { totalRecordNum = value; }

	// addresses from the version check
	public String getWapBuy() { return wapBuy; }
	public void setWapBuy(String value) { wapBuy = value; }
	public void setWapBuyUrl(String value) { wapBuy = value; }
	public void setHuacaiUrl(String value) { huacaiUrl = value; }
	public void setWapLifeUrl(String value) { wapLifeUrl = value; }
	public void setGameCharge(String value) { gameCharge = value; }
	public void setGameChargeUrl(String value) { gameCharge = value; }

	// the WAP address that a single sign-on query answers (SSOURL), kept while its page opens
	private String ssoWapUrl;
	public String getSsoWapUrl() { return ssoWapUrl; }
	public void setSsoWapUrl(String value) { ssoWapUrl = value; }

	public void setCardHolder(String value) { cardHolder = value; }
	public void setTicket(String value) { ticket = value; }
	public void setBindMac(String value) { bindMac = value; }
	public void setLoginFlag(String value) { loginFlag = value; }
	public void setLoginFlag(boolean value) { loginFlag = String.valueOf(value); }
	public String getPushUserId() { return pushUserId; }
	public String getContacts() { return contacts; }
	public String getServiceParam() { return serviceParam; }
	// the order count (REC_NUM of 2201130) and the message count (RECNUM of 2201135) the main screen asks for
	public int getOrderCount() { return orderCount; }
	public void setOrderCount(int value) { orderCount = value; }
	public int getMessageCount() { return messageCount; }
	public void setMessageCount(int value) { messageCount = value; }
	// set once the main screen's first order list reply has been handled
	private boolean orderListLoaded;
	public boolean isOrderListLoaded() { return orderListLoaded; }
	public void setOrderListLoaded(boolean value) { orderListLoaded = value; }
	public Intent getSavedIntent() { return savedIntent; }
	public void setSavedIntent(Intent value) { savedIntent = value; }
	public Intent getPendingIntent() { return savedIntent; }
	public void setPendingIntent(Intent value) { savedIntent = value; }

	// A screen's click guard is one field under the names that its button sets and that its
	// reply, onResume or field checks clear.
	public boolean isAutoLogin() { return autoLogin; }
	public void setAutoLogin(boolean value) { autoLogin = value; }
	public boolean isBusy() { return busy; }
	public void setBusy(boolean value) { busy = value; }
	public boolean isRequesting() { return requesting; }
	public void setRequesting(boolean value) { requesting = value; }
	public boolean isSubmitting() { return submitting; }
	public void setSubmitting(boolean value) { submitting = value; }
	public boolean isProcessing() { return processing; }
	public void setProcessing(boolean value) { processing = value; }
	public boolean isInProgress() { return inProgress; }
	public void setInProgress(boolean value) { inProgress = value; }
	public boolean isClickLocked() { return inProgress; }
	public void setClickLocked(boolean value) { inProgress = value; }
	public boolean isConfirming() { return submitting; }
	public void setConfirming(boolean value) { submitting = value; }
	public void setLoading(boolean value) { autoLogin = value; }
	public boolean isDrawerOpen() { return drawerOpen; }
	public boolean isSmsVerified() { return drawerOpen; }
	public void setDrawerOpen(boolean value) { drawerOpen = value; }
	public void setDrawerOpened(boolean value) { drawerOpen = value; }
	public void setDrawerExpanded(boolean value) { drawerOpen = value; }
	public void setSmsVerified(boolean value) { drawerOpen = value; }
	public boolean isInitialized() { return initialized; }
	public boolean isAccountInfoReady() { return initialized; }
	public void markInitialized() { initialized = true; }
	public void initAccountInfo() { initialized = true; }
	public boolean isFaceVerified() { return faceVerified; }
	public void setFaceVerified(boolean value) { faceVerified = value; }
	public boolean isPinSet() { return pinSet; }
	public void setPinSet(boolean value) { pinSet = value; }
	public boolean isNeedRefresh() { return needRefresh; }
	public void setNeedRefresh(boolean value) { needRefresh = value; }
	public boolean isNfcStarted() { return nfcStarted; }
	public void setNfcStarted(boolean value) { nfcStarted = value; }
	public boolean isHasLimit() { return hasLimit; }
	public void setHasLimit(boolean value) { hasLimit = value; }
	public boolean isSigned() { return signed; }
	public void setSigned(boolean value) { signed = value; }
	public void setLocked(boolean value) { locked = value; }
	public void setCheckingVersion(boolean value) { checkingVersion = value; }
	public void setCouponActionStarted(boolean value) { couponActionStarted = value; }
	public void setForceUpdate(boolean value) { forceUpdate = value; }
	public void setIdle(boolean value) { processing = value; }
	public void setInBackground(boolean value) { inProgress = value; }
	public void setLoginRequired(boolean value) { autoLogin = value; }
	public void setPasswordVerified(boolean value) { submitting = value; }
	public void setPaused(boolean value) { submitting = value; }
	public void setPayFlag(boolean value) { submitting = value; }
	public void setPayPasswordValid(boolean value) { payPasswordValid = value; }
	public void setPayingInfoOpen(boolean value) { payingInfoOpen = value; }
	public void setRealNameQueried(boolean value) { requesting = value; }
	public void setRefreshFlag(boolean value) { autoLogin = value; }
	public void setRequestFlag(boolean value) { requestFlag = value; }
	public void setTimedOut(boolean value) { processing = value; }
}
