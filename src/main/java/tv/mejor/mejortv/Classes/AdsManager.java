package tv.mejor.mejortv.Classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the ads settings, the time the last interstitial closed and the adv flag (false once ads
 * are paid off) in the "mysettings" preferences.
 */
public class AdsManager {

    private static final String ADS_SETTINGS_KEY = "ADS_SETTINGS";
    private static final String ADS_TIME_KEY = "ADS_TIME";
    private static final String ADV_KEY = "ADV";

    private static SharedPreferences prefs(Context context) {
        // The same "mysettings" file as the sleep timer, so the keys must stay distinct.
        return context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    /** The saved settings, or all slots off with no interval before the first session. */
    public static AdsControll getAdsSettings(Context context) {
        String json = prefs(context).getString(ADS_SETTINGS_KEY, null);
        if (json == null) return new AdsControll();
        // Fields missing from the saved JSON keep their default values.
        return new Gson().fromJson(json, AdsControll.class);
    }

    public static void saveAdsSettings(Context context, AdsControll adsControll) {
        // apply() writes to disk asynchronously.
        prefs(context).edit().putString(ADS_SETTINGS_KEY, new Gson().toJson(adsControll)).apply();
    }

    public static void setAdsTime(Context context, long time) {
        prefs(context).edit().putLong(ADS_TIME_KEY, time).apply();
    }

    public static long getAdsTime(Context context) {
        // 0 until an interstitial close time has been saved.
        return prefs(context).getLong(ADS_TIME_KEY, 0);
    }

    public static void setAdv(boolean adv, Context context) {
        prefs(context).edit().putBoolean(ADV_KEY, adv).apply();
    }
}
