package tv.mejor.mejortv.TimeZones;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

/**
 * The time zone as an hour offset ("3", "5.5", "-4"), as LimeUTC reads it.
 */
public class Times {

    /**
     * The device's current offset from UTC in hours.
     */
    public static String getTimeZone() {
        // Offset in ms, with daylight saving at this moment, to hours: 19800000 ms is 5.5.
        double hours = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
        // Whole hours print without a decimal: 3.0 becomes "3", -4.0 becomes "-4".
        if (hours == Math.rint(hours)) return String.valueOf((long) hours);
        return String.valueOf(hours);
    }

    public static void setTimeZone(Context context, String timeZone) {
        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("TIME_ZONE", timeZone);
        editor.apply();
        editor.commit();
    }

    /**
     * The stored offset; the device's one until a session stored it.
     */
    public static String getTimeZone(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // Until TIME_ZONE is stored, the device offset at the time of the call is returned.
        return prefs.getString("TIME_ZONE", getTimeZone());
    }
}
