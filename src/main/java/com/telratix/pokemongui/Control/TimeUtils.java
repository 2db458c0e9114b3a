/*
 * Converts time strings: one method parses a UTC date-time into epoch milliseconds, the other
 * rewrites an ISO 8601 duration as a clock string.
 */
package com.telratix.pokemongui.Control;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * Returns milliseconds since the epoch for text in the pattern below, whatever the device's
     * default time zone is.
     */
    public static long parseTimestamp(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); // you may want to set default locale too

        sdf.setTimeZone(TimeZone.getTimeZone("UTC")); // Parse the timestamp as UTC

        Date date = null;
        try {
            date = sdf.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    // Turns an ISO 8601 duration such as PT1H2M3S into a colon-separated time string
    public static String formatDuration(String duration) {
        String time = "";
        boolean hour = false, minute = false, second = false;
        hour = duration.contains("H");
        minute = duration.contains("M");
        second = duration.contains("S");

        if(hour) {
            String tempHour = duration.substring(duration.indexOf("T") + 1, duration.indexOf("H"));
            // Only single digits are padded: 12 stays 12, and a three-digit hour is kept whole.
            if(tempHour.length() == 1)
                tempHour = "0" + tempHour;
            time += tempHour + ":";
        }

        if(minute) {
            String tempMinute = "";
            if(hour) {
                tempMinute = duration.substring(duration.indexOf("H") + 1, duration.indexOf("M"));
            } else
                tempMinute = duration.substring(duration.indexOf("T") + 1, duration.indexOf("M"));

            if(tempMinute.length() == 1)
                tempMinute = "0" + tempMinute;
            time += tempMinute + ":";
        } else {
            // A missing minutes part still writes 00 so the seconds keep their place: PT1H30S
            // gives 01:00:30.
            time += "00:";
        }

        if(second) {
            String tempSecond = "";
            if(hour) {
                if(minute)
                    tempSecond = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
                else
                    tempSecond = duration.substring(duration.indexOf("H") + 1, duration.indexOf("S"));
            } else {
                if(minute)
                    tempSecond = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
                else
                    tempSecond = duration.substring(duration.indexOf("T") + 1, duration.indexOf("S"));
            }

            if(tempSecond.length() == 1)
                tempSecond = "0" + tempSecond;
            time += tempSecond;
        } else {
            time += "00";
        }

        return time;
    }

}
