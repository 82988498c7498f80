package com.melnorel.activity.wapbrowser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class FormManager {

	String formName = null;
	String action = null;
	List elements = new ArrayList();

	private FormManager() {

	}

	/*
	 * create a form manager with the given form name and action
	 * 
	 * @param String name
	 * 
	 * @param String action
	 */
	public static FormManager getInstance(String name, String action) {
		FormManager fm = new FormManager();
		fm.setFormName(name);
		fm.setAction(action);
		return fm;

	}

	public void addElement(String name, String value) {
		elements.add(new BasicNameValuePair(name, value));
	}

	public String getAction() {
		return action;
	}

	/*
	 * return the form elements as name/value pairs
	 * 
	 * @return List
	 */
	public List getElements() {
		return elements;
	}

	/*
	 * return the form name
	 * 
	 * @return String
	 */
	public String getFormName() {
		return formName;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}
}
