/*
 * Maps raw codes and values from responses to the text shown on screen; every method is static and
 * stands alone. Unknown line codes pass through unchanged, null becomes an empty string, and an
 * unknown pay status becomes empty.
 */
package com.evvitro.app.util.business;

import java.util.Locale;

/**
 * 业务字段转换：把接口返回的班车类型、状态、支付状态、时间和金额转成界面上显示的文字
 */
public class BusinessFieldSwitchUtils {

    /**
     * 线路类型：1 上班，2 下班
     */
    public static String switchBusLineType(String lineType) {
        if ("1".equals(lineType)) {
            return "上班";
        } else if ("2".equals(lineType)) {
            return "下班";
        }
        // An unknown code such as "3" is shown as sent, and null becomes "" so a TextView never
        // shows "null".
        return lineType == null ? "" : lineType;
    }

    /**
     * 线路状态：0 停运，1 运营中，其他原样显示
     */
    public static String switchBusLineStatus(String status) {
        if ("0".equals(status)) {
            return "停运";
        } else if ("1".equals(status)) {
            return "运营中";
        }
        return status == null ? "" : status;
    }

    /**
     * 支付状态：0 支付中，1 已支付，2 支付失败，3 待支付
     */
    public static String switchPayStatus(int payStatus) {
        switch (payStatus) {
            case 0:
                return "支付中";
            case 1:
                return "已支付";
            case 2:
                return "支付失败";
            case 3:
                return "待支付";
            default:
                return "";
        }
    }

    /**
     * 时间转成 HH:mm，如 "07:30:00" 或 "2024-05-01 07:30:00" 都显示 "07:30"
     */
    public static String switchTimeToHourMin(String time) {
        if (time == null) {
            return "";
        }
        int index = time.indexOf(':');
        // Needs two characters before the first colon and two after it; "7:30" has its colon at
        // index 1 and comes back unchanged, while "2024-05-01 07:30:00" has it at 13 and yields
        // substring(11, 16).
        if (index < 2 || time.length() < index + 3) {
            return time;
        }
        return time.substring(index - 2, index + 3);
    }

    /**
     * 金额保留两位小数
     */
    public static String switchBusMoney(Double money) {
        // Locale.CHINA fixes '.' as the decimal separator; null prints as "0.00" and 3.5 as
        // "3.50".
        return String.format(Locale.CHINA, "%.2f", money == null ? 0d : money);
    }
}
