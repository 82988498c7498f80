package com.talrolor.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.melnorel.R;

 /**
 * UI辅助方法封装(复用方法)
 */
public final class UiHelper { 
	/** 上次显示Toast的上下文 */
	private static Context appContext = null;  
	/** Toast */
	private static Toast toast = null;
    /** 对话框 */
    static AlertDialog dialog = null;
    /** 确定按钮结果返回 */
    static int result = 0;
     
    /**
	   * 显示确认对话框
	   * @param ctx 显示的上下文
	   * @param msg 提示信息
	   * @param title 对话框标题
	   * @return 确定按钮结果, 1表示已点击确定
	   */
	  public static int showConfirmDialog(Context ctx, final String msg, String title) {
	    // The dialog is kept in the static field, replacing any earlier one.
	    dialog = new AlertDialog.Builder(ctx)
	            .setMessage(msg)
	            .setIcon(R.drawable.tooltip_beep_on_error)
	            .setPositiveButton("确    定", new ConfirmClickListener())
	            .create();
	    dialog.setTitle(title);
	    dialog.show();
	    return result;
	  }

    /**
	 * 检查输入的金额合法性 
	 * @param amount 输入的金额
	 * @param balance 余额
	 * @return 0-不合法; 1-合法; 2-小数点后不能多于两位数; 3-输入的金额大于余额; 4-格式不合法
	 */
	public static int checkAmount(String amount, float balance) {
		// With balance 100: "12.5" gives 1, "12.345" gives 2, "150" gives 3, "012", ".5", "5.",
		// "0.00" and text that Float cannot parse, such as "1a", give 4, and blank gives 0.
		int result = 0;
		// 1. What will happen if no amount is entered
		if (!amount.trim().equals("")) {
			try {
				Float.valueOf(amount);
			} catch (NumberFormatException e) {
				return 4;
			}
			// 如果是浮点数
			if (amount.indexOf(".") != -1) {
				//2. 不能以点开头的数字
				if (amount.startsWith(".")) {
					return 4;
				}
				//2. 不能输入以点结尾的数字
				if (amount.indexOf(".") == amount.length() - 1) {
					return 4;
				}
				//3. 不要输入为零的金额
				if (amount.equals("0.0") || amount.startsWith("0.00")) {
					return 4;
				}
                //4. 不输入以零开头的数字
				String tmp1 = amount.substring(0,1);
				// In the decimal branch a leading zero is allowed only as "0.", so "0.5" passes
				// and "00.5" gives 4.
				if (tmp1.equals("0") && (!amount.startsWith("0."))) {
					return 4;
				}
				//5.计算小数点后的数字位数
				int pointPos = amount.indexOf(".");
				String tmp = amount.substring(pointPos+1,amount.length());
				int run = (tmp.length());
				//6、大于余额
				if (Float.valueOf(amount) > balance) {
					result = 3;
				} else {
					//7. 检查小数位大于2
					if (run > 2) {
						result = 2;
					} else {
						// 成功
						result = 1;
					}
				}
			} else { //数字的开始
				//8. 不输入以零开头的数字
				String tmp1 = amount.substring(0,1);
				// This branch has no dot, so any leading zero, including "0" itself, gives 4.
				if (tmp1.equals("0") && (!amount.startsWith("0."))) {
					return 4;
				}
				// 9、金额大于余额
				if (Float.valueOf(amount) > balance) {
					result = 3;
				} else {
					// 正确
					result = 1;
				} 
			}
		} else {
			// 检查失败
			result = 0;
		}
		 
		return result;
	}
	/**
	 * 显示提示信息
	 * @param ctx 上下文
	 * @param msg 提示消息
	 * @return Toast提示对象
	 */
	 public static Toast showToast(Context ctx, final String msg) {
		  // Repeated calls with the same Context reuse one Toast, cancelling it and replacing its
		  // text. show() is not called here; the caller must call it.
		  if (appContext == ctx) {
			  toast.cancel();
			  toast.setText(msg);
		  } else {
			appContext = ctx;
			toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
		  }
		
		  return toast;
      }
	 
	/**
	 * 显示提示信息
	 * @param ctx 上下文
	 * @param msg 提示消息
	 * @param displayTime 持续时间, 2为长时间显示
	 */
	public static void showToastWithDuration(Context ctx, final String msg, final int displayTime) {
		// Only 2 selects LENGTH_LONG; every other value is short.
		if (displayTime == 2) {
		  Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();			
		} else {
		  Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();			
		}
	}

