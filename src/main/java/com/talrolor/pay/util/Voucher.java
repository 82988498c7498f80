package com.talrolor.pay.util;

import java.io.Serializable;

/**
 * A voucher offered at payment: its number, name, amount and the date it is valid until.
 */
public final class Voucher implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String amount;
	private String usefulLife;

	public Voucher(String id, String name, String amount, String usefulLife) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.usefulLife = usefulLife;
	}

	public final String getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getAmount() {
		return amount;
	}

	public final String getUsefulLife() {
		return usefulLife;
	}
}
