/*
 * Turns a Locale's underscore form into a hyphenated tag; for example, en_US becomes en-US.
 */
package tv.alnera.androidapimodule;

import java.util.Locale;

public class LimeLocale {

    public static String getLocaleTag(Locale locale) {
        String localeString = locale.toString();
        localeString = localeString.replace("_", "-");
        return localeString;
    }
}
