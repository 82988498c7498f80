/*
 * Lets the user pick a discount rate and submit an e-coupon transfer. onCreate shows the coupon
 * from the "detailmap" extra, fills a grid with five rate labels and sets a 0–100 seek bar to the
 * stop for the coupon's bonrat. onStartTrackingTouch and onStopTrackingTouch snap each drag to one
 * of the stops 0, 25, 50, 75 or 100. The submit button's RatePickClickListener holds this
 * activity, and submitTransfer sends transaction 2202580 through a LoadTask to a
 * TransMessageHandler. onTransferSuccess updates the signed and limit flags in ApplicationConfig,
 * sets a result code, and finishes this screen together with the earlier transfer screens.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.service.LoadTask;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * 控制SeekBar和自定义Grid
 */
public class MyelectronicTrans extends BaseActivity implements
        SeekBar.OnSeekBarChangeListener {

    private GridView discountGrid;
    public static boolean backPressed = false;
    SeekBar discountSeekBar;
    HashMap detailMap;
    ApplicationConfig appConfig;
    TransMessageHandler transferHandler;
    /**
     * Intent extras kept from onCreate; onTransferSuccess reads hasmorepage from them.
     */
    private Bundle extras;
    /**
     * Progress when the current drag began. onStopTrackingTouch snaps only when it is one of the
     * five stops.
     */
    private int lastProgress;
    /**
     * Set in onCreate and handed to the grid adapter together with this activity.
     */
    private static MyelectronicTrans instance;

    /**
     * 提交电子劵转让请求
     */
    static void submitTransfer(MyelectronicTrans activity, String rate) {
        activity.transferHandler = new TransMessageHandler(activity, (byte) 0);
        String serviceURL = activity.appConfig.getServerUrl() + "/CCLIMCA4/2202580.dor";
        System.out.println("url connect url is##############" + serviceURL);
        Hashtable table = activity.setHeadTable(new Hashtable());
        table.put("BODY/MBLNO", activity.appConfig.getMobileNo());
        table.put("HEAD/TXNCD", "2202580");
        table.put("HEAD/SESSIONID", activity.appConfig.getSessionId());
        table.put("BODY/TRANSTYP", "1");
        // rate is a String, so String.valueOf resolves to the Object overload and a null rate is
        // sent as the text null.
        table.put("BODY/TRANSBONRAT", String.valueOf(rate));
        // bonid and bonamt are dereferenced with toString, so a missing entry throws
        // NullPointerException before the request is sent.
        table.put("BODY/TRANSBONID", activity.detailMap.get("bonid").toString());
        table.put("BODY/TRANSBONAMT", activity.detailMap.get("bonamt").toString());
        table.put("BODY/OPTSTS", "D");
        // 报文头
        table = activity.setHeadTable(table);
        // The response is delivered to the handler created at the top of this method.
        LoadTask ttask = new LoadTask(activity, activity.transferHandler, serviceURL);
        ttask.setMessage("访问网络中,请稍候...");
        // 发送请求
        ttask.execute(table);
    }

    /**
     * 转让成功调用函数
     */
    protected final void onTransferSuccess() {
        System.out.println("###########转让成功！");
        Toast.makeText(this, "操作成功！", Toast.LENGTH_LONG).show();

        // Any non-null hasmorepage, even the text false, takes the first branch; only an absent
        // extra reaches the else branch.
        String value = (String) extras.getString("hasmorepage");
        if (value != null) { // true
            appConfig.setHasLimit(true);
            appConfig.setSigned(true);
        } else { // false
            // Result code 6 is set only in this branch. With hasmorepage present, the caller gets
            // the default result.
            appConfig.setSigned(false);
            /** 设置返回值 */
            this.setResult(6);
        }

        // finish does not return from this method, so the two earlier screens below are still
        // closed afterwards.
        finish();
        /** 关闭之前打开的界面 */
        if (Myelectronicnouse.getInstance() != null) {
            Myelectronicnouse.getInstance().finish();
        }
        if (MyelectronicTransingAc.getInstance() != null) {
            MyelectronicTransingAc.getInstance().finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.electronic_trans);
        ApplicationConfig.pendingList.add(this);
        instance = this;
        /** 程序全局变量 */
        appConfig = (ApplicationConfig) this.getApplication();
        /** 取得意图对象 */
        Intent intent = getIntent();
        extras = intent.getExtras();
        detailMap = (HashMap) intent.getSerializableExtra("detailmap");
        discountGrid = (GridView) findViewById(R.id.gridView);
        // The five labels run in the same order as the seek bar stops 0 to 100 set below, from 6折
        // to 9.5折.
        discountGrid.setAdapter(new GridItemAdapter(this, instance,
                new String[]{"6折", "7折", "8折", "9折", "9.5折"}));

        TextView elename = (TextView) this.findViewById(R.id.elename);
        elename.setText((String) detailMap.get("bonnm"));

        ((TextView) this.findViewById(R.id.elecharges))
                .setText((String) detailMap.get("curacbal") + "元");
        String curcde = (String) detailMap.get("bonrat");
        /** 转让提交按钮 */
        Button submitButton = (Button) findViewById(R.id.zrsubmit);
        discountSeekBar = (SeekBar) findViewById(R.id.zkscroll);
        // A maximum of 100 gives the 25-step spacing between the five stops.
        discountSeekBar.setMax(100);
        System.out.println("zk---------- >>>>>" + curcde);
        // Maps bonrat to a stop: 6 to 0, 7 to 25, 8 to 50, 9 to 75. Any other value, 9.5 included,
        // and a missing bonrat both give 100.
        if (curcde != null) {
            if (curcde.equals("6")) {
                discountSeekBar.setProgress(0);
            } else if (curcde.equals("7")) {
                discountSeekBar.setProgress(25);
            } else if (curcde.equals("8")) {
                discountSeekBar.setProgress(50);
            } else if (curcde.equals("9")) {
                discountSeekBar.setProgress(75);
            } else {
                curcde.equals("9.5");
                discountSeekBar.setProgress(100);
            }
        } else {
            discountSeekBar.setProgress(100);
        }

        /** 设置SeekBar改变事件 */
        discountSeekBar.setOnSeekBarChangeListener(this);
        submitButton.setOnClickListener(new RatePickClickListener(this));

        ((TextView) this.findViewById(R.id.titlename)).setText("转让电子券");

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen and sets backPressed; repeated back events and other keys
        // return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            finish();
            backPressed = true;
            return true;
        }
        return false;
    }

    /**
     * 创建Menu菜单
     */
    public boolean onPrepareOptionsMenu(Menu menu) {

        menu.clear();
        System.out.println("切换使用状态");
        menu.add(0, 0, 0, "切换账户").setIcon(R.drawable.menu_zx);
        menu.add(0, 1, 0, "退出").setIcon(R.drawable.menu_return);

        return true;
    }

    /**
     * 处理Menu菜单
     */

    public boolean onOptionsItemSelected(MenuItem item) {

        System.out.println("点击菜单状态");
        switch (item.getItemId()) {

            case 0:

                loginOff(this);
                if (ElectronicAc.current != null) {
                    ElectronicAc.current.finish();
                }
                if (MyElectronicAc.instance != null) {
                    MyElectronicAc.instance.finish();
                }
                if (ServiceappActivity.instance != null) {
                    ServiceappActivity.instance.finish();
                }
                exitNFC_Ac();
                finish();
                break;
            case 1:
                menuExit(this);
                break;
        }
        return true;
    }

    /**
     * 手指触点拖动
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    /**
     * 手指触点开始拖动
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        lastProgress = seekBar.getProgress();

    }

    /**
     * 手指触点结束拖动
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Snaps the release position to a stop by fixed thresholds: 89 and up gives 100, 63–88
        // gives 75, 38–62 gives 50, 13–37 gives 25 and below 13 gives 0. For example, releasing at
        // 70 sets 75, and releasing at 12 sets 0.
        if (lastProgress == 100) {
            if (seekBar.getProgress() >= 89) {
                seekBar.setProgress(100);
            } else if (seekBar.getProgress() < 89 && seekBar.getProgress() >= 63) {
                seekBar.setProgress(75);
            } else if (seekBar.getProgress() < 63 && seekBar.getProgress() >= 38) {
                seekBar.setProgress(50);
            } else if (seekBar.getProgress() < 38 && seekBar.getProgress() >= 13) {
                seekBar.setProgress(25);
            } else if (seekBar.getProgress() < 13) {
                seekBar.setProgress(0);
            }
        } else if (lastProgress == 75) {
            // Every starting stop uses the same thresholds, so the result depends only on where
            // the bar is released.
            if (seekBar.getProgress() >= 89) {
                seekBar.setProgress(100);
            } else if (seekBar.getProgress() < 89 && seekBar.getProgress() >= 63) {
                seekBar.setProgress(75);
            } else if (seekBar.getProgress() < 63 && seekBar.getProgress() >= 38) {
                seekBar.setProgress(50);
            } else if (seekBar.getProgress() < 38 && seekBar.getProgress() >= 13) {
                seekBar.setProgress(25);
            } else if (seekBar.getProgress() < 13) {
                seekBar.setProgress(0);
            }
        } else if (lastProgress == 50) {
            if (seekBar.getProgress() >= 89) {
                seekBar.setProgress(100);
            } else if (seekBar.getProgress() < 89 && seekBar.getProgress() >= 63) {
                seekBar.setProgress(75);
            } else if (seekBar.getProgress() < 63 && seekBar.getProgress() >= 38) {
                seekBar.setProgress(50);
            } else if (seekBar.getProgress() < 38 && seekBar.getProgress() >= 13) {
                seekBar.setProgress(25);
            } else if (seekBar.getProgress() < 13) {
                seekBar.setProgress(0);
            }
        } else if (lastProgress == 25) {
            if (seekBar.getProgress() >= 89) {
                seekBar.setProgress(100);
            } else if (seekBar.getProgress() < 89 && seekBar.getProgress() >= 63) {
                seekBar.setProgress(75);
            } else if (seekBar.getProgress() < 63 && seekBar.getProgress() >= 38) {
                seekBar.setProgress(50);
            } else if (seekBar.getProgress() < 38 && seekBar.getProgress() >= 13) {
                seekBar.setProgress(25);
            } else if (seekBar.getProgress() < 13) {
                seekBar.setProgress(0);
            }
        } else if (lastProgress == 0) {
            // If the drag began at any value other than the five stops, no branch matches and the
            // bar stays where it was released.
            if (seekBar.getProgress() >= 89) {
                seekBar.setProgress(100);
            } else if (seekBar.getProgress() < 89 && seekBar.getProgress() >= 63) {
                seekBar.setProgress(75);
            } else if (seekBar.getProgress() < 63 && seekBar.getProgress() >= 38) {
                seekBar.setProgress(50);
            } else if (seekBar.getProgress() < 38 && seekBar.getProgress() >= 13) {
                seekBar.setProgress(25);
            } else if (seekBar.getProgress() < 13) {
                seekBar.setProgress(0);
            }
        }

    }

}
