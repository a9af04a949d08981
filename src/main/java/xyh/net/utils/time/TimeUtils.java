package xyh.net.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats epoch times for display.
 */
public class TimeUtils {

    /** Formats epoch milliseconds with the given SimpleDateFormat pattern. */
    public static String longToString(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }
}
