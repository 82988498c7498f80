/*
 * Holds a boxed result code, message and success flag. The code and message are set only by the
 * constructor and success only by its setter, so any of them may be null and unboxing it can
 * throw.
 */
package com.talrolor.pay.util;

import java.io.Serializable;

public final class ResultInfo implements Serializable {
	private Integer code;
	private String message;
	private Boolean success;
		
	public ResultInfo(){
		
	}	
	public ResultInfo(Integer code, String message){
		this.code = code;
		this.message = message;
	}
	public final Boolean getSuccess() {
		return success;
	}
	public final void setSuccess(Boolean success) {
		this.success = success;
	}
	public final String getMessage() {
		return message;
	}
	public final Integer getCode() {
		return code;
	}
}
