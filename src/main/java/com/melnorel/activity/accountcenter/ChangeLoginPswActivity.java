/*
 * Screen for changing the login password. It also hosts a sliding drawer with account summary
 * rows: balance, real-name status, vouchers and electronic coupons. The three password fields are
 * wired to watchers and focus listeners, and refreshConfirmState uses formValid together with
 * field lengths to enable the confirm button. submitNewPassword RSA-encrypts the old and new
 * passwords, sends transaction 2202010 through a LoadTask, and the task hands the reply to a
 * ChangePswHandler. After success, onPasswordChanged stores the new password in the shared
 * preferences, the local database and appConfig. The "initLoginPSWFlag" extra switches the screen
 * into a reduced first-login layout and changes where finishing leads.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.login.LoginActivity;
import com.melnorel.config.ApplicationConfig;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.melnorel.widget.MultiDirectionSlidingDrawer;
import com.talrolor.pay.service.LoadTask;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

/**
 * 修改登录密码页面
 */
public class ChangeLoginPswActivity extends BaseActivity {
    RelativeLayout baseTitleLayout;
    private RelativeLayout voucherLayout;
    private TextView voucherText;
    LinearLayout bottomLayout;
    RelativeLayout titleLayout;
    private CheckBox pswVisibleCheck;
    MultiDirectionSlidingDrawer drawer;
    /**
     * Starts false, so the confirm button stays disabled until a listener sets this to true.
     */
    Boolean formValid = Boolean.valueOf(false);
    private SharedPreferences userInfoPrefs;
    SharedPreferences.Editor prefsEditor;
    EditText nowPswEditText;
    EditText newPswEditText;
    EditText confirmPswEditText;
    Button confirmButton;
    private RelativeLayout forgotPswLayout;
    private TextView forgotPswText;
    /**
     * Flag field; no shown code reads or writes it after initialization.
     */
    private int flag = 1;
    Bundle extras = null;
    private TextView accountNameText;
    TextView showInfo1;
    TextView showInfo2;
    TextView showInfo3;
    private TextView accountNameComponent;
    private TextView userStateText;
    private TextView limitBalanceText;
    private TextView eleLimitText;
    private LinearLayout contentLayout;
    ApplicationConfig appConfig;
    private TextView titleText;
    ImageView handle;
    /**
     * Kept as a field so the handler for the latest submission stays referenced by the activity.
     */
    private ChangePswHandler responseHandler;
    private LinearLayout promptLayout;

    /**
     * Converts dp to px by multiplying by screen density and adding 0.5 before the int cast. With
     * density 2.0, 20 dp gives 40.5, which becomes 40. The cast truncates toward zero, so -20 dp
     * gives -39.5, which becomes -39.
     */
    private static int dpToPx(final Context paramContext, float paramFloat) {
        return (int) (paramContext.getResources()
                .getDisplayMetrics().density
                * paramFloat + 0.5F);
    }

