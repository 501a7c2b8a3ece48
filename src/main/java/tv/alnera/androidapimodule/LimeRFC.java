/*
 * Formats a millisecond epoch timestamp as a date-time string with a numeric zone offset, using
 * the default time zone.
 */
package tv.alnera.androidapimodule;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LimeRFC {
    public static String timeStampToRFC(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        return sdf.format(new Date(timestamp));
    }
}
