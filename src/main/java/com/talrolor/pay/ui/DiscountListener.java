package com.talrolor.pay.ui;

/**
 * Receives the rate string from DiscountDialog.discountRate, such as "9.5".
 */
public interface DiscountListener {
	/**
     * Called when a discount is selected.
     * @param indexInteger the selected discount
     */
	public void onDiscountSelected(String indexInteger);
}
