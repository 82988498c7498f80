/*
 * Holds one mutable string key and one string value, both null until set, and is Serializable so
 * it can travel inside serialized objects.
 */
package com.talrolor.pay.util;

import java.io.Serializable;

public final class KeyValue implements Serializable {
	private String key;
	private String value;
	
	public final String getKey() {
		return key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
}
