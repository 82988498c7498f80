/*
 * Carries one payment order: its number, payer, card, amount, channel, remark, currency, paid
 * flag, bank, token and status. It is Serializable, built through one of three constructors and
 * changed afterwards through setters.
 */
package com.talrolor.pay.util;

import java.io.Serializable;

public final class OrderInfo implements Serializable {

    private String orderNo;	//订单号
    private String payerName;	//付款人姓名
    private String cardNo;  //银行卡号
    private String amount;  //付款金额
    private String channel;	//支付渠道
    private String remark;  //付款附言
    private String currency;//币种
    private boolean paid;   //已兑付
    private String bankName;//开户银行
    private String token;	//Token 
    private String status;		//付款状态
    
	public OrderInfo(){
		
	}
	/**
	 * Sets only the number and the status, so every other field stays null or false.
	 */
	public OrderInfo(String orderNo, String status){
		this.orderNo = orderNo;
		this.status = status;
	}
	/**
	 * Sets the number, card, amount, paid flag, bank and token, and leaves payer, channel, remark,
	 * currency and status null.
	 */
	public OrderInfo(String orderNo, String cardNo, String amount, boolean paid, String bankName, String token){
		this.orderNo = orderNo;
		this.amount = amount;
		this.paid = paid;
		this.bankName = bankName; 
		this.cardNo = cardNo;
		this.token = token;
 	}
	
	public final boolean isPaid() {
		return paid;
	}
	
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public final String getOrderNo() {
		return orderNo;
	}
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	public final String getAmount() {
		return amount;
	}
	public final void setPaid(boolean paid) {
		this.paid = paid;
	}
	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public final String getBankName() {
		return bankName;
	}
	/**
	 * The card number and token have no setters, so only the six-argument constructor can fill
	 * them. The status likewise comes only from the two-argument constructor.
	 */
	public final String getCardNo() {
		return cardNo;
	}
	public final String getToken() {
		return token;
	}
	public final void setPayerName(String payerName) {
		this.payerName = payerName;
	}
	public final String getPayerName() {
		return payerName;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getRemark() {
		return remark;
	}
	public final String getStatus() {
		return status;
	}
	public final void setCurrency(String currency) {
		this.currency = currency;
	}
	public final String getCurrency() {
		return currency;
	}
	public final void setChannel(String channel) {
		this.channel = channel;
	}
	public final String getChannel() {
		return channel;
	}
}
