/*
 * Turns a yyyy-MM-dd date string into a short Chinese weekday label, using Calendar's DAY_OF_WEEK
 * where 1 is Sunday and 7 is Saturday.
 */
package picker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekdayUtil {

    public static String getWeekday(String date) {
        String Week = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // If parsing fails, the calendar keeps the current time from getInstance, so today's
        // weekday is returned.
        try {
            calendar.setTime(simpleDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each DAY_OF_WEEK value from 1 to 7 matches exactly one branch, so exactly one label is
        // appended.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "周六";
        }

        return Week;

    }
}
