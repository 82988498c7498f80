package com.melnorel.activity.wapbrowser;

/**
 * A job for the Worker thread: type 0 opens a url (GET), 1 posts a form, 2 sends a form by GET;
 * data holds the job's arguments as an Object[].
 */
public class Task {

	private int type;

	private Object data;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
