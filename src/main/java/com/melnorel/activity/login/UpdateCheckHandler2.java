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
		              activity.popupDismissed = (String) replyParams.get("BODY/EXISTNEW");//是否更新
		              activity.dropdownOpened = (String) replyParams.get("BODY/NEWVERURL");//更新地址
		              String prompt = (String) replyParams.get("BODY/PROMPT");//提示内容
		              String huacaiUrl = (String) replyParams.get("BODY/HUACAIURL");
		              String waplifeUrl = (String) replyParams.get("BODY/WAPLIFEURL");
		              String wapBuy = (String) replyParams.get("BODY/WAPBUY");
		              String pkValue=(String) replyParams.get("BODY/PKVALUE");
		              activity.phoneHistory.setPkValue(pkValue);
		              String gameCharge = (String) replyParams.get("BODY/GAMECHARGE");
		              
		              int lifeVerSSO=Integer.parseInt((String) replyParams.get("BODY/LIFEVER"));
		              if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		            	  activity.accountListView=new StorageFiles();
		            	  if(activity.accountListView.fileExists("cmpay/jiaofei_2.xml")){
		            		  if(activity.login()!=lifeVerSSO){
		            		      NoLoginActivity.checkLifeVersion();
		            		  }
		            	  }else{
		            		  NoLoginActivity.checkLifeVersion();
		            	  }
		              }
		              
		            
		              activity.phoneHistory.setHuacaiUrl(huacaiUrl);
		              activity.phoneHistory.setWapLifeUrl(waplifeUrl);
		              activity.phoneHistory.setWapBuy(wapBuy);
		              activity.phoneHistory.setGameCharge(gameCharge);

		              if (!activity.isNewVersionDownloaded()) {
		                if ((activity.popupDismissed == null) || ("0".equals(activity.popupDismissed)))
		                	activity.startLogin(layoutName);
		                else if ("1".equals(activity.popupDismissed))
		                {
		                	activity.alert(
		                    prompt, "立即更新", "暂不更新", true,layoutName);
		                }
		                else if ("2".equals(activity.popupDismissed)) {
		                	activity.alert(
		                    prompt, "更新", "退出", false,layoutName);
		                }
		              }
		              else
		            	  activity.startLogin(layoutName);
		            } else {
		            	DialogUtil.showAlert(activity, "温馨提示", errorInfo);
		            }
		          }
		        }
		        else if (msg.what == 4) if (ApplicationConfig.cnflag) {
		            ApplicationConfig.cnflag = false;
		            int nid = PayUtil.detectNetworkType(activity, ApplicationConfig.cnflag);
		            if (nid != -1){
		          	  activity.phoneHistory.setNetworkType(new StringBuilder(String.valueOf(PayUtil.getNetworkType())).toString());
		          	  activity.creatphoneLoginInterface(activity.phoneHistory.getLoginMobile(),activity.phoneHistory.getLoginPassword(),layoutName);
		          	}
		            else
		            	activity.baseCheckNetWork();
		          } else
		        	  activity.baseCheckNetWork();
		      }
		    }
