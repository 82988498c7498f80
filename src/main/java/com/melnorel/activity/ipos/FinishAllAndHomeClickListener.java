/*
 * Button handler on NetWapBankWapActiviy that closes the web bank payment flow. It finishes each
 * listed screen whose static instance field is non-null, then clears the WebView cache and
 * finishes its own activity. When the app config holds a real-name flag, mobile number and login
 * password, it also finishes any live MainActivity, increments ApplicationConfig.retryCount and
 * starts a new MainActivity. When any of the three is null, nothing is started here.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.MainActivity;
import com.melnorel.activity.serviceapp.ChargeConfirmAc;
import com.melnorel.activity.serviceapp.ChargeConfirmfkAc;
import com.melnorel.activity.serviceapp.ChargeElectricityActivity;
import com.melnorel.activity.serviceapp.ChargeItemInfofkAc;
import com.melnorel.activity.serviceapp.ChargeLifeOrderInfoActivity;
import com.melnorel.activity.serviceapp.ChargeMadefkAc;
import com.melnorel.activity.serviceapp.ChargeOutAc;
import com.melnorel.activity.serviceapp.ChargeTalkAc;
import com.melnorel.activity.serviceapp.ChargeTelevisionActivity;
import com.melnorel.activity.serviceapp.ChargeWaterActivity;
import com.melnorel.activity.serviceapp.ElectronicDetailAc;
import com.melnorel.activity.serviceapp.QrCodeGatheringActivity;
import com.melnorel.activity.serviceapp.TalkQfAc;
import com.melnorel.config.ApplicationConfig;

/**
 * 关闭所有支付相关页面，并在条件满足时返回主页
 */
final class FinishAllAndHomeClickListener implements View.OnClickListener {

    final NetWapBankWapActiviy activity;

    FinishAllAndHomeClickListener(NetWapBankWapActiviy activity) {
        this.activity = activity;
    }

    /**
     * Each screen is reached through its static instance field, so this works across activities
     * without intents or results.
     */
    public void onClick(View v) {

            // The null check skips screens that are not open. Calling finish on an instance that
            // is already closing does no harm.
            if(IposCashierDeskLoginActivity.instance!=null){
                IposCashierDeskLoginActivity.instance.finish();
            }
            if(ElectronicDetailAc.instance!=null){
                ElectronicDetailAc.instance.finish();
            }
            if(ChargeConfirmfkAc.instance!=null){
                ChargeConfirmfkAc.instance.finish();
            }
            if(ChargeMadefkAc.instance!=null){
                ChargeMadefkAc.instance.finish();
            }
            if(ChargeConfirmAc.instance!=null){
                ChargeConfirmAc.instance.finish();
            }
            if(RemoteOrderAc.instance!=null){
                RemoteOrderAc.instance.finish();
            }
            if(ChargeItemInfofkAc.instance!=null){
                ChargeItemInfofkAc.instance.finish();
            }
            if(QrCodeGatheringActivity.instance!=null){
                QrCodeGatheringActivity.instance.finish();
            }
            if(ChargeTalkAc.instance!=null){
                ChargeTalkAc.instance.finish();
            }
            if(TalkQfAc.instance!=null){
                TalkQfAc.instance.finish();
            }
            if(ElectronicDetailAc.instance!=null){
                ElectronicDetailAc.instance.finish();
            }
            if(ChargeMadefkAc.instance!=null){
                ChargeMadefkAc.instance.finish();
            }
            if(ChargeOutAc.instance!=null){
                ChargeOutAc.instance.finish();
            }
            if(ChargeItemInfofkAc.instance!=null){
                ChargeItemInfofkAc.instance.finish();
            }
            if(ChargeWaterActivity.instance!=null){
                ChargeWaterActivity.instance.finish();
            }
            if(ChargeElectricityActivity.instance!=null){
                ChargeElectricityActivity.instance.finish();
            }
            if(ChargeTelevisionActivity.instance!=null){
                ChargeTelevisionActivity.instance.finish();
            }
            if(ChargeLifeOrderInfoActivity.instance!=null){
                ChargeLifeOrderInfoActivity.instance.finish();
            }

            // The four cashier screens of this package are closed after the service-app screens.
            if (IposCashierDeskAllPaymentActivity.instance != null) {
                IposCashierDeskAllPaymentActivity.instance.finish();
            }

            if (IposCashierDeskLoginActivity.instance != null) {
                IposCashierDeskLoginActivity.instance.finish();
            }

            if (IposMobileBankPaymentActivity.instance != null) {
                IposMobileBankPaymentActivity.instance.finish();
            }

            if (IposMobileBankWapPaymentActivity.instance != null) {
                IposMobileBankWapPaymentActivity.instance.finish();
            }

            // Passing true also deletes the WebView's disk files, so the next visit does not reuse
            // cached bank pages. This runs before finish while the view is still in place.
            activity.webView.clearCache(true);
            // finish only schedules the close, so startActivity below still works from this
            // activity.
            activity.finish();
            //取到地区 、密码、订单号
            if(null!=activity.appConfig.getRealNameFlag()&&null!=activity.appConfig.getMobileNo()&&null!=activity.appConfig.getLoginPassword()) {
                // This block runs only when all three config values checked above are non-null.
                // Finishing the current MainActivity means the one started below replaces it
                // rather than joining it on the stack.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }

            // The static ApplicationConfig counter is incremented once for each home return that
            // takes this branch.
            ApplicationConfig.retryCount++;
            // The new MainActivity is started from the activity that is already finishing, after
            // the rest of the flow has been closed.
            Intent intent = new Intent();
            intent.setClass(activity,MainActivity.class);
            activity.startActivity(intent);
            }
    }

}
