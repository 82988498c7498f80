/*
 * Static helpers that turn raw payment-service values into display text and back. Fixed-width date
 * and time strings are split with separators, short status and channel codes are looked up through
 * chained comparisons, and bank and province names are mapped to and from codes. No method calls
 * another except formatDate, which delegates to stripNonDigits. They differ on unmatched input,
 * returning the input, an empty string or null depending on the method. Every method that takes a
 * String dereferences it, so null input throws NullPointerException.
 */
package com.talrolor.pay.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class PayUtil {
    private static LinearLayout.LayoutParams wrapLayoutParams = new LinearLayout.LayoutParams(-2, -2);

    /**
     * Wraps the array in an ArrayAdapter using two fixed platform resource ids: one for the closed
     * spinner row and one set as the drop-down row.
     */
    public static ArrayAdapter createSpinnerAdapter(Context context, String[] strArr) {
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, 17367048, strArr);
        arrayAdapter.setDropDownViewResource(17367049);
        return arrayAdapter;
    }

    public static String getChannelName() {
        return "手机支付";
    }

    /**
     * Maps 1 to 4 to one-letter codes. Both 0 and any value outside 1 to 4 give an empty string,
     * so callers cannot tell them apart.
     */
    public static String toStatusCode(int i) {
        switch (i) {
            case 0:
                return "";
            case 1:
                return "S";
            case 2:
                return "F";
            case 3:
                return "O";
            case 4:
                return "R";
            default:
                return "";
        }
    }

    /**
     * Chooses by length. Exactly 8 characters such as 12345678 become 1234-56-78. Any other length
     * up to 10 passes through unchanged. Longer input is split into a date and a time, e.g.
     * 12345678901234 becomes 1234-56-78 90:12:34, and this branch needs at least 12 characters or
     * substring throws.
     */
    public static String formatDateString(String str) {
        if (str.length() == 8) {
            return new StringBuilder(String.valueOf(str.substring(0, 4))).append("-").append(str.substring(4, 6)).append("-").append(str.substring(6, str.length())).toString();
        } else if (str.length() <= 10) {
            return str;
        } else {
            return new StringBuilder(String.valueOf(str.substring(0, 4))).append("-").append(str.substring(4, 6)).append("-").append(str.substring(6, 8)).append(" ").append(str.substring(8, 10)).append(":").append(str.substring(10, 12)).append(":").append(str.substring(12, str.length())).toString();
        }
    }

    /**
     * Returns {start, end} as yyyyMMdd strings, and end is always today. When i2 is 1, a negative
     * i makes start today, and any other i moves start back by 6 in calendar field 5. Otherwise i
     * picks the start: 0 gives today, 1 applies the same shift of -6, 2 moves field 2 back by 1,
     * and any other value leaves start null.
     */
    public static String[] getDateRange(int i, int i2) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Today is formatted from a separate Date, so the later add calls on the calendar do not
        // affect the end of the range.
        String format = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Calendar instance = Calendar.getInstance();
        String[] strArr = new String[2];
        if (i2 == 1) {
            if (i < 0) {
                strArr[0] = format;
            } else {
                instance.add(5, -6);
                strArr[0] = simpleDateFormat.format(instance.getTime());
            }
        } else if (i == 0) {
            strArr[0] = format;
        } else if (i == 1) {
            instance.add(5, -6);
            strArr[0] = simpleDateFormat.format(instance.getTime());
        } else if (i == 2) {
            instance.add(2, -1);
            strArr[0] = simpleDateFormat.format(instance.getTime());
        }
        strArr[1] = format;
        return strArr;
    }

    /**
     * Only a value of exactly six characters is split, e.g. 123456 becomes 12:34:56. Any other
     * length is returned as given.
     */
    public static String formatTime(String str) {
        return str.length() == 6 ? new StringBuilder(String.valueOf(str.substring(0, 2))).append(":").append(str.substring(2, 4)).append(":").append(str.substring(4, str.length())).toString() : str;
    }

    /**
     * Only a 14-character value is reformatted, using the same layout as the long branch of
     * formatDateString. Input of any other length comes back unchanged.
     */
    public static String formatTimestamp(String str) {
        return str.length() == 14 ? new StringBuilder(String.valueOf(str.substring(0, 4))).append("-").append(str.substring(4, 6)).append("-").append(str.substring(6, 8)).append(" ").append(str.substring(8, 10)).append(":").append(str.substring(10, 12)).append(":").append(str.substring(12, str.length())).toString() : str;
    }

    /**
     * Removes every character that is not a digit, e.g. 1234-56-78 becomes 12345678. Input with no
     * digits yields an empty string.
     */
    public static String stripNonDigits(String str) {
        return str.replaceAll("\\D", "");
    }

    // the yyyyMMdd form that requests carry
    public static String formatDate(String str) { return stripNonDigits(str); }

    /**
     * Recognises only three names. Any other name returns null, including names that toBankName
     * can produce.
     */
    public static String toBankCode(String str) {
        String str2 = null;
        if (str.equals("中国农业银行")) {
            str2 = "ABC";
        } else if (str.equals("中国银行")) {
            str2 = "BOC";
        } else if (str.equals("中国工商银行")) {
            str2 = "ICBC";
        }
        return str2;
    }

    /**
     * Groups two-letter trade status codes into display texts by exact match, and an unknown code
     * returns an empty string. getTradeStatusDescription covers the same groups but accepts more
     * codes and returns null for unknown input.
     */
    public static String getTradeStatusMessage(String str) {
        return (str.equals("AD") || str.equals("AZ") || str.equals("BD") || str.equals("C0") || str.equals("ZB")) ? "交易成功" : (str.equals("BB") || str.equals("BC") || str.equals("A0") || str.equals("A1") || str.equals("A2") || str.equals("A3") || str.equals("A4") || str.equals("A9") || str.equals("AB") || str.equals("AC") || str.equals("B0") || str.equals("B1") || str.equals("B2") || str.equals("B3") || str.equals("B4")) ? "等待付款" : (str.equals("AE") || str.equals("BE")) ? "交易关闭" : (str.equals("AF") || str.equals("BF")) ? "交易过期" : str.equals("CC") ? "交易取消" : (str.equals("R1") || str.equals("RQ") || str.equals("RR")) ? "退款请求已受理" : str.equals("RP") ? "部分退款成功" : str.equals("RF") ? "退款成功" : (str.equals("AA") || str.equals("BA")) ? "预登记" : "";
    }

    /**
     * Exact-match lookup from bank code to display name. An unrecognised code is returned
     * unchanged rather than null.
     */
    public static String toBankName(String str) {
        if (str.equals("ABC")) {
            return "中国农业银行";
        }
        if (str.equals("BCOM")) {
            return "交通银行";
        }
        if (str.equals("BOC")) {
            return "中国银行";
        }
        if (str.equals("CCB")) {
            return "中国建设银行";
        }
        if (str.equals("CEBB")) {
            return "中国光大银行";
        }
        if (str.equals("CIB")) {
            return "兴业银行";
        }
        if (str.equals("CMB")) {
            return "招商银行";
        }
        if (str.equals("CMBC")) {
            return "中国民生银行";
        }
        if (str.equals("ECITIC")) {
            return "中信银行";
        }
        if (str.equals("GDB")) {
            return "广东发展银行";
        }
        if (str.equals("HXB")) {
            return "华夏银行";
        }
        if (str.equals("ICBC")) {
            return "中国工商银行";
        }
        if (str.equals("PSBC")) {
            return "中国邮政储蓄银行";
        }
        return str.equals("SPDB") ? "浦东发展银行" : str;
    }

    public static String getTradeStatusDescription(String str) {
        String str3 = null;
        if (str.equals("AD") || str.equals("AZ") || str.equals("BD") || str.equals("C0") || str.equals("ZB") || str.contains("S")) {
            return "交易成功";
        }
        if (!str.equals("BB") && !str.equals("BC") && !str.equals("A0") && !str.equals("A1") && !str.equals("A2") && !str.equals("A2") && !str.equals("A3") && !str.equals("A4") && !str.equals("A9") && !str.equals("AB") && !str.equals("AC") && !str.equals("B0") && !str.equals("B1") && !str.equals("B2") && !str.equals("B3") && !str.equals("B4") && !str.equals("I") && !str.equals("O")) {
            if (str.equals("AE") || str.equals("BE")) {
                str3 = "交易关闭";
            } else if (!str.equals("AF") && !str.equals("BF")) {
                if (str.equals("CC")) {
                    str3 = "交易取消";
                } else if (str.equals("R1")) {
                    str3 = "退款请求已受理";
                } else if (str.equals("RQ")) {
                    str3 = "退款请求已受理";
                } else if (str.equals("RR")) {
                    str3 = "退款请求已受理";
                } else if (str.equals("RP")) {
                    str3 = "部分退款成功";
                } else if (str.equals("RF")) {
                    str3 = "退款成功";
                }
            } else {
                str3 = "交易过期";
            }
        } else {
            str3 = "等待付款";
        }
        return str3;
    }

    /**
     * Matches on the first letter only, so S and S01 give the same text. Unmatched or empty input
     * gives an empty string.
     */
    public static String getProcessStatusText(String str) {
        return str.startsWith("S") ? "成功" : str.startsWith("F") ? "失败" : (str.startsWith("I") || str.startsWith("O") || str.startsWith("W")) ? "进行中" : "";
    }

    /**
     * Matches the single digits 0 to 6 exactly. Anything else, including padded forms such as 01,
     * returns an empty string.
     */
    public static String getOrderStatusMessage(String str) {
        return str.equals("0") ? "订单不存在" : str.equals("1") ? "订单成功" : str.equals("2") ? "订单创建" : str.equals("3") ? "订单已退款" : str.equals("4") ? "订单异常" : str.equals("5") ? "订单处理中" : str.equals("6") ? "订单已失效" : "";
    }

    /**
     * Uses a first-letter lookup like getProcessStatusText, but an unmatched prefix returns null,
     * so callers must handle null.
     */
    public static String getPaymentStatusText(String str) {
        return str.startsWith("S") ? "完成" : str.startsWith("F") ? "已退款" : str.startsWith("I") ? "订单创建" : str.startsWith("P") ? "已支付" : null;
    }

    /**
     * Unknown channel codes fall back to the same text as CAS, so the result is never empty.
     */
    public static String getChannelTypeName(String str) {
        return str.equals("CMPAY") ? "互联网" : str.equals("WAP") ? "无线通讯网" : str.equals("SMS") ? "短信" : str.equals("STK") ? "SIM卡工具包" : str.equals("CAS") ? "手机客户端" : str.equals("CALL") ? "客服及电话支付系统" : "手机客户端";
    }

    /**
     * Returns the code of the first of five keywords found anywhere in the text, tested in a fixed
     * order, so text containing several keywords gets the earliest one's code. No match returns 0,
     * the same code as the first keyword.
     */
    public static String getProductType(String str) {
        if (str.indexOf("代购") >= 0) {
            return "0";
        }
        if (str.indexOf("追号") >= 0) {
            return "1";
        }
        if (str.indexOf("套餐") >= 0) {
            return "2";
        }
        if (str.indexOf("定投") >= 0) {
            return "3";
        }
        if (str.indexOf("合买") >= 0) {
            return "4";
        }
        return "0";
    }

    /**
     * Each test accepts the exact full name or any occurrence of the short name, checked top to
     * bottom, so the first short name found wins. Every equals check is already covered by its
     * indexOf check. An unmatched name is returned as given rather than null.
     */
    public static String toProvinceCode(String str) {
        if (str.equals("北京市") || str.indexOf("北京") >= 0) {
            return "110000";
        }
        if (str.equals("天津市") || str.indexOf("天津") >= 0) {
            return "120000";
        }
        if (str.equals("河北省") || str.indexOf("河北") >= 0) {
            return "130000";
        }
        if (str.equals("山西省") || str.indexOf("山西") >= 0) {
            return "140000";
        }
        if (str.equals("内蒙古自治区") || str.indexOf("内蒙古") >= 0) {
            return "150000";
        }
        if (str.equals("辽宁省") || str.indexOf("辽宁") >= 0) {
            return "210000";
        }
        if (str.equals("吉林省") || str.indexOf("吉林") >= 0) {
            return "220000";
        }
        if (str.equals("黑龙江省") || str.indexOf("黑龙江") >= 0) {
            return "230000";
        }
        if (str.equals("上海市") || str.indexOf("上海") >= 0) {
            return "310000";
        }
        if (str.equals("江苏省") || str.indexOf("江苏") >= 0) {
            return "320000";
        }
        if (str.equals("浙江省") || str.indexOf("浙江") >= 0) {
            return "330000";
        }
        if (str.equals("安徽省") || str.indexOf("安徽") >= 0) {
            return "340000";
        }
        if (str.equals("福建省") || str.indexOf("福建") >= 0) {
            return "350000";
        }
        if (str.equals("江西省") || str.indexOf("江西") >= 0) {
            return "360000";
        }
        if (str.equals("山东省") || str.indexOf("山东") >= 0) {
            return "370000";
        }
        if (str.equals("河南省") || str.indexOf("河南") >= 0) {
            return "410000";
        }
        if (str.equals("湖北省") || str.indexOf("湖北") >= 0) {
            return "420000";
        }
        if (str.equals("湖南省") || str.indexOf("湖南") >= 0) {
            return "430000";
        }
        if (str.equals("广东省") || str.indexOf("广东") >= 0) {
            return "440000";
        }
        if (str.equals("广西壮族自治区") || str.indexOf("广西") >= 0) {
            return "450000";
        }
        if (str.equals("海南省") || str.indexOf("海南") >= 0) {
            return "460000";
        }
        if (str.equals("重庆市") || str.indexOf("重庆") >= 0) {
            return "500000";
        }
        if (str.equals("四川省") || str.indexOf("四川") >= 0) {
            return "510000";
        }
        if (str.equals("贵州省") || str.indexOf("贵州") >= 0) {
            return "520000";
        }
        if (str.equals("云南省") || str.indexOf("云南") >= 0) {
            return "530000";
        }
        if (str.equals("西藏自治区") || str.indexOf("西藏") >= 0) {
            return "540000";
        }
        if (str.equals("陕西省") || str.indexOf("陕西") >= 0) {
            return "610000";
        }
        if (str.equals("甘肃省") || str.indexOf("甘肃") >= 0) {
            return "620000";
        }
        if (str.equals("青海省") || str.indexOf("青海") >= 0) {
            return "630000";
        }
        if (str.equals("宁夏回族自治区") || str.indexOf("宁夏") >= 0) {
            return "640000";
        }
        if (str.equals("新疆维吾尔自治区") || str.indexOf("新疆") >= 0) {
            return "650000";
        }
        if (str.equals("台湾省") || str.indexOf("台湾") >= 0) {
            return "710000";
        }
        if (str.equals("香港特别行政区") || str.indexOf("香港") >= 0) {
            return "810000";
        }
        return (str.equals("澳门特别行政区") || str.indexOf("澳门") >= 0) ? "820000" : str;
    }
}
