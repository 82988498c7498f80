package com.talrolor.pay.util;

import java.io.Serializable;

/**
 * A bank card of the shortcut payment lists: the bank, its SMS and bind types, whether the card
 * is signed, and for credit cards the supported card type, CVV and expiry date.
 */
public final class BankCardInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bankNo;
	private String bankName;
	private String smsType;
	private String bindType;
	private String signFlag;
	private String supportCardType;
	private String signCvv;
	private String signExpireDate;
	private String bankAgreementCode;

	public BankCardInfo(String bankNo, String bankName, String smsType, String bindType, String signFlag) {
		this.bankNo = bankNo;
		this.bankName = bankName;
		this.smsType = smsType;
		this.bindType = bindType;
		this.signFlag = signFlag;
	}

	public BankCardInfo(String bankNo, String bankName, String smsType, String bindType, String signFlag,
			String supportCardType, String signCvv, String signExpireDate) {
		this(bankNo, bankName, smsType, bindType, signFlag);
		this.supportCardType = supportCardType;
		this.signCvv = signCvv;
		this.signExpireDate = signExpireDate;
	}

	public final String getBankNo() {
		return bankNo;
	}

	public final String getBankName() {
		return bankName;
	}

	public final String getSmsType() {
		return smsType;
	}

	public final String getBindType() {
		return bindType;
	}

	public final String getSignFlag() {
		return signFlag;
	}

	public final String getSupportCardType() {
		return supportCardType;
	}

	public final String getSignCvv() {
		return signCvv;
	}

	public final String getSignExpireDate() {
		return signExpireDate;
	}

	public final String getBankAgreementCode() {
		return bankAgreementCode;
	}
}
