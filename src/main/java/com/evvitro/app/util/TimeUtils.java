package com.evvitro.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具: formats and parses dates.
 */
public class TimeUtils {

    /**
     * The time as "yyyy-MM-dd".
     */
    public static String getFrequentlyRule1(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * Epoch ms of date read with pattern; 0 when it does not parse.
     */
    public static long getTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
