/*
 * Holds a merchant's identity, contact details, bank account and location as mutable strings, plus
 * an int type. Nothing is validated, so every field stays null or 0 until its setter runs.
 */
package com.talrolor.pay.util;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field makes earlier serialized forms fail to read back.
 */
public final class MerchantInfo implements Serializable {
	private String merchantId;
	private String merchantName;
	private String address;
	private String phone;
	private String email;
	/**
	 * The bank code, account, branch, province and city are free strings, and nothing here checks
	 * them against one another.
	 */
	private String bankCode;
	private String bankAccount;
	private String branch;
	private String province;
	private String city;
	
	private int type;

	public final void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	
	public final String getBankAccount() {
		return bankAccount;
	}
	
	public final void setBranch(String branch) {
		this.branch = branch;
	}
	
	public final String getBranch() {
		return branch;
	}
	
	public final void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	
	public final String getBankCode() {
		return bankCode;
	}
	
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	public final String getPhone() {
		return phone;
	}

	public final void setAddress(String address) {
		this.address = address;
	}
	
	public final String getAddress() {
		return address;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final String getEmail() {
		return email;
	}

	public final void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	
	public final String getMerchantName() {
		return merchantName;
	}

	public final void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	
	public final String getMerchantId() {
		return merchantId;
	}
	
	public final void setProvince(String province) {
		this.province = province;
	}
	
	public final String getProvince() {
		return province;
	}
	
	public final void setCity(String city) {
		this.city = city;
	}
	
	public final String getCity() {
		return city;
	}
	
	public final void setType(int type){
		this.type = type;
	}
}
