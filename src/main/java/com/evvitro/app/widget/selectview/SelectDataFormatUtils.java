package com.evvitro.app.widget.selectview;

/**
 * Joins three digit strings into one int, e.g. "3", "0", "5" gives 305; non-numeric input throws
 * NumberFormatException.
 */
public class SelectDataFormatUtils {
    public static int numFormat(String hundreds,String tens,String units){
        return Integer.parseInt(hundreds)*100 + Integer.parseInt(tens)*10 + Integer.parseInt(units);
    }
}
