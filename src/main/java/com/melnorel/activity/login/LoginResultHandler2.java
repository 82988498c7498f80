/*
 * Processes the login reply for NoLoginActivity. It turns auto-login off in appConfig for every
 * message. On a successful what-0 reply it copies session, limit, account and flag fields into
 * appConfig, parses BARPAY and ISBIND as integers, and records the user through
 * TopSpeedPaymentDbHelper. It then either dispatches to layoutName or shows a tip dialog asking
 * for a password change. A failed login shows a dialog whose button is LoginClickListener2, while
 * what 4 and 10 both run the activity's network check. The isBind and barPay values stored on the
 * activity are later read by LoginBalanceHandler2.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.melnorel.data.TopSpeedPaymentDbHelper;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

final class LoginResultHandler2 extends PayMessageHandler {
		      final NoLoginActivity activity;
		      /**
		       * Passed on to dispatchAfterLogin once the login fully succeeds.
		       */
		      String layoutName;

		      public LoginResultHandler2(NoLoginActivity activity2, String layoutName) {
				this.activity=activity2;
				this.layoutName=layoutName;
			}

			@Override
		      public final void handleMessage(Message msg) {
		        String errorInfo;
		        super.handleMessage(msg);

		        // Runs before msg.what is checked, so a network failure message also clears
		        // auto-login.
		        activity.appConfig.setAutoLogin(false);

		        Hashtable replyParams = (Hashtable) msg.obj;

		        if (msg.what == 0) {//登录返回
		          if ("CLI99990".equals(replyParams.get("HEAD/RSPCD"))) {
		        	 activity.showDialogVerification(activity);
		          } else {
		            errorInfo = (String) replyParams.get("BODY/ERRORINFO");//登录失败的消息返回
		            // Non-empty error text means the login failed. Outside touches do not close
		            // the alert, and its only button reopens LoginActivity.
		            if ((errorInfo != null) && (!"".equals(errorInfo))) {
		              AlertDialog builder = new AlertDialog.Builder(
		                activity).setMessage(
		                errorInfo).
		                setIcon(R.drawable.tooltip_error).
		                setPositiveButton("确    定", new LoginClickListener2(this)).create();

		              builder.setTitle("温馨提示");
		              builder.setCanceledOnTouchOutside(false);
		              builder.show();
		            } else {
		            	// From here on the login succeeded; no setter call below is guarded by a
		            	// null check on its field.
		            	activity.appConfig.setPinSet(false);
		              String userName = (String) replyParams.get("BODY/USRCNM");
		              String sessionIdValue=(String) replyParams.get("BODY/SESSIONID");
		              String relFlg = (String) replyParams.get("BODY/RELFLG");
		              String sysMlyAmt = (String) replyParams
		                .get("BODY/SYSMLYAMT");
		              String ktOpnFlg = (String) replyParams
		                .get("BODY/KTOPNFLG");
		              String yybank = (String) replyParams.get("BODY/YYBANK");
		              activity.appConfig.setYyBank(yybank);
		              String ssoURLA = (String) replyParams.get("BODY/SSOURLA");
		              String YYBINDFLG = (String) replyParams
		                .get("BODY/YYBINDFLG");
		              String mlyAmt = (String) replyParams.get("BODY/MLYAMT");
		              String disRatSlf = (String) replyParams
		                .get("BODY/DISRATSLF");
		              String provCd = (String) replyParams.get("BODY/PROVCD");
		              String payPswdSts=(String)replyParams.get("BODY/PAYPSWDSTS");
		              String logPswdSts=(String)replyParams.get("BODY/LOGPSWDSTS");
		              activity.appConfig.setDiscountRate(disRatSlf);
		              activity.appConfig.setMonthPayLimit(mlyAmt);
		              activity.appConfig.setSessionId(sessionIdValue);//保存会话ID
		              activity.appConfig.setLoginPassword(activity.loginPassword);
		              activity.appConfig.setMobileNo((String) replyParams.get("BODY/MBLNO"));
		              activity.appConfig.setRelFlag(relFlg);
		              activity.appConfig.setSystemMonthLimit(sysMlyAmt);
		              activity.appConfig.setShortcutOpenFlag(ktOpnFlg);
		              activity.appConfig.setSsoUrl(ssoURLA);
		              activity.appConfig.setYyBindFlag(YYBINDFLG);
		              activity.appConfig.setProvinceCode(provCd);//保存省份编码
		              // Example: userName "abc" and mobileNumber "123" give "(abc)123"; a missing
		              // name gives "(null)123" through string concatenation.
		              activity.appConfig.setDisplayName("(" + userName + ")" + activity.mobileNumber);//保存登录名和用户名
		              activity.appConfig.setAccountStatus((String) replyParams.get("BODY/ACSTS"));//账户状态
		              activity.appConfig.setAvoidPasswordFlag((String) replyParams.get("BODY/USERNPFLG"));
		              
		              // isBind and barPay stay on the activity as raw strings for
		              // LoginBalanceHandler2's top-speed routing; isBind also goes into appConfig.
		              activity.isBind = (String) replyParams.get("BODY/ISBIND");//是否绑定
		              activity.appConfig.setIsBind(activity.isBind);
		              
		              activity.barPay = (String) replyParams.get("BODY/BARPAY");
		              
		              int discount;
		              int quantity;
		              // Both flags must parse as integers. parseInt throws NumberFormatException
		              // on null or non-numeric text, which shows a busy alert and returns before
		              // push registration and session handling.
		              try {
		            	  discount=Integer.parseInt(activity.barPay);
		            	  quantity=Integer.parseInt(activity.isBind);
		              } catch (NumberFormatException e) {
		            	  DialogUtil.showAlert(activity,
		            			  "温馨提示", "网络忙，登录失败，请稍后再试...");
		            	  return;
		              }
		              
		              // Push registration runs only when both the push user id and the serial
		              // number are known; otherwise a line is printed.
		              if ((activity.appConfig.getPushUserId() != null) && (activity.appConfig.getSerialNo() != null))
		            	  activity.registerPush();
		              else
		                System.out.println("绑定百度消息推送不成功！！！");
		              // A null session id and an empty one both end in a login-failed alert; only
		              // a non-empty id goes on to the database and password checks.
		              if(sessionIdValue !=null){
		            	  if(sessionIdValue.length()==0){
		            		  DialogUtil.showAlert(activity,
				            			  "温馨提示", "网络繁忙，登录失败，请稍后再试..");
		            	  }else{
		            		  // The record reuses TransactionInfo fields: orderName holds the
		            		  // mobile number, orderDesc the login password, discount the parsed
		            		  // barPay and quantity the parsed isBind. Stock and price are fixed
		            		  // at 1.
		            		  TransactionInfo darftInfo=new TransactionInfo();
		            		  darftInfo.setOrderName(activity.mobileNumber);
		            		  darftInfo.setOrderDesc(activity.loginPassword);
		            		  darftInfo.setStock(1);
		            		  darftInfo.setPrice(1);
		            		  TopSpeedPaymentDbHelper uDB=new TopSpeedPaymentDbHelper(activity);
		            		  TransactionInfo tempInfo=null;
		            		  tempInfo=uDB.queryByUserName(activity.mobileNumber);
		            		  // A user not found by mobile number is inserted with unit, imageUrl,
		            		  // brand and category set to "0"; a found user is passed to
		            		  // updateCredentials without those fields.
		            		  if(tempInfo==null){
		            			  darftInfo.setDiscount(discount);
		            			  darftInfo.setQuantity(quantity);
		            			  
		            			  darftInfo.setUnit("0");
		            			  darftInfo.setImageUrl("0");
		            			  darftInfo.setBrand("0");
		            			  darftInfo.setCategory("0");
		            			  uDB.insertAccount(darftInfo);	
		            		  }else{
		            			  darftInfo.setDiscount(discount);
		            			  darftInfo.setQuantity(quantity);
		            			  uDB.updateCredentials(darftInfo);
		            		  }
		            		  // "2" marks a password that is still the initial one
		            		  if("2".equals(payPswdSts)==false && "0".equals(logPswdSts)){
		            			  // Only a pay status other than 2 with login status 0 clears
		            			  // loginRequired and dispatches. Tip code 1 goes with the
		            			  // pay-password prompt, 2 with the login-password prompt and 3
		            			  // with both. A logPswdSts other than 0 or 2 matches no branch,
		            			  // and nothing further happens.
		            			  activity.appConfig.setLoginRequired(false);
		            			  NoLoginActivity.dispatchAfterLogin(activity, layoutName);
		            		  }else if("2".equals(payPswdSts) && "0".equals(logPswdSts)){
		            			  String prompt="您好，系统检测您的支付密码为初始密码，为了您的帐号安全，需要修改初始支付密码后才能进入手机支付。";
		            			  NoLoginActivity.showTipDialog(activity, prompt,1);
		            		  }else if("2".equals(payPswdSts)==false && "2".equals(logPswdSts)){
		            			  String prompt="您好，系统检测您的登录密码为初始密码，为了您的帐号安全，需要修改初始登录密码后才能进入手机支付。";
		            			  NoLoginActivity.showTipDialog(activity, prompt,2);
		            			 
		            		  }else if("2".equals(payPswdSts) && "2".equals(logPswdSts)){
		            			  String prompt="您好，系统检测到您的登录密码和支付密码都是初始密码，为了您的帐号安全，需要修改初始密码后才能进入手机支付。";
		            			  NoLoginActivity.showTipDialog(activity, prompt,3);
		            		  }
		            	  }
		              }else{
		            	  DialogUtil.showAlert(activity,
		            			  "温馨提示", "网络忙，登录失败，请稍后再试...");
		              }
		              
		             
		            }
		          }
		        } else if (msg.what == 4) {
		        	// what 4 and what 10 are handled the same way here, by the activity's network
		        	// check.
		        	activity.baseCheckNetWork();
		        }else if (msg.what == 10){
		        	activity.baseCheckNetWork();
		        }
		      }
		    }
