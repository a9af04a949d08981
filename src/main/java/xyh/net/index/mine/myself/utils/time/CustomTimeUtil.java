/*
 * Turns a date string in yyyy-MM-dd form into a Chinese weekday label using Calendar.DAY_OF_WEEK.
 * If parsing fails, the stack trace is printed and the Calendar keeps the current time, so the
 * label for today is returned.
 */
package xyh.net.index.mine.myself.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomTimeUtil {

    public static String getWeek(String pTime){
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday, so exactly one of these branches
        // matches and appends its label to the empty string.
        if(c.get(Calendar.DAY_OF_WEEK) == 1){
            week = week+"周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week = week+"周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week = week+"周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week = week+"周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week = week+"周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week = week+"周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week = week+"周六";
        }
        return week;
    }
}