    /**
     * Runs after a successful change. It takes the new password from the confirm field, saves it
     * encrypted under "password" in the UserInfo preferences, updates the database copy and
     * appConfig, then closes the screen.
     */
    static void onPasswordChanged(ChangeLoginPswActivity activity) {
        Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
        String newPwd = activity.confirmPswEditText.getText().toString().trim();
        // 保存加密后的新密码
        try {
            // If encryption throws, the exception is only printed and the old stored value stays,
            // but commit still runs below.
            activity.prefsEditor.putString("password",
                    PayUtil.aesEncrypt("PASSWORD_KEY_PLACEHOLDER", newPwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.prefsEditor.commit();
        TopSpeedPaymentDbHelper userDao = new TopSpeedPaymentDbHelper(activity);
        TransactionInfo user = userDao.queryLatest();
        // The database row is changed only when the latest record exists and its stock value is 1;
        // the new password goes into its orderDesc field.
        if (user != null && user.getStock() == 1) {
            user.setOrderDesc(newPwd);
            userDao.updatePassword(user);
        }
        activity.appConfig.setLoginPassword(newPwd);
        activity.finish();
        // In first-login mode, MainActivity opens after the screen finishes; otherwise control
        // returns to whatever screen is underneath.
        if (activity.extras.getString("initLoginPSWFlag") != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            activity.startActivity(intent);
        }
    }

    // 三个密码框均不少于6位且校验通过时才可提交
    static void refreshConfirmState(ChangeLoginPswActivity activity) {
        activity.appConfig.setAutoLogin(false);
        if (activity.formValid && activity.nowPswEditText.getText().toString().trim().length() >= 6
                && activity.newPswEditText.getText().toString().trim().length() >= 6
                && activity.confirmPswEditText.getText().toString().trim().length() >= 6) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    public final void submitNewPassword(String oldPwd, String newPwd) {
        this.responseHandler = new ChangePswHandler(this, (byte) 0);
        // Builds the endpoint URL as the server URL followed by "/CCLIMCA4/2202010.dor".
        final String url = new StringBuilder(
                String.valueOf(this.appConfig.getServerUrl()))
                .append("/CCLIMCA4/2202010.dor").toString();

        // The session ID and transaction code are put after setHeadTable, so they take the values
        // set here even if setHeadTable filled the same keys.
        Hashtable requestData = setHeadTable(new Hashtable());
        requestData.put("HEAD/SESSIONID", this.appConfig.getSessionId());
        requestData.put("HEAD/TXNCD", "2202010");
        requestData.put("BODY/MBLNO",
                this.appConfig.getMobileNo());
        // Password type "L" marks the login password in this request.
        requestData.put("BODY/PSWTYP", "L");
        String key = this.appConfig.getEncryptKey();

        // Both passwords are encrypted with the same encryption key from appConfig and sent as hex
        // strings.
        String str2 = PayUtil.rsaEncryptToHex(key, oldPwd);

        String str3 = PayUtil.rsaEncryptToHex(key, newPwd);

        requestData.put("BODY/OSVRPW", str2);
        requestData.put("BODY/NSVRPW", str3);

        final LoadTask loadTask = new LoadTask(this, this.responseHandler, url);
        loadTask.setMessage("正在提交请求,请稍候...");
        loadTask.execute(requestData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syf_change_login_psw_main);
        ApplicationConfig.pendingList.add(this);
        this.baseTitleLayout = (RelativeLayout) findViewById(R.id.basejsbtitlelayout);
        this.extras = getIntent().getExtras();
        // A missing extras bundle is replaced by an empty one, so later getString calls return
        // null instead of failing on a null bundle.
        if (this.extras == null) {
            this.extras = new Bundle();
        }

        this.userInfoPrefs = getSharedPreferences("UserInfo", 0);
        this.prefsEditor = this.userInfoPrefs.edit();
        this.pswVisibleCheck = ((CheckBox) findViewById(R.id.psw_visiable_ck));

        this.showInfo1 = ((TextView) findViewById(R.id.show_info1));
        this.showInfo2 = ((TextView) findViewById(R.id.show_info2));
        this.showInfo3 = ((TextView) findViewById(R.id.show_info3));
        this.nowPswEditText = ((EditText) findViewById(R.id.now_psw_et));
        this.newPswEditText = ((EditText) findViewById(R.id.new_psw_et));
        this.confirmPswEditText = ((EditText) findViewById(R.id.new_psw_confirm_et));
        this.confirmButton = ((Button) findViewById(R.id.confirm_btn));
        this.forgotPswText = ((TextView) findViewById(R.id.forgot_psw));
        this.forgotPswLayout = ((RelativeLayout) findViewById(R.id.forgotPswLayout));
        this.promptLayout = (LinearLayout) findViewById(R.id.promptLayout);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-2, -2);

        if (this.extras.getString("initLoginPSWFlag") != null) {
            this.forgotPswLayout.setVisibility(View.GONE);
            // drawer is not null here because setContentView above triggers onContentChanged,
            // which looks the drawer up.
            this.drawer.setVisibility(View.GONE);
            // First-login mode hides the forgot-password row, the drawer and the title bar, and
            // uses 20 dp side margins only.
            localLayoutParams1.setMargins(dpToPx(this, 20.0F), 0,
                    dpToPx(this, 20.0F), 0);
            this.promptLayout.setLayoutParams(localLayoutParams1);
            this.baseTitleLayout.setVisibility(View.GONE);
        } else {
            this.drawer.setVisibility(View.VISIBLE);
            this.forgotPswLayout.setVisibility(View.VISIBLE);
            // Normal mode shifts the prompt up by 20 dp and leaves a 100 dp right margin.
            localLayoutParams1.setMargins(dpToPx(this, 20.0F),
                    dpToPx(this, -20.0F), dpToPx(this, 100.0F), 0);
            this.promptLayout.setLayoutParams(localLayoutParams1);
            this.baseTitleLayout.setVisibility(View.VISIBLE);
        }
        this.appConfig = ((ApplicationConfig) getApplication());
        this.titleText = ((TextView) findViewById(R.id.titlename));
        this.titleText.setText("修改登录密码");

        this.nowPswEditText.addTextChangedListener(new OldPswTextWatcher(this));
        // current psw input focus listener
        this.nowPswEditText
                .setOnFocusChangeListener(new OldPswFocusListener(this));
        this.newPswEditText.addTextChangedListener(new NewPswTextWatcher(this));
        this.newPswEditText
                .setOnFocusChangeListener(new NewPswFocusListener(this));
        this.confirmPswEditText
                .addTextChangedListener(new ChangeLoginPswPageHelper(this));
        this.confirmPswEditText
                .setOnFocusChangeListener(new ConfirmPswFocusListener(this));

        // 添加自定义的密码显示和隐藏
        this.pswVisibleCheck
                .setOnCheckedChangeListener(new PswVisibilityToggle(this));

        // 为确认按钮添加点击事件
        this.confirmButton.setOnClickListener(new SubmitLoginPswClick(this));
        this.forgotPswText
                .setOnClickListener(new ResetLoginPswClick(this));
        // Marks the application config as initialized if it is not already.
        if (!this.appConfig.isInitialized()) {
            this.appConfig.markInitialized();
        }
        this.accountNameText = ((TextView) findViewById(R.id.accountname));

        if (this.appConfig.getDrawTotalBalance() != null) {
            this.accountNameText
                    .setText(new StringBuilder(String.valueOf(this.appConfig
                            .getDrawTotalBalance())).append("元").toString());
        }

        this.accountNameComponent = ((TextView) findViewById(R.id.accountnamecompent));
        this.accountNameComponent.setText(this.appConfig.getAccountDisplayName());
        this.userStateText = ((TextView) findViewById(R.id.userstate));
        this.limitBalanceText = ((TextView) findViewById(R.id.limitbanlance));
        // Flag "01" means real-name verified, "02" means real-name but unverified (which also
        // hides the status image), and any other value means not real-name. A null flag throws
        // here.
        if (this.appConfig.getRealNameFlag().equals("01")) {
            this.userStateText.setText("状态：实名用户");
        } else if (this.appConfig.getRealNameFlag().equals("02")) {
            this.userStateText.setText("状态：实名未认证");
            ((ImageView) findViewById(R.id.uaerstateImage))
                    .setVisibility(View.GONE);
        } else {
            this.userStateText.setText("状态： 非实名用户");
        }
        this.eleLimitText = ((TextView) findViewById(R.id.elelimit));
        this.handle = ((ImageView) this.drawer.findViewById(R.id.handle));
        this.titleLayout = ((RelativeLayout) findViewById(R.id.title_layout));
        this.contentLayout = ((LinearLayout) findViewById(R.id.zt));
        // -1 is MATCH_PARENT; the 12 top margin is in raw pixels, not dp.
        localLayoutParams1 = new LinearLayout.LayoutParams(-1, -2);
        localLayoutParams1.setMargins(0, 12, 0, 0);
        this.contentLayout.setLayoutParams(localLayoutParams1);
        this.bottomLayout = ((LinearLayout) findViewById(R.id.basejsbbottomlayout));
        this.bottomLayout.setVisibility(View.GONE);
        this.drawer
                .getHandle()
                .setOnTouchListener(new ChangeLoginPswTouchListener(this));
        // The drawer is unlocked so the user can drag it open and closed.
        this.drawer.unlock();
        this.drawer
                .setOnDrawerCloseListener(new DrawerClosedHandler(this));
        this.drawer
                .setOnDrawerOpenListener(new DrawerOpenedHandler(this));
        RelativeLayout localRelativeLayout1 = (RelativeLayout) findViewById(R.id.accountuserstatelayout);
        RelativeLayout localRelativeLayout2 = (RelativeLayout) findViewById(R.id.limitbalancelayout);
        RelativeLayout localRelativeLayout3 = (RelativeLayout) findViewById(R.id.elelimitlayout);

        this.voucherText = ((TextView) findViewById(R.id.voucherTextView));
        this.voucherLayout = ((RelativeLayout) findViewById(R.id.voucherlayout));

        this.voucherLayout
                .setOnClickListener(new MyVoucherClick(this));
        // The voucher row appears only for a balance above zero. The balance must parse as a
        // float, or NumberFormatException is thrown.
        if (Float.parseFloat(this.appConfig.getVoucherBalance()) > 0.0F) {
            this.voucherText.setText("代金券余额：" + this.appConfig.getVoucherBalance()
                    + " 元");
            this.voucherLayout.setVisibility(View.VISIBLE);
        } else {
            this.voucherLayout.setVisibility(View.GONE);
        }

        // The real-name listener receives the row it is attached to, as well as the activity.
        localRelativeLayout1
                .setOnClickListener(new RealNameClick(this,
                        localRelativeLayout1));
        localRelativeLayout2
                .setOnClickListener(new NetBankRechargeClick(this));
        localRelativeLayout3
                .setOnClickListener(new MyElectronicAcClick(this));
    }

    /**
     * Android calls this from setContentView, so every later use of drawer in onCreate depends on
     * this lookup happening first.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.drawer = ((MultiDirectionSlidingDrawer) findViewById(R.id.drawer));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = false;
        // Only the first press of the back key is handled; any other key returns false so the
        // system processes it.
        if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getRepeatCount() != 0)) {
            return retval;
        }
        // An open drawer is closed first, so closing the screen takes a second back press.
        if (this.drawer.isOpened())
            this.drawer.animateClose();
        else {
            finish();
            // In first-login mode, back leads to LoginActivity instead of the previous screen.
            if (this.extras.getString("initLoginPSWFlag") != null) {
                Intent localIntent = new Intent();
                localIntent.setClass(this, LoginActivity.class);
                startActivity(localIntent);
            }
        }
        return true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The drawer closes on resume once appConfig reports that SMS verification is done.
        if (this.appConfig.isSmsVerified())
            this.drawer.close();
        this.appConfig = ((ApplicationConfig) getApplication());
        this.appConfig = ((ApplicationConfig) getApplication());
        this.appConfig = ((ApplicationConfig) getApplication());
        // Status, coupon and balance texts are rebuilt on each resume so they show appConfig
        // values changed by other screens.
        if (this.appConfig.getRealNameFlag().equals("01")) {
            this.userStateText.setText("状态：实名用户");
        } else if (this.appConfig.getRealNameFlag().equals("02")) {
            this.userStateText.setText("状态：实名未认证");
            ((ImageView) findViewById(R.id.uaerstateImage))
                    .setVisibility(View.GONE);
        } else {
            this.userStateText.setText("状态： 非实名用户");
        }
        // The coupon and balance rows keep their previous text when appConfig has no value for
        // them.
        if (this.appConfig.getRedPacket() != null) {
            this.eleLimitText.setText("电子券余额：" + this.appConfig.getRedPacket()
                    + " 元");
        }
        if (this.appConfig.getDrawTotalBalance() != null) {
            this.limitBalanceText.setText("可用余额："
                    + this.appConfig.getDrawTotalBalance() + " 元");
        }
        // The account-name row shows the same balance as in onCreate, with "元" appended and no
        // label.
        if (this.appConfig.getDrawTotalBalance() != null)
            this.accountNameText
                    .setText(new StringBuilder(String.valueOf(this.appConfig
                            .getDrawTotalBalance())).append("元").toString());
    }
}
