package xyh.net.index.mine.myself.utils.time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers for the day, hour and minute pickers. Day strings use "yyyy-MM-dd" unless a
 * pattern is given; a string that does not parse gives null.
 */
public class TimeUtil {

    /** The current time in the given pattern. */
    public static String getNowTime(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /** Parses date with inFormat, adds days and formats the result with outFormat. */
    public static String strDateAddDayToStr(String date, String inFormat, String outFormat, int days) {
        Date parsed = strToDate(date, inFormat);
        if (parsed == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(outFormat).format(calendar.getTime());
    }

    /** Every day from start to end, both included, in the given pattern. */
    public static List<String> getBetweenLIstStringDates(Date start, Date end, String format) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        String last = sdf.format(end);
        while (!calendar.getTime().after(end)) {
            list.add(sdf.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (list.isEmpty() || !list.get(list.size() - 1).equals(last)) {
            list.add(last);
        }
        return list;
    }

    public static Date addMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /** The date as "yyyy-MM-dd". */
    public static String DateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** Parses a "yyyy-MM-dd" string. */
    public static Date strToDate(String date) {
        return strToDate(date, "yyyy-MM-dd");
    }

    public static Date strToDate(String date, String format) {
        return new SimpleDateFormat(format).parse(date, new ParsePosition(0));
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /** Whole days from the start day to the end day, both "yyyy-MM-dd". */
    public static String daysBetween(String start, String end) {
        long startTime = strToDate(start).getTime();
        long endTime = strToDate(end).getTime();
        return String.valueOf(Math.round((endTime - startTime) / (1000.0 * 3600 * 24)));
    }
}
