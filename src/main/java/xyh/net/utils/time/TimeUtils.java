package xyh.net.utils.time;

import java.text.ParseException;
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

    /** The same, for the callers that are ready for a date that does not parse. */
    public static String formatDate(long time, String format) throws ParseException {
        return longToString(time, format);
    }
}
