/*
 * Handles the init and update-check reply before the requested menu action runs. A successful
 * what-0 reply stores the public key and several URLs in appConfig and refreshes a cached config
 * file when external storage is mounted. It then either runs handleMenuAction(layoutName) or shows
 * an update dialog, depending on EXISTNEW. For what 4 it retries the init request once, guarded by
 * the static ApplicationConfig.cnflag, and otherwise falls back to the activity's network check.
 */
package com.melnorel.activity.login;

import android.os.Environment;
import android.os.Message;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.StorageFiles;

import java.util.Hashtable;

  final class UpdateCheckHandler2 extends PayMessageHandler {
		       final NoLoginActivity activity;
		      String layoutName;

		      public UpdateCheckHandler2(NoLoginActivity activity2, String layoutName) {
				this.activity=activity2;	
				this.layoutName=layoutName;
			}

			@Override
		      public final void handleMessage(Message msg) {
		        String errorInfo;
		        super.handleMessage(msg);

		        Hashtable replyParams = (Hashtable) msg.obj;

		        if (msg.what == 0) {
		          if ("CLI99990".equals(replyParams.get("HEAD/RSPCD"))) {
		        	 activity.showDialogVerification(activity);
		          } else {
		            errorInfo = (String) replyParams.get("BODY/ERRORINFO");
		            if ((errorInfo == null) || ("".equals(errorInfo))) {
		              // EXISTNEW and NEWVERURL are kept on the activity as loginType and titleId;
		              // the update branch below reads loginType.
		              activity.loginType = (String) replyParams.get("BODY/EXISTNEW");//是否更新
		              activity.titleId = (String) replyParams.get("BODY/NEWVERURL");//更新地址
		              String prompt = (String) replyParams.get("BODY/PROMPT");//提示内容
		              String huacaiUrl = (String) replyParams.get("BODY/HUACAIURL");
		              String waplifeUrl = (String) replyParams.get("BODY/WAPLIFEURL");
		              String wapBuy = (String) replyParams.get("BODY/WAPBUY");
		              String pkValue=(String) replyParams.get("BODY/PKVALUE");
		              activity.appConfig.setPublicKey(pkValue);
		              String gameCharge = (String) replyParams.get("BODY/GAMECHARGE");
		              
		              String lifeVerSSO=(String) replyParams.get("BODY/LIFEVER");
		              // The config download needs mounted external storage. When
		              // cmpay/jiaofei_2.xml is absent it always downloads; when present, it
		              // downloads only if isNewLifeVersion(LIFEVER) returns true.
		              if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		            	  activity.updateHelper=new StorageFiles();
		            	  if(activity.updateHelper.fileExists("cmpay/jiaofei_2.xml")){
		            		  if(activity.isNewLifeVersion(lifeVerSSO)){
		            		      NoLoginActivity.downloadJiaofeiConfig();
		            		  }
		            	  }else{
		            		  NoLoginActivity.downloadJiaofeiConfig();
		            	  }
		              }
		              
		            
		              activity.appConfig.setHuacaiUrl(huacaiUrl);
		              activity.appConfig.setWapLifeUrl(waplifeUrl);
		              activity.appConfig.setWapBuy(wapBuy);
		              activity.appConfig.setGameCharge(gameCharge);

		              // A running update service skips any dialog and goes straight to the menu
		              // action. EXISTNEW null or "0" proceeds as well. "1" offers update-now or
		              // not-now with flag true, "2" offers update or quit (退出) with flag false,
		              // and any other value does nothing.
		              if (!NoLoginActivity.isUpdateServiceRunning(activity)) {
		                if ((activity.loginType == null) || ("0".equals(activity.loginType)))
		                	activity.handleMenuAction(layoutName);
		                else if ("1".equals(activity.loginType))
		                {
		                	NoLoginActivity.showUpdateDialog(activity,
		                    prompt, "立即更新", "暂不更新", true,layoutName);
		                }
		                else if ("2".equals(activity.loginType)) {
		                	NoLoginActivity.showUpdateDialog(activity,
		                    prompt, "更新", "退出", false,layoutName);
		                }
		              }
		              else
		            	  activity.handleMenuAction(layoutName);
		            } else {
		            	DialogUtil.showAlert(activity, "温馨提示", errorInfo);
		            }
		          }
		        }
		        else if (msg.what == 4) if (ApplicationConfig.cnflag) {
		            ApplicationConfig.cnflag = false;
		            int nid = PayUtil.detectNetworkType(activity, ApplicationConfig.cnflag);
		            if (nid != -1){
		          	  activity.appConfig.setNetworkType(new StringBuilder(String.valueOf(PayUtil.getNetworkType())).toString());
		          	  NoLoginActivity.requestInit(activity, activity.appConfig.getVersion(), activity.appConfig.getUa(), layoutName);
		          	}
		            else
		            	activity.baseCheckNetWork();
		          } else
		        	  activity.baseCheckNetWork();
		      }
		    }
