/*
 * Runs a cashier screen that splits an order's amount among a voucher, red packets, the account
 * balance and a replenishment through a chosen payment mode, then builds the payment request.
 * onCreate reads the order from the intent extras into the Bundle b, which also holds shared
 * state: sorted red-packet arrays, the selected packet ids and amounts and the saved encrypted
 * password pair are put into it, read by the request builders and passed whole to the success
 * screen. The shares are kept as decimal strings (usefulAmount, bonamtSum, needDrawMoney,
 * drawTotal), and refreshAccountPayment recomputes the account share and shortfall from them after
 * the voucher or red-packet choice changes in onCreate or onActivityResult. The static request
 * methods fill Hashtables keyed by paths such as BODY/MBLNO, encrypt the typed password through
 * PayUtil and run them in a LoadTask with a response handler. onPaymentSuccess stores the returned
 * balances and opens the result screen after transaction 2201700.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Many fields have package access because the static request methods and onPaymentSuccess receive
 * the activity as an argument and read or write its fields directly, for example orderNo,
 * needPassword and the Bundle b.
 */
public class IposCashierDeskAllPaymentActivity extends BaseActivity {

    /**
     * Same object as this; the static methods use it as the Context for the success Intent and to
     * finish the screen.
     */
    IposCashierDeskAllPaymentActivity context;
    /**
     * Holds the intent extras, or an empty Bundle when there are none. It doubles as shared state:
     * red-packet arrays, selected packet ids and amounts and the encrypted password pair are put
     * into it, and the whole Bundle is forwarded to the success screen.
     */
    Bundle b;
    /**
     * orderBalance comes from the "jf_balance" extra and is parsed with Float.parseFloat in
     * several places, so it must hold a number.
     */
    String orderNo, orderBalance, goods, accountBalance;

    private TextView businessNameText, businessMoneyText, businessIdText,  voucherMoneyText,  voucherTotalText,
            couponMoneyText,  couponTotalText, drawTotalText,
            replenishmentMoneyText;
    TextView drawMoneyText;
    /**
     * useAccount starts true and useVoucher false; refreshAccountPayment rewrites useAccount on
     * every one of its paths.
     */
    boolean useVoucher, useAccount = true;
    private RelativeLayout voucherPaymentRealtiveLayout, couponPaymentRealtiveLayout, payPasswordRelativeLayout;
    LinearLayout replenishmentLinearLayout;
    private LinearLayout forgetPasswordLinearLayout;
    private LinearLayout businessIdLinearLayout;
    private View lineVoucher, lineCoupon;
    private CheckBox drawMoneyCheckBox;
    private Spinner replenishmentButton;
    EditText passwordEdit;
    Button payButton;
    String[] options;
    /**
     * Shares as decimal strings: usefulAmount is the voucher share, needDrawMoney the share taken
     * from the account balance and drawTotal the shortfall left for replenishment; voucherId names
     * the voucher sent with the cashier request.
     */
    String usefulAmount = "0.00", needDrawMoney = "0.00", voucherId, drawTotal = "0.00";
    private boolean isPrepaid;
    boolean needPassword;
    private LinearLayout cashierDeskPrompt;

    /**
     * Set to the newest instance in onCreate and not cleared anywhere in this class.
     */
    public static IposCashierDeskAllPaymentActivity instance = null;
    ApplicationConfig config;

