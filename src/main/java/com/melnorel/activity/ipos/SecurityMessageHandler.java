/*
 * Turns the reply to a security authentication request into the next step. A successful reply
 * stores the bind flag in config, copies the password-free settings into the activity's extras,
 * opens the cashier desk or OpenAvoidPasswordBusinessActivity, and finishes the activity. Error
 * replies lead to verification, session timeout or an alert, and what 4 shows a busy-network
 * alert; other message kinds do nothing.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 处理安全认证请求的返回消息
 */
final class SecurityMessageHandler extends PayMessageHandler 
{

	final SecurityAuthenticationMessageActivity activity;

	private SecurityMessageHandler(SecurityAuthenticationMessageActivity activity) 
	{
		this.activity = activity;
	}

	SecurityMessageHandler(SecurityAuthenticationMessageActivity activity, byte marker) 
	{
		this(activity);
	}

	@Override
	public final void handleMessage(android.os.Message msg) 
	{
		super.handleMessage(msg);
		

		Hashtable retTable = (Hashtable)msg.obj;
			// what 0 carries a reply table; the CLI99990 code is tested before the error text, so
			// it leads to verification even when error text is present.
			if(msg.what==0)
			{
				String infoStr = (String)retTable.get("BODY/ERRORINFO");
				String rspCD = (String)retTable.get("HEAD/RSPCD");
				

				//=========判断是否更新安全设备认证的参数=====================
				if("CLI99990".equals(rspCD))
				{
					activity.showDialogVerification(activity);
				}else{
			
				// A null or empty ERRORINFO counts as success.
				if(infoStr==null||"".equals(infoStr))
				{
				
					boolean userNpPswFlg;
					String useNpPsw = (String)retTable.get("BODY/USERNPFLG");
					// USERNPFLG "1" means password-free payment is on; any other value means off.
					if(useNpPsw.equals("1"))
					{
						userNpPswFlg =true;
					}else{
						userNpPswFlg = false;
					}
					String isBindMac = (String)retTable.get("BODY/ISBIND");
					activity.config.setBindMac(isBindMac);
					String sysNpSkip = (String)retTable.get("BODY/SYSNPLMT");
					String skip = (String)retTable.get("BODY/USERNPLMT");
					
					
					// These extras go to whichever screen opens next, since the whole extras
					// Bundle is copied into the intent.
					activity.extras.putString("isBindMac", isBindMac);
					activity.extras.putBoolean("avoidPswFlag", userNpPswFlg);
					activity.extras.putString("sysNpLmt", sysNpSkip);
					activity.extras.putString("userNpLmt", skip);
					Intent intent = new Intent();
				
					intent.putExtras(activity.extras);
					
					// 收付款, 条码支付 and 购买电子券 always go to the payment desk; other goods go there only
					// when password-free payment is on, otherwise to the screen that opens it.
					if(activity.goods.equals("收付款")||activity.goods.equals("条码支付")||activity.goods.equals("购买电子券"))
					{
						intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);//进入支付界面
						
					}else{
						if(userNpPswFlg)
						{
							intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);//进入支付界面
						}else{
							intent.setClass(activity, OpenAvoidPasswordBusinessActivity.class);
						}
					}
					activity.startActivity(intent);
					// Finishing removes this screen, so going back does not return to it.
					activity.finish();
					
					return;
				}else if(infoStr.indexOf("重新登录")>=0){
				
					
					activity.doSessionOutTime(activity);
				}else{
					DialogUtil.showAlert(activity,"温馨提示",infoStr);
				}
				}
			}else if(msg.what==4)
			{
				DialogUtil.showAlert(activity,"温馨提示","网络忙，请稍后再试...");
			}
		
	
	}

}
