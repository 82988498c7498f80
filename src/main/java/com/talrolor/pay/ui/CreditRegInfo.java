/*
 * Mutable holder for four card-registration strings, read and written only through its getters and
 * setters, which store whatever they are given, null included. toString labels supportType, cvv
 * and expiryDate with upper-case keys and leaves extra out, so extra never appears in text
 * produced by it.
 */
package com.talrolor.pay.ui;

public final class CreditRegInfo {
    private String extra;
    private String supportType;
    private String cvv;
    private String expiryDate;

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String str) {
        this.extra = str;
    }

    public final String getSupportType() {
        return this.supportType;
    }

    public final void setSupportType(String str) {
        this.supportType = str;
    }

    public final String getCvv() {
        return this.cvv;
    }

    public final void setCvv(String str) {
        this.cvv = str;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final void setExpiryDate(String str) {
        this.expiryDate = str;
    }

    @Override
    public final String toString() {
        return "CreditReg [SUPCRDTYP=" + this.supportType + ", SIGNCVV=" + this.cvv + ", SIGNEXPDT=" + this.expiryDate + "]";
    }
}