    /**
     * useordrat is the percentage applied to the "coast" extra and boncntlmt the number of packets
     * counted toward the cap; loadRedPacketInfo replaces these defaults with the extras.
     */
    private String useordrat = "100", usebegamt, useendamt = "0.00", boncntlmt;
    /**
     * Cap on the red-packet value that may be applied; derived in loadRedPacketInfo and
     * applyRedPackets and checked again in onActivityResult.
     */
    double bonlmt = 0;
    /**
     * Red-packet amount applied to the order; "0.00" means none, and requestCashierPayment
     * attaches packets only when it parses to a nonzero value.
     */
    String bonamtSum = "0.00";
    HashMap checkMap = null;
    /**
     * Maps a packet index (Integer) to true for each selected packet; unselected indexes are
     * absent rather than false.
     */
    private HashMap selectedMap = new HashMap();
    private List bonkidList = new ArrayList();
    private List bonamtList = new ArrayList();
    ArrayList itemList;
    private double totalelecharge = 0.00;
    /**
     * Part of the order left after the voucher and red packets; onCreate starts it at the full
     * order amount.
     */
    Float unpaidAmount = 0.0F;
    /**
     * 1 sends the "PICCODE" extra as BODY/PICCODE in requestBonusPurchase, 2 sends the same extra
     * as BODY/MSGPSW; any other value sends neither.
     */
    int verifyType = 1;
    int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipos_cashier_desk_main);

        ((TextView) findViewById(R.id.titlename)).setText("收银台");
        config = (ApplicationConfig) getApplication();
        instance = this;
        context = this;
        ApplicationConfig.pendingList.add(this);
        b = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; the empty Bundle keeps the
        // later getString calls on b itself from failing.
        if (b == null) {
            b = new Bundle();
        }
        orderNo = b.getString("ordno");
        orderBalance = b.getString("jf_balance");
        goods = b.getString("goods");
        // These two goods labels mark a prepaid order, which the branch below limits to the
        // account share alone.
        if (goods.equals("购买电子券") || goods.equals("收付款")) {
            isPrepaid = true;
        } else {
            isPrepaid = false;
        }
        cashierDeskPrompt = (LinearLayout) findViewById(R.id.cashierDeskPrompt);
        // Starts as the full order amount; the voucher and red-packet steps below subtract from it
        // before loadRedPacketInfo reads it.
        unpaidAmount = Float.parseFloat(orderBalance);
        // Balance source: with a saved mobile number and login password the total drawable balance
        // is used; otherwise receive/pay and barcode payment use the settle balance; any other
        // case takes the "drwbal" extra. The result is parsed as a float later, so it must be
        // numeric.
        if (config.getMobileNo() != null && config.getLoginPassword() != null) {
            accountBalance = config.getDrawTotalBalance();
        } else if (goods.equals("收付款") || goods.equals("条码支付")) {
            accountBalance = config.getSettleBalance();
        } else {
            accountBalance = b.getString("drwbal");
        }
        businessNameText = (TextView) findViewById(R.id.businessNameTextView);
        businessMoneyText = (TextView) findViewById(R.id.businessMoney);
        businessIdText = (TextView) findViewById(R.id.businessId);
        drawTotalText = (TextView) findViewById(R.id.accountTotalMoney);
        if (goods.equals("缴话费")) {
            businessNameText.setText("【缴话费】" + b.getString("jf_phone"));
        } else {
            businessNameText.setText(goods);
        }
        businessMoneyText.setText(orderBalance);
        businessIdText.setText(orderNo);
        drawTotalText.setText(accountBalance);
        // Auto-login is turned off here and again on every onResume.
        config.setAutoLogin(false);
        voucherMoneyText = (TextView) findViewById(R.id.voucherPaymentMoney);
        voucherTotalText = (TextView) findViewById(R.id.voucherTotalMoney);
        couponMoneyText = (TextView) findViewById(R.id.electronicPaymentMoney);
        couponTotalText = (TextView) findViewById(R.id.electronicTotalMoney);
        drawMoneyText = (TextView) findViewById(R.id.accountPaymentMoney);
        replenishmentMoneyText = (TextView) findViewById(R.id.replenishmentMoney);
        voucherPaymentRealtiveLayout = (RelativeLayout) findViewById(R.id.voucherPaymentRealtiveLayout);
        couponPaymentRealtiveLayout = (RelativeLayout) findViewById(R.id.electronicPaymentRealtiveLayout);
        payPasswordRelativeLayout = (RelativeLayout) findViewById(R.id.payPasswordRelativeLayout);
        replenishmentLinearLayout = (LinearLayout) findViewById(R.id.replenishmentLinearLayout);
        forgetPasswordLinearLayout = (LinearLayout) findViewById(R.id.cashierDeskForgetPasswordLinearLayout);
        businessIdLinearLayout = (LinearLayout) findViewById(R.id.businessIdLayout);
        // Without an order number the order-id row is hidden.
        if (orderNo == null) {
            businessIdLinearLayout.setVisibility(View.GONE);
        }
        lineVoucher = findViewById(R.id.voucherPaymentLineBetween);
        lineCoupon = findViewById(R.id.electronicPaymentLineBetween);
        drawMoneyCheckBox = (CheckBox) findViewById(R.id.accountPaymentCheckBox);
        replenishmentButton = (Spinner) findViewById(R.id.replenishmentButton);
        passwordEdit = (EditText) findViewById(R.id.cashierDeskPasswordEditText);
        payButton = (Button) findViewById(R.id.cashierDeskButton);
        // Each listener is constructed with this activity; the checkbox state it watches is read
        // back by refreshAccountPayment.
        drawMoneyCheckBox.setOnCheckedChangeListener(new CashierVoucherCheckListener(this));
        forgetPasswordLinearLayout.setOnClickListener(new ResetPayPswClickListener2(this));
        payButton.setOnClickListener(new CashierPayClickListener(this));
        passwordEdit.addTextChangedListener(new PaymentCodeWatcher(this));

        // Prepaid orders hide the voucher, red-packet and replenishment rows, and payment is
        // offered only when the account balance covers the whole order; this branch does not reach
        // initPaymentMode, so needPassword keeps its default false here.
        if (isPrepaid) {
            voucherPaymentRealtiveLayout.setVisibility(View.GONE);
            couponPaymentRealtiveLayout.setVisibility(View.GONE);
            lineVoucher.setVisibility(View.GONE);
            lineCoupon.setVisibility(View.GONE);
            replenishmentLinearLayout.setVisibility(View.GONE);
            drawMoneyCheckBox.setVisibility(View.GONE);
            businessIdLinearLayout.setVisibility(View.GONE);
            // Example: balance 50.00 against an order of 30.00 shows 30.00 as the account share
            // and offers immediate payment; balance 20.00 against 30.00 shows 20.00, hides the
            // password row and pay button and shows the prompt instead.
            if (Float.parseFloat(accountBalance) >= Float.parseFloat(orderBalance)) {
                DecimalFormat df = new DecimalFormat("##0.00");
                drawMoneyText.setText(df.format(Float.parseFloat(orderBalance)));
                payButton.setText("立即付款");
                cashierDeskPrompt.setVisibility(View.GONE);
            } else {
                DecimalFormat df = new DecimalFormat("##0.00");
                drawMoneyText.setText(df.format(Float.parseFloat(accountBalance)));
                payPasswordRelativeLayout.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
                cashierDeskPrompt.setVisibility(View.VISIBLE);
            }
        } else {
            // 设定优惠券显示与否
            if (b.getString("remoteorder") != null) {
                // Only this remote-order label makes the voucher and red-packet rows clickable;
                // any other remoteorder value, or none, hides both rows and their divider lines.
                if (b.getString("remoteorder").equals("远程订单支付")) {
                    couponPaymentRealtiveLayout.setClickable(true);
                    couponPaymentRealtiveLayout.setFocusable(true);
                    couponPaymentRealtiveLayout.setOnClickListener(new CouponListClickListener(this, (byte) 0));
                    // 加上代金券的点击
                    voucherPaymentRealtiveLayout.setClickable(true);
                    voucherPaymentRealtiveLayout.setFocusable(true);
                    voucherPaymentRealtiveLayout.setOnClickListener(new VoucherClickListener(this));
                    // Only the first voucher is preselected, reading "vchamt" and "vchno" together
                    // at index 0.
                    if (b.getStringArray("vchamt") != null) {
                        String[] vchamtlist = b.getStringArray("vchamt");
                        if (vchamtlist.length > 0) {
                            voucherTotalText.setText(config.getVoucherBalance());
                            String[] vchnoList = b.getStringArray("vchno");
                            voucherPaymentRealtiveLayout.setVisibility(View.VISIBLE);
                            usefulAmount = vchamtlist[0];
                            voucherId = vchnoList[0];
                            useVoucher = true;
                            // A voucher worth at least the order is capped at the order amount,
                            // leaving nothing for the account. Example: a 40.00 voucher on a 30.00
                            // order gives usefulAmount "30.00" and unpaidAmount 0.
                            if (Float.parseFloat(usefulAmount) >= Float.parseFloat(orderBalance)) {
                                usefulAmount = orderBalance;
                                voucherMoneyText.setText(orderBalance);
                                drawMoneyText.setText("0.00");
                                needDrawMoney = "0.00";
                                useAccount = false;
                                unpaidAmount = 0.0F;
                            } else {
                                voucherMoneyText.setText(vchamtlist[0]);
                                // Example: order 30.00 and voucher 10.00 leave unpaidAmount 20.0
                                // for red packets and the account.
                                unpaidAmount = Float.parseFloat(orderBalance) - Float.parseFloat(usefulAmount);
                                useAccount = true;
                            }
                        } else {
                            useVoucher = false;
                            voucherPaymentRealtiveLayout.setVisibility(View.GONE);
                            useAccount = true;
                        }
                    } else {
                        useVoucher = false;
                        voucherPaymentRealtiveLayout.setVisibility(View.GONE);
                        useAccount = true;
                    }
                    // Red packets are computed only while something is still unpaid after the
                    // voucher; loadRedPacketInfo sets bonamtSum, which is then shown and
                    // subtracted.
                    if (b.getStringArray("redamt") != null) {
                        if (b.getStringArray("redamt").length > 0) {
                            couponTotalText.setText(config.getRedPacket());
                            couponPaymentRealtiveLayout.setVisibility(View.VISIBLE);
                            if (unpaidAmount > 0) {
                                loadRedPacketInfo();
                                couponMoneyText.setText(new DecimalFormat("##0.00").format(Float.parseFloat(bonamtSum)));
                                // Example: 20.0 unpaid with bonamtSum "5.0" leaves 15.0 unpaid.
                                unpaidAmount = unpaidAmount - Float.parseFloat(bonamtSum);
                                if (unpaidAmount > 0) {
                                    useAccount = true;
                                } else {
                                    useAccount = false;
                                }
                            } else {
                                couponMoneyText.setText("0.00");
                            }
                        } else {
                            couponPaymentRealtiveLayout.setVisibility(View.GONE);
                        }
                    } else {
                        couponPaymentRealtiveLayout.setVisibility(View.GONE);
                    }
                    // refreshAccountPayment recomputes unpaidAmount and useAccount from
                    // orderBalance, usefulAmount and bonamtSum, replacing the values set above;
                    // the intermediate unpaidAmount matters only to the checks above and to
                    // loadRedPacketInfo.
                    refreshAccountPayment();
                } else {
                    voucherPaymentRealtiveLayout.setVisibility(View.GONE);
                    couponPaymentRealtiveLayout.setVisibility(View.GONE);
                    lineVoucher.setVisibility(View.GONE);
                    lineCoupon.setVisibility(View.GONE);
                    refreshAccountPayment();
                }
            } else {
                voucherPaymentRealtiveLayout.setVisibility(View.GONE);
                couponPaymentRealtiveLayout.setVisibility(View.GONE);
                lineVoucher.setVisibility(View.GONE);
                lineCoupon.setVisibility(View.GONE);
                refreshAccountPayment();
            }
            // Receive/pay and barcode payment offer a single replenishment option and set up the
            // spinner and password rules at once; other goods first request the bank-card list
            // (transaction 2201144) for this order, answered to BankCardListHandler.
            if (goods.equals("收付款") || goods.equals("条码支付")) {
                options = new String[]{"手机银行"};
                initPaymentMode();
            } else {
                BankCardListHandler h = new BankCardListHandler(this, (byte) 0);
                String url = config.getServerUrl() + "/CCLIMCA4/2201144.dor";
                Hashtable requestBodyMap = new Hashtable();
                requestBodyMap.put("HEAD/TXNCD", "2201144");
                requestBodyMap.put("HEAD/SESSIONID", config.getSessionId());
                requestBodyMap.put("BODY/SERLNO", config.getSerialNo() + "");
                requestBodyMap.put("BODY/MBLNO", config.getMobileNo());
                requestBodyMap.put("BODY/ORDNO", orderNo);
                // setHeadTable receives the table after the head and body fields are in place, and
                // its return value replaces the table.
                requestBodyMap = setHeadTable(requestBodyMap);
                LoadTask task = new LoadTask(this, h, url);
                task.setProgressMessage("正在访问网络，请稍候...");
                task.execute(requestBodyMap);
            }
        }
    }

    /** The order less the voucher and the red packets, rounded to cents. */
    final float amountAfterCoupons() {
        // Example: order "30.00", voucher "10.00" and red packets "5.5" give 14.5, times 100 is
        // 1450, rounded and divided back to 14.5f; rounding at cents drops float noise such as
        // 14.499999 from the subtraction.
        return Math.round((double) (Float.parseFloat(orderBalance) - Float.parseFloat(usefulAmount) - Float.parseFloat(bonamtSum)) * 100) / 100f;
    }

    /**
     * Splits the unpaid amount between the account balance and a replenishment, updating the
     * texts, the pay button and the share strings later read by the request builders and
     * onPaymentSuccess. Called after each change to the voucher or red packets, in onCreate and
     * onActivityResult.
     */
    final void refreshAccountPayment() {
        unpaidAmount = amountAfterCoupons();
        if (unpaidAmount > 0) {
            // With a zero or negative balance the checkbox is hidden and the whole unpaid amount
            // becomes the replenishment.
            if (Float.parseFloat(accountBalance) > 0) {
                drawMoneyCheckBox.setVisibility(View.VISIBLE);
                if (drawMoneyCheckBox.isChecked()) {
                    useAccount = true;
                    // Example: balance 50.00 and unpaid 14.5 draw 14.50 from the account with
                    // drawTotal "0.00" and no replenishment; needDrawMoney keeps the float's own
                    // text, "14.5".
                    if (Float.parseFloat(accountBalance) >= unpaidAmount) {
                        DecimalFormat df = new DecimalFormat("##0.00");
                        drawMoneyText.setText(df.format(unpaidAmount));
                        needDrawMoney = unpaidAmount + "";
                        drawTotal = "0.00";
                        replenishmentLinearLayout.setVisibility(View.GONE);
                        payButton.setText("立即付款");
                        payButton.setEnabled(true);
                    } else {
                        // Example: balance 10.00 against unpaid 14.5 draws the whole balance and
                        // leaves drawTotal "4.50" for replenishment.
                        drawMoneyText.setText(accountBalance);
                        needDrawMoney = accountBalance;
                        drawTotal = new DecimalFormat("##0.00").format((unpaidAmount - Float.parseFloat(accountBalance)));
                        showReplenishment();
                    }
                } else {
                    // Unchecked box: nothing is drawn from the account and the full unpaid amount
                    // becomes the replenishment.
                    drawMoneyText.setText("0.00");
                    needDrawMoney = "0.00";
                    drawTotal = new DecimalFormat("##0.00").format(unpaidAmount);
                    useAccount = false;
                    showReplenishment();
                }
            } else {
                drawMoneyCheckBox.setVisibility(View.GONE);
                drawMoneyText.setText("0.00");
                needDrawMoney = "0.00";
                drawTotal = new DecimalFormat("##0.00").format(unpaidAmount);
                useAccount = false;
                showReplenishment();
            }
        } else {
            // Voucher and red packets cover the order, so the account row and replenishment are
            // hidden and immediate payment is enabled.
            drawMoneyText.setText("0.00");
            useAccount = false;
            replenishmentLinearLayout.setVisibility(View.GONE);
            payButton.setText("立即付款");
            payButton.setEnabled(true);
            drawMoneyCheckBox.setVisibility(View.GONE);
            needDrawMoney = "0.00";
        }
    }

    /**
     * Set from the selection in applyRedPackets and from the returned total in onActivityResult,
     * where bonamtSum may be clamped below it; requestCashierPayment compares the two to choose
     * REDTOTAL.
     */
    String payRedSum = "0";

    /**
     * Shows the replenishment row with drawTotal and relabels the button "下一步" (next step) in
     * place of immediate payment.
     */
    final void showReplenishment() {
        replenishmentLinearLayout.setVisibility(View.VISIBLE);
        payButton.setText("下一步");
        replenishmentMoneyText.setText(drawTotal);
    }

    /**
     * Fills the replenishment spinner from options, then decides whether a payment password is
     * needed and whether the pay button starts enabled; options must be set before the call.
     */
    final void initPaymentMode() {
        ArrayAdapter adapter = com.talrolor.pay.ui.PayUtil.createSpinnerAdapter(context, options);
        replenishmentButton.setAdapter(adapter);
        replenishmentButton.setPrompt("补款方式");
        replenishmentButton.setOnItemSelectedListener(new BankSelectListener(this));
        // A null getLoginPassword() hides the password field but still sets needPassword. The payment
        // requests then send the pair saved by verifyPassword.
        if (config.getLoginPassword() == null) {
            payPasswordRelativeLayout.setVisibility(View.GONE);
            payButton.setEnabled(true);
            needPassword = true;
        } else
            if ((goods.equals("收付款"))|| (goods.equals("条码支付")) ||(goods.equals("购买电子券"))) {
                // Receive/pay, barcode payment and e-coupon purchase ask for the password, with
                // the button starting disabled.
                payPasswordRelativeLayout.setVisibility(View.VISIBLE);
                payButton.setEnabled(false);
                needPassword = true;
            } else if (redEnabled.equals("1") && voucherEnabled.equals("1") && accountEnabled.equals("1")
                    && Float.parseFloat(orderBalance) <= Float.parseFloat(accountInput)) {
                // The password is skipped only when redEnabled, voucherEnabled and accountEnabled
                // all equal "1" and the order is not above accountInput; these strings are
                // compared with equals and parsed, so they must be set before this runs.
                payPasswordRelativeLayout.setVisibility(View.GONE);
                payButton.setEnabled(true);
                needPassword = false;
            } else {
                payPasswordRelativeLayout.setVisibility(View.VISIBLE);
                payButton.setEnabled(false);
                needPassword = true;
            }
    }
    /**
     * Flags read by initPaymentMode.
     */
    String voucherEnabled, channel;
    String redEnabled, accountEnabled, accountInput;

    /**
     * 加载红包明细列表
     */
    void loadRedPacketInfo() {
        // Reads the red-packet rules from the extras, sorts the packets by "redexpdt", derives the
        // cap bonlmt, preselects packets up to it and lets applyRedPackets turn the selection into
        // bonamtSum. The redpackno, redpacknm, redamt and redexpdt arrays are indexed together, so
        // each must be at least as long as redexpdt.
        useordrat = b.getString("useordrat");
        usebegamt = b.getString("usebegamt");
        useendamt = b.getString("useendamt");
        boncntlmt = b.getString("boncntlmt");
        // Missing rules fall back: usebegamt to "0", useordrat to "100" (all of coast), useendamt
        // to "0.00" and boncntlmt to the number of packets.
        if (usebegamt == null || usebegamt.length() == 0) {
            usebegamt = "0";
        }
        // %最大使用电子券张数为空，默认为全部电子券张数
        if (boncntlmt == null || boncntlmt.length() == 0) {
            boncntlmt = b.getStringArray("redexpdt").length + "";
        }
        if (useordrat == null || useordrat.length() == 0) {
            useordrat = "100";
        }
        if (useendamt == null || useendamt.length() == 0) {
            useendamt = "0.00";
        }
        // First cap: the larger of the unpaid amount and useordrat percent of "coast". Example:
        // unpaid 20.0, coast 30 and useordrat 50 give max(20.0, 15.0) = 20.0.
        bonlmt = PayUtil.max(unpaidAmount.floatValue(),
                Double.parseDouble(b.getString("coast")) * (Double.parseDouble(useordrat) / 100));
        String[] redpackno = b.getStringArray("redpackno");
        String[] redpacknm = b.getStringArray("redpacknm");
        String[] redamt = b.getStringArray("redamt");
        String[] redexpdt = b.getStringArray("redexpdt");
        // Bubble sort on redexpdt read as integers, smallest first, with each swap repeated on
        // redpackno, redpacknm and redamt so one index still describes one packet; every redexpdt
        // value must parse as an int.
        for (int i = 0; i < redexpdt.length; i++) {
            for (int j = 0; j < redexpdt.length - i - 1; j++) {
                if (Integer.valueOf(redexpdt[j]) > Integer.valueOf(redexpdt[j + 1])) {
                    String a = redexpdt[j];
                    redexpdt[j] = redexpdt[j + 1];
                    redexpdt[j + 1] = a;
                    a = redpackno[j];
                    redpackno[j] = redpackno[j + 1];
                    redpackno[j + 1] = a;
                    a = redpacknm[j];
                    redpacknm[j] = redpacknm[j + 1];
                    redpacknm[j + 1] = a;
                    a = redamt[j];
                    redamt[j] = redamt[j + 1];
                    redamt[j + 1] = a;
                }
            }
            totalelecharge += Double.parseDouble(redamt[i]);
        }
        System.out.println("###############totalelecharge" + totalelecharge);
        // 根据张数算出该订单可以使用的电子券张数
        double bonamtval = 0;
        // Adds up the first boncntlmt amounts in sorted order, stopping at the array end when the
        // limit exceeds the packet count. Example: limit 2 and amounts 3, 4, 5 give 7.
        int a = Integer.parseInt(boncntlmt);
        for (int i = 0; i < a; i++) {
            if (i < redamt.length) {
                bonamtval += Double.parseDouble(redamt[i]);
                //将实际需要算出的电子券额度，与根据百分比算出的额度进行比较，谁大取谁
            }
        }
        // The cap becomes the larger of that count-based sum and the first cap; with the examples
        // above, max(7, 20.0) = 20.0.
        bonlmt = PayUtil.max(bonamtval, bonlmt);
        // 初始化电子券checkbox状态
        selectedMap = new HashMap();
        // Preselection walks the sorted packets and selects each while the running total has not
        // passed the cap, so the packet that crosses it is still included. Example: cap 5 and
        // amounts 2, 2, 2, 2 select the first three (running total 6) and skip the fourth.
        float checkCount = 0;
        for (int i = 0; i < redpackno.length; i++) {
            // String.valueOf then parseFloat turns the double cap into a float so it compares with
            // the float running total.
            if (Float.parseFloat(String.valueOf(bonlmt)) - checkCount > 0) {
                selectedMap.put(i, true);
                checkCount += (Float.parseFloat(redamt[i]));
            } else if (Float.parseFloat(String.valueOf(bonlmt)) - checkCount == 0) {
                selectedMap.put(i, true);
                checkCount += (Float.parseFloat(redamt[i]));
            } else if (Float.parseFloat(String.valueOf(bonlmt)) - checkCount < 0) {
                if (i == 0) {
                    selectedMap.put(i, true);
                }
            }
        }
        // 初始化电子券结算信息
        // 更新选择的电子券
        applyRedPackets(redpackno, redamt);
        // The sorted arrays are written back so later readers of the Bundle see the order that the
        // selectedMap indexes refer to.
        b.putStringArray("redpackno", redpackno);
        b.putStringArray("redpacknm", redpacknm);
        b.putStringArray("redamt", redamt);
        b.putStringArray("redexpdt", redexpdt);
        return;
    }

    /**
     * Turns selectedMap into the "bonkid" and "bonamt" Bundle arrays, then computes payRedSum and
     * bonamtSum from them and the cap bonlmt.
     */
    private void applyRedPackets(String[] ids, String[] amounts) {
        int index;

        // Selected indexes are read in the HashMap's iteration order, so bonkid and bonamt follow
        // that order. bonkidList and bonamtList are fields that are cleared here before they are
        // filled. The only call comes from loadRedPacketInfo (onCreate, CouponListClickListener).
        bonkidList.clear();
        bonamtList.clear();
        for (Iterator iterator = selectedMap.keySet().iterator(); iterator.hasNext(); ) {
            index = ((Integer) iterator.next()).intValue();
            bonkidList.add(ids[index] + "");
            bonamtList.add(amounts[index] + "");
        }
        // The lists are copied into equal-size String arrays because the Bundle stores String
        // arrays, not lists.
        String[] bonkidSzie = new String[bonkidList.size()];
        String[] bonamtSize = new String[bonamtList.size()];
        for (int j = 0; j < bonkidList.size(); j++) {
            bonkidSzie[j] = (String) bonkidList.get(j);
            bonamtSize[j] = (String) bonamtList.get(j);
        }
        b.putStringArray("bonkid", bonkidSzie);
        b.putStringArray("bonamt", bonamtSize);

        double dccnt = Double.parseDouble(useendamt);
        System.out.println("总的电子券金额###" + totalelecharge * (Double.parseDouble(useordrat) / 100) + "/电子券上限金额###" + dccnt + "/个数上限金额：###"
                + boncntlmt);
        double bonamtpay = 0;
        // payRedSum becomes bonlmt once the running packet total reaches it. If the total never
        // gets there, payRedSum becomes the total of the selected packets.
        for (int m = 0; m < b.getStringArray("bonkid").length; m++) {
            System.out.println("#############" + m + "||" + Double.parseDouble(b.getStringArray("bonamt")[m]));
            bonamtpay += Double.parseDouble(b.getStringArray("bonamt")[m]);
            // Example: cap 5.0 and selected amounts 2, 2, 2 reach 6.0 at the third, so payRedSum
            // becomes "5.0"; amounts 1 and 2 reach only 3.0 and payRedSum becomes "3.0".
            if (bonamtpay >= bonlmt) {
                payRedSum = String.valueOf(bonlmt);
                break;
            }
            // 使用的电子券金额
        }
        if (bonamtpay < bonlmt) {
            payRedSum = String.valueOf(bonamtpay);
        }
        //更新
        System.out.println("payredeletotal==============" + payRedSum);
        // After the selection, the cap is raised again to at least coast times useordrat percent.
        // bonamtSum takes payRedSum, the selected packets bounded by the earlier cap.
        bonlmt = PayUtil.max(Double.parseDouble(b.getString("coast")) * (Double.parseDouble(useordrat) / 100), bonlmt);

        // "redamt" was just written by loadRedPacketInfo, so on this path bonamtSum takes
        // payRedSum.
        if (b.getStringArray("redamt") != null) {
            bonamtSum = payRedSum;
        } else {
            bonamtSum = "0.00";
        }
    }

    /**
     * Sends transaction 2201193 with the typed password encrypted under the session's encrypt key.
     * The pair is also saved in b as PAYPSW and PAYKEY, which requestOrderPayment and
     * requestCashierPayment send when getLoginPassword() is null, so this must run before those
     * requests in that case.
     */
    public final void verifyPassword() {
        PaymentResultHandler h = new PaymentResultHandler(this, (byte) 0);
        String url = config.getServerUrl() + "/CCLIMCA4/2201193.dor";
        Hashtable body = new Hashtable();
        body.put("BODY/MBLNO", config.getMobileNo());
        body.put("HEAD/TXNCD", "2201193");
        body.put("HEAD/SESSIONID", config.getSessionId());
        String[] keys = PayUtil.encryptCredentials(config.getEncryptKey(), passwordEdit.getText().toString());
        body.put("BODY/PAYPSW", keys[0]);
        body.put("BODY/PAYKEY", keys[1]);
        b.putString("PAYPSW", keys[0]);
        b.putString("PAYKEY", keys[1]);
        body = setHeadTable(body);
        LoadTask task = new LoadTask(this, h, url);
        task.execute(body);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no key repeat finishes the screen and consumes the event; repeated back
        // presses and every other key return false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    context.finish();
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local b is the result's extras and shadows the field, so writes meant for the field
        // go through this.b; data must be non-null here.
        Bundle b = data.getExtras();
        // Result code 8 carries a red-packet selection: "bonkid", "bonamt", the "checkmap" map and
        // its total "redtotal"; without "redtotal" the method returns before refreshing anything.
        if (resultCode == 8) {
            if (b.getString("redtotal") == null) {
                return;
            }
            this.b.putStringArray("bonkid", b.getStringArray("bonkid"));
            this.b.putStringArray("bonamt", b.getStringArray("bonamt"));
            checkMap = (HashMap) data.getSerializableExtra("checkmap");
            bonamtSum = String.valueOf(PayUtil.parseRounded(b.getString("redtotal")));
            // %根据订单金额百分比，算处最大能使用的电子券额度
            double bonlmt = PayUtil.max(Double.parseDouble(this.b.getString("coast"))
                    * (Double.parseDouble(useordrat) / 100), Double.parseDouble(useendamt));
            // The returned total is left alone unless it exceeds the field cap. If the field cap
            // is below the local cap (coast times useordrat percent, or useendamt if larger), the
            // total is cut to the local cap when above it; otherwise it is cut to the field cap.
            // Example: field cap 5, local cap 8, total 10 gives 8; field cap 5, local cap 3, total
            // 10 gives 5.
            if (Double.parseDouble(bonamtSum) > this.bonlmt) {
                if (this.bonlmt < bonlmt) {
                    if (bonlmt < Double.parseDouble(bonamtSum)) {
                        bonamtSum = String.valueOf(bonlmt);
                    }
                } else {
                    bonamtSum = String.valueOf(this.bonlmt);
                }
            }
            // payRedSum keeps the unclamped total, so requestCashierPayment can tell that
            // bonamtSum was cut.
            payRedSum = String.valueOf(PayUtil.parseRounded(b.getString("redtotal")));
            if (Float.parseFloat(bonamtSum) > 0) {
                couponMoneyText.setText(new DecimalFormat("##0.00").format(Float
                        .parseFloat(bonamtSum)));
                // This unpaidAmount is recomputed and rounded to cents by refreshAccountPayment at
                // the end of the method.
                unpaidAmount = Float.parseFloat(orderBalance) - Float.parseFloat(usefulAmount)
                        - Float.parseFloat(bonamtSum);
                //总需要支付的金额
                if (unpaidAmount > 0) {
                    useAccount = true;
                } else {
                    useAccount = false;
                }
            } else {
                couponMoneyText.setText("0.00");
            }
        } else if (resultCode == 7) {
            // Result code 7 applies a voucher only when "VoucherKey" is "submit": "0.00" removes
            // it and any other amount is used up to the order amount; choosing a voucher this way
            // clears the red packets.
            if (b.getString("VoucherKey").equals("submit")) {
                String money = b.getString("voucherMoney");
                if (money.equals("0.00")) {
                    voucherMoneyText.setText("0.00");
                    usefulAmount = "0";
                    useVoucher = false;
                } else {
                    useVoucher = true;
                    // Example: a 50.00 voucher on a 30.00 order uses "30.00"; a 20.00 voucher uses
                    // "20.00".
                    if (Float.parseFloat(money) > Float.parseFloat(orderBalance)) {
                        voucherMoneyText.setText(orderBalance);
                        usefulAmount = orderBalance;
                    } else {
                        voucherMoneyText.setText(money);
                        usefulAmount = money;
                    }
                    voucherId = b.getString("voucherId");
                }
                bonamtSum = "0.00";// 每次选择代金券的时候，将电子券清零，用代金券来支付
                couponMoneyText.setText("0.00");
            }
        }
        // Runs for every result code, so the account share and replenishment are recomputed even
        // when nothing above changed.
        refreshAccountPayment();
        // When a typed password is needed, the button is enabled only with exactly six characters
        // entered.
        if (needPassword && config.getLoginPassword() != null) {
            if (passwordEdit.getText().toString().length() == 6) {
                payButton.setEnabled(true);
            } else {
                payButton.setEnabled(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is fetched again and auto-login turned off on every return to the screen, not
        // only at creation.
        config = (ApplicationConfig) getApplication();
        config.setAutoLogin(false);
    }

    // 订单支付请求(2201550)
    static void requestOrderPayment(IposCashierDeskAllPaymentActivity activity) {
        // Builds order payment transaction 2201550 for orderNo with the full orderBalance as
        // amount and the "credt" extra; the password pair is attached only when needPassword is
        // set.
        AllPaymentResponseHandler h = new AllPaymentResponseHandler(activity);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201550.dor";
        Hashtable requestBodyMap = new Hashtable();
        requestBodyMap.put("HEAD/TXNCD", "2201550");
        requestBodyMap = activity.setHeadTable(requestBodyMap);
        requestBodyMap.put("BODY/MBLNO", activity.config.getMobileNo());
        requestBodyMap.put("BODY/ORDNO", activity.orderNo);
        requestBodyMap.put("BODY/CREDT", activity.b.getString("credt"));
        requestBodyMap.put("BODY/TXNAMT", activity.orderBalance);
        requestBodyMap.put("HEAD/SESSIONID", activity.config.getSessionId());
        String encryptKey = activity.config.getEncryptKey();
        // The password pair is chosen the same way as in requestCashierPayment: the stored pair
        // when getLoginPassword() is null, otherwise the text typed now.
        if (activity.needPassword) {
            if (activity.config.getLoginPassword() == null) {
                requestBodyMap.put("BODY/PAYPSW", activity.b.getString("PAYPSW"));
                requestBodyMap.put("BODY/PAYKEY", activity.b.getString("PAYKEY"));
            } else {
                String[] keys = PayUtil.encryptCredentials(encryptKey, activity.passwordEdit.getText().toString());
                requestBodyMap.put("BODY/PAYPSW", keys[0]);
                requestBodyMap.put("BODY/PAYKEY", keys[1]);
            }
        }
        // Unlike the other requests in this class, this LoadTask is built with an extra false
        // argument.
        LoadTask task = new LoadTask(activity, h, url, false);
        task.setProgressMessage("正在处理中,请稍候...");
        task.execute(requestBodyMap);
    }

    // 向收款人付款请求(2201401)
    static void requestTransferPayment(IposCashierDeskAllPaymentActivity activity) {
        // Transaction 2201401 pays orderBalance to the receiver in the "payphonnum" extra with
        // USEBAL "1"; the typed password is encrypted and sent whatever needPassword says.
        AllPaymentQrResponseHandler h = new AllPaymentQrResponseHandler(activity);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201401.dor";
        Hashtable requestBodyMap = new Hashtable();
        requestBodyMap.put("HEAD/TXNCD", "2201401");
        requestBodyMap = activity.setHeadTable(requestBodyMap);
        requestBodyMap.put("BODY/USEBAL", "1");
        requestBodyMap.put("BODY/ORDNO", activity.orderNo);
        requestBodyMap.put("BODY/MBLNO", activity.config.getMobileNo());
        requestBodyMap.put("BODY/PAYAMT", activity.orderBalance);
        requestBodyMap.put("BODY/RCVMBLNO", activity.b.getString("payphonnum"));
        requestBodyMap.put("HEAD/SESSIONID", activity.config.getSessionId());
        String[] keys = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.passwordEdit.getText().toString());
        requestBodyMap.put("BODY/PAYPSW", keys[0]);
        requestBodyMap.put("BODY/PAYKEY", keys[1]);
        LoadTask task = new LoadTask(activity, h, url);
        task.setProgressMessage("正在处理中,请稍候...");
        task.execute(requestBodyMap);
    }

    // 批量付款请求(2201400)，11位为手机号，否则为条码
    static void requestBatchPayment(IposCashierDeskAllPaymentActivity activity) {
        // Transaction 2201400 pays several receivers at once from the parallel "phoneNum" and
        // "chargeValue" arrays; RECNUM is the entry count and entry i becomes the REC<i> fields
        // with its amount, so chargeValue needs at least as many entries as phoneNum.
        AllPaymentQrResponseHandler h = new AllPaymentQrResponseHandler(activity);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201400.dor";
        Hashtable requestBodyMap = new Hashtable();
        requestBodyMap.put("HEAD/TXNCD", "2201400");
        requestBodyMap = activity.setHeadTable(requestBodyMap);
        requestBodyMap.put("BODY/USEBAL", "1");
        requestBodyMap.put("BODY/MBLNO", activity.config.getMobileNo());
        requestBodyMap.put("HEAD/SESSIONID", activity.config.getSessionId());
        String[] keys = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.passwordEdit.getText().toString());
        requestBodyMap.put("BODY/PAYPSW", keys[0]);
        requestBodyMap.put("BODY/PAYKEY", keys[1]);
        requestBodyMap.put("BODY/DRWPSW", activity.b.getString("kl"));
        requestBodyMap.put("BODY/RMK", activity.b.getString("content"));
        String[] phoneNums = activity.b.getStringArray("phoneNum");
        String[] chargeValues = activity.b.getStringArray("chargeValue");
        requestBodyMap.put("BODY/RECNUM", String.valueOf(phoneNums.length));
        for (int i = 0; i < phoneNums.length; i++) {
            // An 11-character entry is sent as OPPMBLNO, any other length as BARCODE.
            if (phoneNums[i].length() == 11) {
                requestBodyMap.put("BODY/REC" + i + "/OPPMBLNO", phoneNums[i]);
            } else {
                requestBodyMap.put("BODY/REC" + i + "/BARCODE", phoneNums[i]);
            }
            requestBodyMap.put("BODY/REC" + i + "/TXNAMT", chargeValues[i]);
        }
        LoadTask task = new LoadTask(activity, h, url);
        task.setProgressMessage("正在处理中,请稍候...");
        task.execute(requestBodyMap);
    }

    // 电子券转让请求(2202550)
    static void requestBonusPurchase(IposCashierDeskAllPaymentActivity activity) {
        // Transaction 2202550 transfers e-coupon value from the bonrat, bonid, bonamt and curacbal
        // extras to this user as buyer; unlike the other builders it calls setHeadTable last,
        // after every field is set.
        AllPaymentQrResponseHandler h = new AllPaymentQrResponseHandler(activity);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2202550.dor";
        Hashtable requestBodyMap = new Hashtable();
        requestBodyMap.put("HEAD/TXNCD", "2202550");
        requestBodyMap.put("HEAD/MBLNO", activity.config.getMobileNo());
        requestBodyMap.put("BODY/BUYERMBLNO", activity.config.getMobileNo());
        requestBodyMap.put("HEAD/SESSIONID", activity.config.getSessionId());
        requestBodyMap.put("BODY/BONRAT", activity.b.getString("bonrat"));
        requestBodyMap.put("BODY/TRANSBONID", activity.b.getString("bonid"));
        requestBodyMap.put("BODY/TRANSBONAMT", activity.b.getString("bonamt"));
        requestBodyMap.put("BODY/CURACBAL", activity.b.getString("curacbal"));
        requestBodyMap.put("BODY/jsessionidStr", activity.b.getString("jsessionidStr"));
        // verifyType 1 and 2 both read the "PICCODE" extra and differ only in the field name it is
        // sent under.
        if (activity.verifyType == 1) {
            requestBodyMap.put("BODY/PICCODE", activity.b.getString("PICCODE"));
        }
        if (activity.verifyType == 2) {
            requestBodyMap.put("BODY/MSGPSW", activity.b.getString("PICCODE"));
        }
        String[] keys = PayUtil.encryptCredentials(activity.config.getEncryptKey(), activity.passwordEdit.getText().toString());
        requestBodyMap.put("BODY/PAYPSW", keys[0]);
        requestBodyMap.put("BODY/PAYKEY", keys[1]);
        requestBodyMap = activity.setHeadTable(requestBodyMap);
        LoadTask task = new LoadTask(activity, h, url);
        task.setProgressMessage(activity.getString(R.string.acc_net_ing));
        task.execute(requestBodyMap);
    }

    // 支付成功后更新余额并跳转到支付结果页
    static void onPaymentSuccess(IposCashierDeskAllPaymentActivity activity, String txnCode, Hashtable result) {
        // Records the voucher choice in b for every transaction code; the balances, extras and
        // navigation below happen only for the cashier transaction 2201700.
        activity.b.putBoolean("isUseVch", activity.useVoucher);
        activity.b.putString("voucherId", activity.voucherId);
        activity.b.putString("voucherMoney", activity.usefulAmount);
        if ("2201700".equals(txnCode)) {
            String drwtotbal = (String) result.get("BODY/DRWTOTBAL");
            String avlredbal = (String) result.get("BODY/AVLREDBAL");
            String avlcvhbal = (String) result.get("BODY/AVLCVHBAL");
            if (avlcvhbal != null && !"".equals(avlcvhbal)) {
                activity.config.setVoucherBalance(avlcvhbal);
            }
            String stlbal = (String) result.get("BODY/STLBAL");
            // The red-packet, settle and voucher balances are kept only when non-empty.
            if (avlredbal != null && avlredbal.length() > 0) {
                activity.config.setRedPacketBalance(avlredbal);
            }
            if (stlbal != null && stlbal.length() > 0) {
                activity.config.setSettleBalance(stlbal);
            }
            Intent intent = new Intent();
            // The success screen gets the whole Bundle: bk_coast is the replenishment shortfall,
            // selCoast the account share and redtotal the red-packet amount applied.
            activity.b.putString("bk_coast", activity.drawTotal);
            activity.b.putString("selCoast", activity.needDrawMoney);
            activity.b.putString("redtotal", activity.bonamtSum);
            activity.b.putString("drwtotbal", drwtotbal);
            intent.putExtras(activity.b);
            intent.setClass(activity.context, IposPaySuccessDetailAc.class);
            activity.startActivity(intent);
            // Finishing here means back from the success screen does not return to the cashier.
            activity.context.finish();
        }
    }

    // 收银台支付请求(2201700)，含电子券与代金券信息
    static void requestCashierPayment(IposCashierDeskAllPaymentActivity activity, String useBalance) {
        // Transaction 2201700 pays the order from the "ordno", "orddt" and "jf_balance" extras,
        // the caller's useBalance flag and the red-packet and voucher shares; its response goes to
        // AllPaymentRetryHandler.
        AllPaymentRetryHandler h = new AllPaymentRetryHandler(activity);
        String url = activity.config.getServerUrl() + "/CCLIMCA4/2201700.dor";
        Hashtable requestBodyMap = new Hashtable();
        requestBodyMap.put("HEAD/TXNCD", "2201700");
        requestBodyMap = activity.setHeadTable(requestBodyMap);
        requestBodyMap.put("BODY/MBLNO", activity.config.getMobileNo());
        requestBodyMap.put("HEAD/MBLNO", activity.config.getMobileNo());
        requestBodyMap.put("BODY/ORDNO", activity.b.getString("ordno"));
        requestBodyMap.put("BODY/CREDT", activity.b.getString("orddt"));
        requestBodyMap.put("BODY/ORDAMT", activity.b.getString("jf_balance"));
        requestBodyMap.put("BODY/USEBAL", useBalance);
        // Red packets are attached only when bonamtSum is nonzero, and "elecronicpay" is set in b
        // so it is forwarded with the Bundle.
        if (Float.parseFloat(activity.bonamtSum) != 0) {
            activity.b.putString("elecronicpay", "true");
            requestBodyMap.put("BODY/ISREDPACK", "1");
            String[] bonkid = activity.b.getStringArray("bonkid");
            String[] bonamt = activity.b.getStringArray("bonamt");
            StringBuffer redPackNo = new StringBuffer();
            float usedSum = 0;
            // REDPACKNO lists "id|amount!" for packets in bonkid order until bonamtSum is covered,
            // with the last packet cut to the remainder. Example: bonamtSum 5 and amounts 2, 2, 2
            // for ids A, B, C give A|2!B|2!C| followed by the rounded 1 (2 minus (6 minus 5)) and
            // "!".
            for (int i = 0; i < bonkid.length; i++) {
                if (usedSum < Float.parseFloat(activity.bonamtSum)) {
                    redPackNo.append(bonkid[i]);
                    redPackNo.append("|");
                    usedSum += Float.parseFloat(bonamt[i]);
                    // 最后一张电子券只使用剩余部分
                    if (usedSum > Float.parseFloat(activity.bonamtSum)) {
                        redPackNo.append(PayUtil.parseRounded(String.valueOf(Float.parseFloat(bonamt[i])
                                - (usedSum - Float.parseFloat(activity.bonamtSum)))));
                    } else {
                        redPackNo.append(bonamt[i]);
                    }
                    redPackNo.append("!");
                }
            }
            // If the selection total is above the applied amount, REDTOTAL is bonamtSum; otherwise
            // it is payRedSum rounded half up (BigDecimal rounding mode 4) to two decimals.
            if (Double.parseDouble(activity.payRedSum) > Double.parseDouble(activity.bonamtSum)) {
                requestBodyMap.put("BODY/REDTOTAL", activity.bonamtSum);
            } else {
                requestBodyMap.put("BODY/REDTOTAL",
                        String.valueOf(new BigDecimal(PayUtil.parseRounded(activity.payRedSum)).setScale(2, 4)));
            }
            requestBodyMap.put("BODY/REDPACKNO", redPackNo.toString());
        } else {
            requestBodyMap.put("BODY/ISREDPACK", "0");
        }
        // VCHNO uses the same "id|amount!" form for the single voucher.
        if (activity.useVoucher) {
            requestBodyMap.put("BODY/ISUSEVCH", "1");
            requestBodyMap.put("BODY/VCHTOTAL", activity.usefulAmount);
            requestBodyMap.put("BODY/VCHNO", activity.voucherId + "|" + activity.usefulAmount + "!");
        } else {
            requestBodyMap.put("BODY/ISUSEVCH", "0");
        }
        requestBodyMap.put("HEAD/SESSIONID", activity.config.getSessionId());
        String encryptKey = activity.config.getEncryptKey();
        // Without needPassword no password fields are sent at all.
        if (activity.needPassword) {
            if (activity.config.getLoginPassword() == null) {
                requestBodyMap.put("BODY/PAYPSW", activity.b.getString("PAYPSW"));
                requestBodyMap.put("BODY/PAYKEY", activity.b.getString("PAYKEY"));
            } else {
                String[] keys = PayUtil.encryptCredentials(encryptKey, activity.passwordEdit.getText().toString());
                requestBodyMap.put("BODY/PAYPSW", keys[0]);
                requestBodyMap.put("BODY/PAYKEY", keys[1]);
            }
        }
        LoadTask task = new LoadTask(activity, h, url);
        task.setProgressMessage("正在处理中,请稍候...");
        task.execute(requestBodyMap);
    }

    static void disableAccountPayment(IposCashierDeskAllPaymentActivity activity) {
        // Only clears the flag; texts and share strings stay as they are, and the next
        // refreshAccountPayment sets useAccount again from the checkbox.
        activity.useAccount = false;
    }
}
