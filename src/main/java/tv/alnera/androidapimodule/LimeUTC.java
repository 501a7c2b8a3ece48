/*
 * Converts a decimal hour offset string into a UTC label. For example, "5.5" gives UTC+05:30, or
 * UTC+05:00 when minutes are dropped. Null, empty or unparsable input yields UTC+00:00.
 */
package tv.alnera.androidapimodule;

public class LimeUTC {
    public static String getTimeZoneFromUtcOnHourFormat(String s) {
        return oneHourToUtcFormat(s, false);
    }

    public static String getTimeZoneFromUtcOnHourAndMinuteFormat(String s) {
        return oneHourToUtcFormat(s, true);
    }

    private static String oneHourToUtcFormat(String s, boolean useMinutes) {
        String utcFormat = "UTC+00:00";
        if (s == null || s.length() <= 0) return utcFormat;
        try {
            double utcOffset = Double.parseDouble(s);
            int utcHours = (int) Math.floor(Math.abs(utcOffset));
            double hourFraction = Math.abs(utcOffset) - utcHours;
            // Minutes come from the truncated fractional hour: -3.75 gives hours 3, fraction 0.75
            // and minutes 45.
            int utcMinutes = (int) (hourFraction * 60);

            String minutes = String.valueOf(utcMinutes);
            String hours = String.valueOf(utcHours);
            String sign = "+";

            // The sign comes from the raw offset, so "-0.5" produces UTC-00:30 even though hours
            // is 0.
            if (utcOffset < 0) {
                sign = "-";
                hours = String.valueOf(Math.abs(utcHours));
            }

            if (useMinutes) {
                if (minutes.length() == 1) {
                    minutes = "0" + minutes;
                }
            } else {
                minutes = "00";
            }

            // Only single-digit hours are zero padded, so 9 becomes UTC+09:00 while 10 stays
            // UTC+10:00.
            if (hours.length() == 1) {
                return "UTC" + sign + "0" + hours + ":" + minutes;
            }

            return "UTC" + sign  + hours + ":" + minutes;
        } catch (Exception e) {
            // unparsable offset falls back to UTC+00:00
        }
        return utcFormat;
    }
}
