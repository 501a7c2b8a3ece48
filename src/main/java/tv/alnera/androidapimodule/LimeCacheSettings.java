/*
 * Keeps a per-class integer max age in the private DOWNLOADING_CACHE shared preferences file,
 * keyed by the class's fully qualified name. getMaxAge reads the value that setMaxAge stored and
 * returns 0 for a class that was never set.
 */
package tv.alnera.androidapimodule;

import android.content.Context;
import android.content.SharedPreferences;

public class LimeCacheSettings {
    private static String DOWNLOADING_CACHE = "DOWNLOADING_CACHE";

    public static int getMaxAge(Context context, Class cls) {
        SharedPreferences shared = context.getSharedPreferences(DOWNLOADING_CACHE, Context.MODE_PRIVATE);
        return shared.getInt(cls.getName(), 0);
    }

    public static void setMaxAge(Context context, Class cls, int maxAge) {
        SharedPreferences shared = context.getSharedPreferences(DOWNLOADING_CACHE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt(cls.getName(), maxAge);
        editor.apply();
        editor.commit();
    }
}
