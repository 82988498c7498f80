/*
 * Describes one ordered item: its name, description, category, brand, unit and image link as
 * strings, and its stock, price, order type, discount and quantity as ints. All fields are mutable
 * and unchecked.
 */
package com.talrolor.pay.util;

/**
 * Does not implement Serializable, so Java serialization of an object that holds one fails with
 * NotSerializableException.
 */
public final class TransactionInfo {
	private String  orderName;
	
	 private String orderDesc;
	 private String category;
	 private String brand;             
	 private String unit;            
	 private String imageUrl;          
	 private int stock;   //库存
	 /**
	  * Price, discount and quantity are plain ints with no bounds checks. Negative values are
	  * stored as given, and a product of them can overflow past about 2.1 billion.
	  */
	 private int price;   //单价           
	 private int orderType; //订单类型
	 private int discount; //折扣
	 private int quantity; //数量
	 
	 public final int getQuantity() {
		return quantity;
	}
	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public final void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public final String getOrderName() {
		return orderName;
	}
	public final void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public final void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}
	public final String getOrderDesc() {
		return orderDesc;
	}
	public final void setPrice(int price) {
		this.price = price;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final int getPrice() {
		return price;
	}
	public final void setStock(int stock) {
		this.stock = stock;
	}
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public final int getStock() {
		return stock;
	}
	public final void setBrand(String brand) {
		this.brand = brand;
	}
	public final void setDiscount(int discount) {
		this.discount = discount;
	}
	public final int getDiscount() {
		return discount;
	}
	public final void setCategory(String category) {
		this.category = category;
	}
	public final String getUnit() {
		return unit;
	}
	public final String getImageUrl() {
		return imageUrl;
	}
	public final String getBrand() {
		return brand;
	}
	public final String getCategory() {
		return category;
	} 
}
