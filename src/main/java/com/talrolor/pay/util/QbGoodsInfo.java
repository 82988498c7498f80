package com.talrolor.pay.util;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One QQ coin product of the recharge list: its unit price and face value in fen and the
 * number bought.
 */
public final class QbGoodsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String price;
	private String faceValue;
	private String buyNum;

	public QbGoodsInfo(String price, String faceValue, String buyNum) {
		this.price = price;
		this.faceValue = faceValue;
		this.buyNum = buyNum;
	}

	public final String getPrice() {
		return price;
	}

	/** What the user pays: the unit price times the number bought. */
	public final String getPayAmount() {
		return new BigDecimal(price).multiply(new BigDecimal(buyNum)).toPlainString();
	}

	public final String getFaceValue() {
		return faceValue;
	}

	public final String getBuyNum() {
		return buyNum;
	}
}
