/*
 * Handles the reply to the shortcut contract query and builds the selectable bank lists on
 * ShortcutContractActivity. For a successful message (what 0), it either shows verification, shows
 * the server error, or parses the record arrays. A first pass keeps records whose bind flag is "2"
 * and counts debit and credit support into tabIndex and two local counts. A second pass fills the
 * activity's parallel debit and credit arrays and adds one button per entry to the matching
 * layout, each with a BankItemClickListener2 that carries its list type and position. Messages 4
 * and 10 show a busy-network alert and call setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.graphics.Color;

import com.melnorel.R;
import com.talrolor.pay.ui.CreditRegInfo;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ContractQueryHandler extends PayMessageHandler{
	public ContractQueryHandler(ShortcutContractActivity param1) {
		super();
		activity = param1;
	}
	
	final ShortcutContractActivity activity;
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast runs for every message, so msg.obj must be a Hashtable or null even for what 4
		// and 10.
		Hashtable<String, Object> msgInfo  =(Hashtable<String, Object>)msg.obj;
		if(msg.what == 0) {
			// Response code CLI99990 takes the verification path and skips parsing the body.
			if("CLI99990".equals((String)msgInfo.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} 
			else {
				String strError = (String) msgInfo.get("BODY/ERRORINFO");
				// An absent or empty BODY/ERRORINFO counts as success; any other text goes to the
				// error branch below.
				if(strError == null || "".equals(strError)) {
					// OPNFLG must be present: "1" stores open flag Y, and any other value stores
					// N.
					String tmp = (String) msgInfo.get("BODY/OPNFLG");
					if(tmp.equals("1")) {
						this.activity.appConfig.setOpenFlag("Y");
					} 
					else {
						(activity.appConfig).setOpenFlag("N");
					}
					// RECNUM must be a decimal number, or Integer.valueOf throws before any record
					// is read.
					tmp = (String) msgInfo.get("BODY/RECNUM");
					this.activity.pendingCode = Integer.valueOf(tmp);
					System.out.println("网银数量 ----- >" + tmp);
					// Each field named here is then cast to String[]. The bank number array sets
					// the record count, so the arrays read by record index must be at least that
					// long.
					msgInfo = PayUtil.ensureStringArrays(msgInfo, new String[]{"BODY/REC/BNKNO", "BODY/REC/BNKNM", "BODY/REC/CRDNO", 
							"BODY/REC/CRDNO", "BODY/REC/BINDFLAG", "BODY/REC/SMSTYP", "BODY/REC/BNKAGRCD", "BODY/REC/BINDTYPE", 
							"BODY/REC/SUPCRDTYP", "BODY/REC/SIGNCVV", "BODY/REC/SIGNEXPDT"});
					String[] strBankNoes = (String[])msgInfo.get("BODY/REC/BNKNO");
					String[] strBankNames = (String[])msgInfo.get("BODY/REC/BNKNM");
					msgInfo.get("BODY/REC/CRDNO");
					String[] strConStatuses = (String[])msgInfo.get("BODY/REC/BINDFLAG");
					String[] strNoteChannels = (String[])msgInfo.get("BODY/REC/SMSTYP");
					msgInfo.get("BODY/REC/BNKAGRCD");
					String[] strSigTypes = (String[])msgInfo.get("BODY/REC/BINDTYPE");
					String[] strCardTypes = (String[])msgInfo.get("BODY/REC/SUPCRDTYP");
					String[] strCVVs = (String[])msgInfo.get("BODY/REC/SIGNCVV");
					String[] strDateNowDates = (String[])msgInfo.get("BODY/REC/SIGNEXPDT");
					// tabIndex is reset before counting bound records, so a count from an earlier
					// reply is not carried over.
					activity.tabIndex = 0;
					int debit_num = 0;
					int credit_num = 0;
					int cardTypeIndex = 0;
					// This first pass only counts, and it also puts one cardInfoMap entry per
					// record so the second pass can look up any index.
					for(int index = 0; index < strBankNoes.length; ++index) {
						// Only bind flag "2" makes a record selectable; other records are stored
						// as an empty CreditRegInfo and skipped in the second pass.
						if(strConStatuses[index].equals("2")) {
							CreditRegInfo info = new CreditRegInfo();
							// Type, CVV and expiry are read by cardTypeIndex, which advances only
							// on bound records. Example: bind flags [0, 2] read record 1's type
							// from strCardTypes[0].
							info.setSupportType(strCardTypes[cardTypeIndex]);
							info.setCvv(strCVVs[cardTypeIndex]);
							info.setExpiryDate(strDateNowDates[cardTypeIndex]);
							activity.cardInfoMap.put(index, info);
							// Support types 1 and 3 count as debit and types 2 and 3 as credit, so
							// type 3 counts in both totals. Example: bound types [1, 3, 2] give
							// debit_num 2, credit_num 2 and tabIndex 3.
							if(info.getSupportType() != null && (info.getSupportType().equals("1") ||info.getSupportType().equals("3"))) {
								++debit_num;
							}
							if(info.getSupportType() != null && (info.getSupportType().equals("2") || info.getSupportType().equals("3"))) {
								++credit_num;
							}
							++activity.tabIndex;
							++cardTypeIndex;
						}else {
							activity.cardInfoMap.put(index, new CreditRegInfo());
						}
					}
					// When no record is bound there is nothing to list, so a toast is shown and
					// the screen finishes.
					if((this.activity.tabIndex) <= 0) {
						UiHelper.showToast(this.activity, "没有可签约的银行").show();
						activity.finish();
					}else {
						System.out.println("bind_count---->>>"+this.activity.tabIndex);
						activity.cardIds = new String[activity.tabIndex];
						activity.cardAliases = new String[activity.tabIndex];
						activity.cardStatuses = new String[activity.tabIndex];
						activity.cardLimits = new String[activity.tabIndex];
						activity.cardTypes = new String[activity.tabIndex];
						activity.cardDates = new String[activity.tabIndex];
						// The debit and credit arrays are sized from the first-pass counts, so a
						// button's position matches its index in these arrays.
						activity.debitBankNames = new String[debit_num];
						activity.debitBankNos = new String[debit_num];
						activity.debitSmsTypes = new String[debit_num];
						activity.debitBindTypes = new String[debit_num];
						activity.debitExpiryDates = new String[debit_num];
						activity.debitCvvs = new String[debit_num];
						activity.creditCardIds = new String[debit_num];
						activity.debitButtons = new Button[debit_num];
						activity.creditBankNames = new String[credit_num];
						activity.creditBankNos = new String[credit_num];
						activity.creditSmsTypes = new String[credit_num];
						activity.creditBindTypes = new String[credit_num];
						activity.creditExpiryDates = new String[credit_num];
						activity.creditCvvs = new String[credit_num];
						activity.cardFlags = new String[credit_num];
						activity.creditButtons = new Button[credit_num];
						int debit_count = 0;
						int credit_count = 0;
						// One shared LayoutParams, with equal top and bottom margins, is applied
						// to every button.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
						params.topMargin = ShortcutContractActivity.dpToPx(activity);
						params.bottomMargin = ShortcutContractActivity.dpToPx(activity);
						// The second pass walks the records in the same order, so debit_count and
						// credit_count become each button's position in its own arrays.
						for(int i = 0; i < strBankNoes.length; ++i) {
							if(strConStatuses[i].equals("2")) {
								CreditRegInfo info = (CreditRegInfo)activity.cardInfoMap.get(i);
								// A type-3 record passes both tests and gets a button in each
								// list.
								if(info.getSupportType() != null
										&&(info.getSupportType().equals("1") || info.getSupportType().equals("3"))) {
									// Bank of China is not offered for debit cards
									if(!(strBankNames[i]).equals("中国银行")) {
										activity.debitBankNames[debit_count] = strBankNames[i];
										activity.debitBankNos[debit_count] = strBankNoes[i];
										activity.debitSmsTypes[debit_count] = strNoteChannels[i];
										activity.debitBindTypes[debit_count] = strSigTypes[i];
										activity.debitCvvs[debit_count] = info.getCvv();
										activity.debitExpiryDates[debit_count] = info.getExpiryDate();
										activity.creditCardIds[debit_count] = info.getSupportType();
										activity.debitButtons[debit_count] = new Button(activity.contractActivity);
										(activity.debitButtons[debit_count]).setBackgroundResource(R.drawable.list_background);
										(activity.debitButtons[debit_count]).setText((CharSequence)activity.debitBankNames[debit_count]);
										(activity.debitButtons[debit_count]).setTextColor(Color.BLACK);
										(activity.debitButtons[debit_count]).setTextSize(18f);
										(activity.debitButtons[debit_count]).setLayoutParams(params);
										(activity.debitButtons[debit_count]).setGravity(3);
										(activity.debitButtons[debit_count]).setGravity(16);
										(activity.debitButtons[debit_count]).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
										activity.debitCardLayout.addView(activity.debitButtons[debit_count]);
										// A divider follows each debit button except the one whose
										// slot is debit_num minus one. Example: with debit_num 2,
										// only the first button gets a divider.
										if(debit_num != debit_count + 1) {
											activity.flagImage = new ImageView(activity.contractActivity);
											(activity.flagImage).setBackgroundResource(R.drawable.top_dropline);
											activity.debitCardLayout.addView(activity.flagImage);
										}
										(activity.debitButtons[debit_count]).setOnClickListener(new BankItemClickListener2(activity, 1, debit_count));
										// The count advances only when a button was added, so the
										// next debit button takes the following slot.
										++debit_count;
									}
								}
								if(info.getSupportType() != null
										&&(info.getSupportType().equals("2") || info.getSupportType().equals("3"))) {
									activity.creditBankNames[credit_count] = strBankNames[i];
									activity.creditBankNos[credit_count] = strBankNoes[i];
									activity.creditSmsTypes[credit_count] = strNoteChannels[i];
									activity.creditBindTypes[credit_count] = strSigTypes[i];
									activity.creditCvvs[credit_count] = info.getCvv();
									activity.creditExpiryDates[credit_count] = info.getExpiryDate();
									activity.cardFlags[credit_count] = info.getSupportType();
									activity.creditButtons[credit_count] = new Button(activity.contractActivity);
									(activity.creditButtons[credit_count]).setBackgroundResource(R.drawable.list_background);
									(activity.creditButtons[credit_count]).setText((CharSequence)activity.creditBankNames[credit_count]);
									(activity.creditButtons[credit_count]).setTextColor(Color.BLACK);
									(activity.creditButtons[credit_count]).setTextSize(18f);
									(activity.creditButtons[credit_count]).setLayoutParams(params);
									(activity.creditButtons[credit_count]).setGravity(3);
									(activity.creditButtons[credit_count]).setGravity(16);
									(activity.creditButtons[credit_count]).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
									// Unlike the debit list, every credit button, including the
									// last, is followed by a divider.
									activity.flagImage = new ImageView(activity.contractActivity);
									(activity.flagImage).setBackgroundResource(R.drawable.top_dropline);
									activity.creditCardLayout.addView(activity.creditButtons[credit_count]);
									activity.creditCardLayout.addView(activity.flagImage);
									(activity.creditButtons[credit_count]).setOnClickListener(new BankItemClickListener2(activity, 2,credit_count));
									++credit_count;
								}
							}
						}
					}
				}
				else {
					// An error mentioning re-login marks the screen for refresh and runs the session timeout
					// handling. Other errors show in a dismissable alert.
					if(strError.indexOf("重新登录") != -1) {
						ShortcutContractActivity.markNeedsRefresh(activity);
						activity.doSessionOutTime(activity.contractActivity);
					} 
					else {
						DialogUtil.showDismissableAlert(activity.contractActivity, "温馨提示", strError);
					}
				}
			}
		}
		else if(msg.what == 4) {
			// what 4 shows an alert and reads no response fields.
			DialogUtil.showAlert(activity.contractActivity, "温馨提示", "网络忙，请稍后再试...");
		}
		else if(msg.what == 10) {
			// what 10 only calls setNetWork with true.
			activity.setNetWork(activity, true);
		}
	}
}
