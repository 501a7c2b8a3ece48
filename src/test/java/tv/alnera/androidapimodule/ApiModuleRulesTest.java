/*
 * Pins the string rules of LimeUTC, LimeCacheSettings and LimeLocale. Robolectric supplies the
 * Context that the cache settings need. The hour format keeps only the whole hour. The
 * hour-and-minute format turns the fraction into minutes. Input that cannot be parsed gives
 * UTC+00:00.
 */
package tv.alnera.androidapimodule;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiModuleRulesTest {

    @Test
    public void utcHourFormatDropsMinutesAndPadsHours() {
        assertEquals("UTC+03:00", LimeUTC.getTimeZoneFromUtcOnHourFormat("3"));
        // 5.5 keeps only the hour, so a half-hour zone loses its 30 minutes in this format.
        assertEquals("UTC+05:00", LimeUTC.getTimeZoneFromUtcOnHourFormat("5.5"));
        assertEquals("UTC-10:00", LimeUTC.getTimeZoneFromUtcOnHourFormat("-10"));
    }

    @Test
    public void utcHourAndMinuteFormatKeepsSignAndMinutes() {
        assertEquals("UTC-03:30", LimeUTC.getTimeZoneFromUtcOnHourAndMinuteFormat("-3.5"));
        // 0.75 of an hour gives 45 minutes.
        assertEquals("UTC+05:45", LimeUTC.getTimeZoneFromUtcOnHourAndMinuteFormat("5.75"));
        assertEquals("UTC+00:00", LimeUTC.getTimeZoneFromUtcOnHourAndMinuteFormat("0"));
    }

    @Test
    public void utcBadInputFallsBackToZero() {
        assertEquals("UTC+00:00", LimeUTC.getTimeZoneFromUtcOnHourFormat(null));
        assertEquals("UTC+00:00", LimeUTC.getTimeZoneFromUtcOnHourFormat(""));
        assertEquals("UTC+00:00", LimeUTC.getTimeZoneFromUtcOnHourAndMinuteFormat("three"));
    }

    @Test
    public void cacheMaxAgeIsKeptPerClassAndZeroWhenUnset() {
        Context context = RuntimeEnvironment.getApplication();
        // Each class has its own max age, and a class with none set reads as 0.
        assertEquals(0, LimeCacheSettings.getMaxAge(context, String.class));
        LimeCacheSettings.setMaxAge(context, String.class, 600);
        assertEquals(600, LimeCacheSettings.getMaxAge(context, String.class));
        assertEquals(0, LimeCacheSettings.getMaxAge(context, Integer.class));
    }

    @Test
    public void localeTagUsesHyphen() {
        assertEquals("en-US", LimeLocale.getLocaleTag(Locale.US));
        assertEquals("ru", LimeLocale.getLocaleTag(new Locale("ru")));
    }
}