	/**
	 * 移动光标到最后一个字符
	 * @param et1 输入框一
	 * @param et2 输入框二
	 * @param et3 输入框三
	 */
	public static void moveCursorToEnd(EditText et1, EditText et2, EditText et3) {
		// Only the first focused field moves its cursor to the end, with no selection. If none is
		// focused, nothing changes.
		if (et1.isFocused()) {// 如果有焦点
		  et1.setSelection(et1.getText().toString().length(), et1.getText().toString().length());
		} else if (et2.isFocused()) {
		  et2.setSelection(et2.getText().toString().length(), et2.getText().toString().length());
		} else if (et3.isFocused()) {
		  et3.setSelection(et3.getText().toString().length(), et3.getText().toString().length());
		}
	}
	/**
	 * 检查字符串中是否含有敏感的XML字符
	 * @param content 字符串
	  * @return false-含有敏感字符；true-不含敏感字符
	 */
	public static boolean isSafeText(String content) {
		boolean result = false;
        for (int i = 0; i < content.length(); i++) {
        	char ch = content.charAt(i);
        	// False at the first of < > & ' " $ ~; an empty string gives true.
        	if ((ch == '<') || (ch == '>') || (ch == '&') || (ch == '\'') || (ch == '\"') 
        			|| (ch == '$') || (ch == '~')) {
        		return result;
        	}
        }
        result = true;
        return result;
	}
	
	 
	/**
	 * 检查字符是否合法
	 * @param content 输入的字符串
	 * @param strType 1-字母与汉字; 2-字母与数字
	 * @return true-合法; false-非法
	 */
	public static boolean isValidChars(String content, int strType) {
		boolean result = false;
		
        for (int i = 0; i < content.length(); i++) {
        	char ch = content.charAt(i);
        	// 允许字母与汉字: 特定范围的unicode编码
        	if (strType == 1) {
        		// Only ASCII letters and U+4E00 to U+9FA0 pass, so digits fail. A strType other
        		// than 1 or 2 accepts everything, and an empty string gives true.
        		if (((ch < 0x41) || (ch > 0x5a)) && ((ch < 0x61) || (ch > 0x7a)) &&
        			((ch < 0x4e00) || (ch > 0x9fa0))) {
        			return result;
        		}
        	}
        	// 只允许字母与数字
        	if (strType == 2) {
        		// Only ASCII digits and letters pass.
        		if (((ch < 0x30) || (ch > 0x39)) && 
        		    ((ch < 0x41) || (ch > 0x5a)) && 
        		    ((ch < 0x61) || (ch > 0x7a))) {
        			return result;
        		}
        	}
        }
        result = true;
        return result;
	}
	
	/**
	 * 将手机号或身份证号等中间部分数字以*代替，前后各显示两位数字
	 * @param dataStr 身份证号码或手机号码
	 * @return 掩码之后的身份证号码或手机号码
	 */
	public static String maskMiddle(String dataStr) {
		  // Null or empty gives "", and fewer than 5 characters are returned unchanged. Otherwise
		  // two characters stay at each end: "13812345678" becomes "13*******78".
		  if ((dataStr == null) || (dataStr.length() == 0)) {
			dataStr = "";
		  } else {
		    if (dataStr.length() < 5) {
			   return dataStr;
		    } else {
			   String subStr = dataStr.substring(2, (dataStr.length() - 2));
			   String placeHolder = "";
			   for (int i = 0; i < subStr.length(); i++) {
				placeHolder = placeHolder + "*";
			  }			
			 dataStr = dataStr.substring(0, 2) + placeHolder + dataStr.substring(dataStr.length() - 2);
		   }
		}
		
		return dataStr;
	}

	/**
     * 显示致命错误提示对话框，点击确定后关闭当前页面
	 * @param ctx 应用程序上下文
	 * @param tip 对话框标题提示
	 * @param msg 对话框输出的信息
	 */
	public static void showFinishDialog(Context ctx, final String tip, final String msg) {
		  AlertDialog cybDlg = new AlertDialog.Builder(ctx)
	              .setMessage(msg)
	              .setIcon(R.drawable.tooltip_beep_on_error)
	              .setPositiveButton("确    定", 
	            		  new FinishOnClickListener(ctx))
	              .create();
	      cybDlg.setTitle(tip);
	      // 设置点击空白处不关闭对话框
	      cybDlg.setCanceledOnTouchOutside(false);
	      // The back or search key also finishes the page, and outside touches are ignored, so the
	      // dialog cannot be left open.
	      cybDlg.setOnKeyListener(new FinishOnKeyListener(ctx));
	      // ctx must be an Activity or the cast throws. Nothing is shown while it is finishing.
	      if (!((Activity)ctx).isFinishing()) {
	    	  cybDlg.show();
	      }
	}
	/**
	 * 支付秘密长度检查
	 * @param password 密码
	 * @return 0-为空, -1-长度小于6, 1-长度等于6, 2-长度过长
	 */
	public static int checkPasswordLength(String password) {
		// Length counts whitespace, though a blank check trims: "12345" gives -1, "123456" gives
		// 1, and "1234567" gives 2.
		int result = 1;
		if (password.trim().equals("")) {
			result = 0;
		} else {
			if (password.length() > 6) {
				result = 2;
			} else if (password.length() < 6) {
				result = -1;
			}
		}
		return result;
	}
    
}
