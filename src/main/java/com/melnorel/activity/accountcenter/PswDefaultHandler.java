/*
 * Builds a PswBaseHandler for ChangePayPswActivity with marker byte 0 and keeps its own activity
 * reference.
 */
package com.melnorel.activity.accountcenter;

/**
 * 提交修改支付密码的处理类
 */
final class PswDefaultHandler extends PswBaseHandler{
	final ChangePayPswActivity activity;
	PswDefaultHandler(ChangePayPswActivity activity) {
		super(activity, (byte) 0);
		this.activity=activity;
	}
}
