/*
 * Handles replies to the account detail screen's paged transaction-record query. A what of 0
 * carries a Hashtable keyed by slash-separated response paths. That table is checked first for a
 * verification code, then for an error text. Otherwise its paging counts and records are written
 * into the activity's fields and appended to the record list that the adapter displays. A what of
 * 4 reports a busy network, and 10 hands off to the activity's network setup. Each successful page
 * raises nextPage, so the activity's next request asks for the following page.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

final class AccountDetailHandler3 extends PayMessageHandler {
		 final AccountDetailActivity activity;
		private AccountDetailHandler3(AccountDetailActivity activity2) {
		this.activity = activity2;
	}

    /**
     * The byte argument is ignored. It only gives the package a constructor while the one-argument
     * form stays private.
     */
    AccountDetailHandler3(AccountDetailActivity activity2, byte b) {
        this(activity2);
    }


		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			String[] ordNo = null;
			String[] drAmt = null;
			String[] ordtyp = null;
			String[] cramt = null;
			String[] rmk = null;
			String[] txtypNm = null;
			String[] sysDate = null;
			String[] jrnNo = null;
			String[] jrnSeq = null;
			String[] oldTxDt = null;
			String[] oldTxTm = null;
			String[] capTyp = null;

			// The cast runs for every message, so msg.obj must be a Hashtable or null whatever its
			// what value.
			Hashtable result = (Hashtable) msg.obj;
			if (msg.what == 0) {
                String errorInfo = (String) result.get("HEAD/RSPCD");
                // This response code takes precedence: it opens the verification dialog and
                // nothing from the body is read.
                if ("CLI99990".equals(errorInfo)) {
                    this.activity.showDialogVerification(this.activity);
                }
                else {
				    errorInfo = (String) result.get("BODY/ERRORINFO");
				    if (errorInfo != null && !"".equals(errorInfo)) {
					    // An error text containing the re-login phrase marks the query as pending
					    // and then starts the session-timeout flow. Any other text is shown in an
					    // alert.
					    if (errorInfo.indexOf("重新登录") != -1) {
						    AccountDetailActivity.markPendingQuery(this.activity);
						    this.activity.doSessionOutTime(this.activity.thisActivity);
					    } else {
						    DialogUtil.showAlert(this.activity,
								    "温馨提示", errorInfo);
					    }
				    } else {
					    // This counts up before any record is parsed, so even an empty page moves
					    // the request counter forward.
					    this.activity.nextPage++;// 请求次数
					    // Each count is copied only when present and non-empty, so otherwise the
					    // previous value stays. A non-numeric string makes Integer.valueOf throw
					    // NumberFormatException.
					    if (result.get("BODY/PAGCNT") != null
							    && !((String) result.get("BODY/PAGCNT"))
									    .equals("")) {
						    this.activity.totalPages = Integer.valueOf((String) result
								    .get("BODY/PAGCNT"));// 总页数
					    }
					    if (result.get("BODY/TOTRECNUM") != null
							    && !((String) result.get("BODY/TOTRECNUM"))
									    .equals("")) {
						    this.activity.loadedCount = Integer.valueOf((String) result
								    .get("BODY/TOTRECNUM"));// 总笔数
					    }
                        if (result.get("BODY/RECNUM") != null && !((String) result.get("BODY/RECNUM")).equals(""))
                        {
                            this.activity.pendingPageCount = Integer
                                    .valueOf((String) result.get("BODY/RECNUM"));// 返回记录数
                        }
					    // loadedCount holds the total record count. A null or zero total means no
					    // records at all, so the list is refreshed empty and the loading bar is
					    // hidden.
					    if (this.activity.loadedCount == null || this.activity.loadedCount == 0) {
						    if (this.activity.progressBarLayout.getVisibility() == View.VISIBLE) {
							    this.activity.progressBarLayout.setVisibility(View.GONE);
						    }
						    UiHelper.showToastWithDuration(
								    this.activity, "暂无交易记录",Toast.LENGTH_LONG);
						    this.activity.totalRecordText.setText("共0个结果");
						    this.activity.progressBarLayout.setVisibility(View.GONE);
						    if (this.activity.detailAdapter != null) {
							    this.activity.detailAdapter.notifyDataSetChanged();
						    }
					    } else {
						    this.activity.totalRecordText.setText("共" + this.activity.loadedCount + "个结果");
						    result.get("BODY/PAGNO");// 请求页数
                            // A single record arrives as plain strings, several as arrays
                            if(this.activity.pendingPageCount == 1)
                            {
                                // With one record, ordNo gets a single slot to store the string
                                // in, so the loop below runs once even if ORDNO itself is absent.
                                // With several records it stays null until the array is read.
                                ordNo = new String[1];
                            }
						    if (result.get("BODY/REC/ORDNO") != null) {
                                if(this.activity.pendingPageCount ==1)
                                {
                                    ordNo[0] = (String) result.get("BODY/REC/ORDNO");
                                }
                                else
                                {
                                    ordNo = (String[]) result.get("BODY/REC/ORDNO");
                                }
                            }

                            // An absent or empty order-number array ends this page as zero
                            // results.
                            if (ordNo != null && ordNo.length != 0) {
                                if(this.activity.pendingPageCount ==1)
                                {
								    // Wrapping each field in a one-element array lets the loop
								    // below index every field the same way for one record or many.
								    sysDate = new String[1];
								    jrnNo = new String[1];
								    jrnSeq = new String[1];
								    oldTxDt = new String[1];
								    oldTxTm = new String[1];
								    capTyp = new String[1];
								    drAmt = new String[1];
                                     ordtyp = new String[1];
                                    cramt = new String[1];
                                    rmk = new String[1];
                                    txtypNm  = new String[1];
                                    sysDate[0] = (String) result.get("BODY/REC/SYSDT");
                                    jrnNo[0] = (String) result.get("BODY/REC/JRNNO");
                                    jrnSeq[0] = (String) result.get("BODY/REC/JRNSEQ");
                                    oldTxDt[0] = (String) result.get("BODY/REC/OLDTXDT");
                                    oldTxTm[0] = (String) result.get("BODY/REC/OLDTXTM");
                                    capTyp[0] = (String) result.get("BODY/REC/CAPTYP");
                                    drAmt[0] = (String) result.get("BODY/REC/DRAMT");
                                    ordtyp[0] = (String) result.get("BODY/REC/ORDTYP");
                                    drAmt[0] = (String) result.get("BODY/REC/DRAMT");
                                    cramt[0] = (String) result.get("BODY/REC/CRAMT");
                                    rmk[0] = (String) result.get("BODY/REC/RMK");
                                    txtypNm[0] = (String) result.get("BODY/REC/TXTYPNM");
                                }
                                else
                                {
                                     // These casts expect String arrays, and each array the loop
                                     // reads must be at least as long as ordNo, since the loop
                                     // indexes them in parallel.
                                     sysDate = (String[]) result.get("BODY/REC/SYSDT");
                                    result.get("BODY/REC/JRNNO");
                                    result.get("BODY/REC/JRNSEQ");
                                    oldTxDt = (String[]) result.get("BODY/REC/OLDTXDT");
                                    result.get("BODY/REC/OLDTXTM");
                                    result.get("BODY/REC/CAPTYP");
                                    result.get("BODY/REC/DRAMT");
                                    ordtyp = (String[]) result.get("BODY/REC/ORDTYP");
                                    drAmt = (String[]) result.get("BODY/REC/DRAMT");
                                    cramt = (String[]) result.get("BODY/REC/CRAMT");
                                    rmk = (String[]) result.get("BODY/REC/RMK");
                                    txtypNm = (String[]) result.get("BODY/REC/TXTYPNM");
                                }
                                // The buffer holds only this page's rows, while recordList keeps
                                // every page loaded so far.
                                this.activity.recordBuffer.clear();

								for (int index = 0; index < ordNo.length; index++) {
									Map<String, Object> chmap = new HashMap<String, Object>();
									// getTxnTypeInfo returns a pair. Element 0 replaces the raw
									// order type, and element 1 becomes both detail_item and
									// trade_type.
									String[] orderTypeInfo = AccountDetailActivity.getTxnTypeInfo(ordtyp[index]);
									ordtyp[index] = orderTypeInfo[0];
                                    if (txtypNm[index] != null) {
										chmap.put("child_title1", txtypNm[index]);
									}
									chmap.put("child_title2", rmk[index]);
									chmap.put("child_title3", PayUtil.formatDateString(sysDate[index]));
									// directionType selects the amount column: 1 uses the debit
									// amount, 2 the credit amount, and any other value leaves
									// child_title4 unset. Example: DRAMT "12.50" with type 1 shows
									// 12.50元.
									if (this.activity.directionType == 1) {
										chmap.put("child_title4", drAmt[index] + "元");
									} else if (this.activity.directionType == 2) {
										chmap.put("child_title4", cramt[index] + "元");
									}
									// Every row gets the serial number currently held in the
									// shared config.
									chmap.put("serl_no", Integer.toString(this.activity.appConfig.getSerialNo()));
									chmap.put("ord_no", ordNo[index]);
									chmap.put("ord_date", oldTxDt[index]);
									chmap.put("detail_item",
											orderTypeInfo[1]);
									if (orderTypeInfo[1] != null) {
										chmap.put("trade_type", orderTypeInfo[1]);
									}
									this.activity.recordBuffer.add(chmap);
								}
							
								this.activity.recordList.addAll(this.activity.recordBuffer);
								// The adapter is created on the first page and bound to recordList
								// by reference, so later pages only need the notify call.
								if (this.activity.detailAdapter == null) {
									this.activity.detailAdapter = new AccountDetailAdapter(this.activity,
											this.activity,
											this.activity.recordList);
									this.activity.accountDetailList.setAdapter(this.activity.detailAdapter);
								}
								this.activity.detailAdapter.notifyDataSetChanged();
								this.activity.progressBarLayout.setVisibility(View.GONE);
								return;
							}else{
								this.activity.totalRecordText.setText("共0个结果");
							    this.activity.progressBarLayout.setVisibility(View.GONE);
							    if (this.activity.detailAdapter != null) {
									this.activity.detailAdapter.notifyDataSetChanged();
							    }
                                return;
                            }
                        }
					}
				}
			} else if (msg.what == 4) {
                // A showing progress bar is hidden before the alert so the screen does not stay in
                // its loading state.
                if ((this.activity.progressBarLayout != null) && (this.activity.progressBarLayout.getVisibility() == View.VISIBLE)) {
                    this.activity.progressBarLayout.setVisibility(View.GONE);
                }
                DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
            }
            else if(msg.what == 10)
            {
                this.activity.setNetWork(this.activity,true);
            }
		}
	}
