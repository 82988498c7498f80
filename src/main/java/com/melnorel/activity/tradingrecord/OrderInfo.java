/*
 * Serializable holder for one trading record, all values as strings that stay null until set. Each
 * accessor pair shares one private field, but that field carries a different name:
 * get/setTransactionType use orderRef, get/setAmount use tradeTime, get/setOrderRef use orderNo,
 * and so on. Each getter reads exactly what its own setter wrote, so values round-trip by accessor
 * name. Java serialization writes them out under the field names.
 */
package com.melnorel.activity.tradingrecord;

import java.io.Serializable;

/**
 * 交易记录数据模型
 */
public final class OrderInfo implements Serializable {

    /**
     * Backs the TransactionType accessors.
     */
    private String orderRef;

    /**
     * Backs the OrderRef accessors.
     */
    private String orderNo;

    /**
     * Backs the Remark accessors.
     */
    private String transactionType;

    /**
     * Backs the TradeTime accessors.
     */
    private String startDate;

    /**
     * Backs the TradeNote accessors.
     */
    private String amount;

    /**
     * Backs the Amount accessors.
     */
    private String tradeTime;

    /**
     * Backs the StartDate accessors.
     */
    private String tradeNote;

    /**
     * Backs the OrderNo accessors.
     */
    private String remark;

    /**
     * Backs the PayeeName accessors.
     */
    private String statusCode;

    /**
     * Backs the StatusCode accessors.
     */
    private String receiveTime;

    /**
     * Backs the ReceiveTime accessors.
     */
    private String endTime;

    /**
     * Backs the EndTime accessors.
     */
    private String counterpartPhone;

    /**
     * Backs the CounterpartPhone accessors.
     */
    private String counterpartName;

    /**
     * Backs the CounterpartName accessors.
     */
    private String payeeName;

    public final String getTransactionType() {
        return orderRef;
    }

    public final void setTransactionType(String transactionType) {
        this.orderRef = transactionType;
    }

    public final String getStartDate() {
        return tradeNote;
    }

    public final void setStartDate(String startDate) {
        this.tradeNote = startDate;
    }

    public final String getAmount() {
        return tradeTime;
    }

    public final void setAmount(String amount) {
        this.tradeTime = amount;
    }

    public final String getOrderNo() {
        return remark;
    }

    public final void setOrderNo(String orderNo) {
        this.remark = orderNo;
    }

    public final String getStatusCode() {
        return receiveTime;
    }

    public final void setStatusCode(String statusCode) {
        this.receiveTime = statusCode;
    }

    public final String getReceiveTime() {
        return endTime;
    }

    public final void setReceiveTime(String receiveTime) {
        this.endTime = receiveTime;
    }

    public final String getEndTime() {
        return counterpartPhone;
    }

    public final void setEndTime(String endTime) {
        this.counterpartPhone = endTime;
    }

    public final String getCounterpartPhone() {
        return counterpartName;
    }

    public final void setCounterpartPhone(String counterpartPhone) {
        this.counterpartName = counterpartPhone;
    }

    public final String getCounterpartName() {
        return payeeName;
    }

    public final void setCounterpartName(String counterpartName) {
        this.payeeName = counterpartName;
    }

    public final String getPayeeName() {
        return statusCode;
    }

    public final void setPayeeName(String payeeName) {
        this.statusCode = payeeName;
    }

    public final String getRemark() {
        return transactionType;
    }

    public final void setRemark(String remark) {
        this.transactionType = remark;
    }

    public final String getTradeTime() {
        return startDate;
    }

    public final void setTradeTime(String tradeTime) {
        this.startDate = tradeTime;
    }

    public final String getTradeNote() {
        return amount;
    }

    public final void setTradeNote(String tradeNote) {
        this.amount = tradeNote;
    }

    public final String getOrderRef() {
        return orderNo;
    }

    public final void setOrderRef(String orderRef) {
        this.orderNo = orderRef;
    }
}
