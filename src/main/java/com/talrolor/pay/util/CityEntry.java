/*
 * Pairs a city's pinyin with its display name. CityAdapter groups rows under headings by the
 * pinyin and matches sidebar letters against its first character.
 */
package com.talrolor.pay.util;

import java.io.Serializable;

public final class CityEntry implements Serializable {

	private String pinyin;// 城市拼音
	private String cityName;// 城市名称
		
	public CityEntry(){
		
	}

	public CityEntry(String pinyin, String cityName) {
		this.pinyin = pinyin;
		this.cityName = cityName;
	}

	public final String getPinyin() {
		return pinyin;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final String getCityName() {
		return cityName;
	}

}
