/*
 * Stores and reads the app's state in one private SharedPreferences file, "mysettings". It holds a
 * JSON list of favourite channel ids, a Gson-serialised playlist that gets its favourite flags
 * back on load, and per-channel caches of programme and image lists. It also keeps per-channel
 * last-update times, the archive page position, and player and API settings. It turns programme
 * timestamps given as Unix seconds into clock strings, on-air checks and progress fractions.
 * Favourite add and delete run through one single-thread executor so their read-modify-write steps
 * cannot interleave, while the other writers run on the caller's thread or on a new thread.
 */
package tv.mejor.mejortv.Classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.Data.ImageChannelProgram;
import tv.mejor.mejortv.Data.TvChannelProgram;

public class StaticMethods {

    /**
     * Suffix added to a channel id to build the key of that channel's image list, so it sits
     * beside the programme list stored under the bare id; for example id "7" gives the keys "7"
     * and "7image_added".
     */
    private static String image_add = "image_added";

    /**
     * Adding and deleting favourites read, change and write the stored list, so they run one at a
     * time, in call order, and no change is lost.
     */
    private static final ExecutorService favorite_executor = Executors.newSingleThreadExecutor();

    /**
     * Checks if channel is absent in favorite list
     *
     * @param favorite_list Favorites list getting from SharedPreferences
     * @param id_channel    Searching channel id
     * @return true if channel is absent
     */
    public static boolean getFavFlagList(List<String> favorite_list, String id_channel) {

        // A null list counts as empty, so any id is then reported as absent.
        if (favorite_list != null) {

            for (int i = 0; i < favorite_list.size(); i++) {

                // A linear scan with exact, case-sensitive String equality; the first match ends
                // the search with false.
                if (favorite_list.get(i).equals(id_channel)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Deletes channel from favorite list
     *
     * @param context
     * @param id_channel Deleting channel id
     */
    public static void delFavoriteList(Context context, String id_channel) {

        // Read-modify-write on the favourites' background thread, one call at a time.
        favorite_executor.execute(() -> {

            SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

            // The list is loaded inside the queued task, so it already includes the writes of any
            // add or delete queued earlier.
            List<String> favorite_list = loadFavoriteList(prefs);

            // With nothing stored there is nothing to delete, and no write happens.
            if (favorite_list != null) {

                SharedPreferences.Editor editor = prefs.edit();

                for (int i = 0; i < favorite_list.size(); i++) {

                    if (favorite_list.get(i).equals(id_channel)) {
                        // Only the first matching entry is removed; any later copies of the same
                        // id stay in the list.
                        favorite_list.remove(i);
                        break;
                    }
                }

                // The whole list is written back even when no id matched; a list emptied here is
                // stored as "[]" rather than removed.
                editor.putString("FAVORITE_NEW_LIST", new Gson().toJson(favorite_list));
                editor.apply();
                editor.commit();
            }

        });
    }

    /**
     * Deletes favorites if there is no in  playlist
     *
     * @param context
     * @param channelHash Playlist
     */
    public static void refreshFavAfterPlaylistChange(Context context, ChannelHash channelHash) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        List<String> favorite_list = loadFavoriteList(prefs);

        if (favorite_list != null) {

            List<String> favorite_list_update = new ArrayList<>();

            // Nested scan: a favourite is kept only if some playlist position j has the same id,
            // so the cost is favourites times channels and the kept ids keep their order.
            for (int i = 0; i < favorite_list.size(); i++) {

                boolean flag = false;

                for (int j = 0; j < channelHash.getChannelSize(); j++) {

                    if (favorite_list.get(i).equals(channelHash.getId(j))) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    //Такой ключ существует
                    favorite_list_update.add(favorite_list.get(i));
                }
            }

            SharedPreferences.Editor editor = prefs.edit();

            if (favorite_list_update.size() > 0) {

                editor.putString("FAVORITE_NEW_LIST", new Gson().toJson(favorite_list_update));

            } else {
                // Passing null to putString removes the key, so loadFavoriteList then returns
                // null, not the empty list that "[]" would give.
                editor.putString("FAVORITE_NEW_LIST", null);
            }

            editor.apply();
            editor.commit();
        }
    }

    /**
     * Saves full favorite list in SharedPreferences
     *
     * @param context
     * @param favoriteList
     */
    public static void refreshFavoriteList(Context context, List<String> favoriteList) {

        // Overwrites the whole stored list on a new thread; the caller's list is serialised only
        // when that thread runs, not at call time.
        new Thread(() -> {

            SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FAVORITE_NEW_LIST", new Gson().toJson(favoriteList));
            editor.apply();
            editor.commit();
        }).start();

    }

    /**
     * Adds new channel id to favorite list
     *
     * @param context
     * @param id_channel
     */
    public static void addFavoriteList(Context context, String id_channel) {

        favorite_executor.execute(() -> {

            SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

            List<String> favorite_list = loadFavoriteList(prefs);

            // A missing or null-valued key starts a fresh list; in both branches the id is
            // appended whether or not it is already present.
            if (favorite_list == null) {
                favorite_list = new ArrayList<>();
                favorite_list.add(id_channel);
            } else {
                favorite_list.add(id_channel);
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("FAVORITE_NEW_LIST", new Gson().toJson(favorite_list));
            editor.apply();
            editor.commit();

        });
    }

    /**
     * Getting favorite list from Shared Preferences
     *
     * @param prefs
     * @return List of String
     */
    public static List<String> loadFavoriteList(SharedPreferences prefs) {

        String str = null;

        // Returns null both when the key is missing and when it holds null; otherwise Gson parses
        // the JSON array, for example ["3","9"] gives a two-element list.
        if (prefs.contains("FAVORITE_NEW_LIST")) {

            str = prefs.getString("FAVORITE_NEW_LIST", null);

            if (str != null) {

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<String> type, which a
                // plain List.class would lose.
                Type list_type = new TypeToken<List<String>>() {
                }.getType();
                return gson.fromJson(str, list_type);
            }
        }

        return null;
    }

    public static String timeStampToString(String timeStamp, String pattern) {

        // timeStamp is Unix seconds as a decimal string; multiplying by 1000 gives the
        // milliseconds Date expects, and a non-numeric string throws NumberFormatException.
        Date date = new Date(Long.parseLong(timeStamp) * 1000);
        // The pattern is applied in the device's default time zone and locale, so "3600" with
        // "HH:mm" gives 01:00 only on a UTC device.
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String getTimeTeleprogramm(String start, String stop) {

        // Both ends use HH:mm with no date, so a programme crossing midnight reads for example
        // "23:30 - 00:30".
        String startTime = timeStampToString(start, "HH:mm");
        String stopTime = timeStampToString(stop, "HH:mm");

        return startTime + " - " + stopTime;
    }

    public static String[] getTimeTeleprogrammArray(String start, String stop) {

        // Same formatting as getTimeTeleprogramm, but returned separately, with start at index 0
        // and stop at index 1.
        String startTime = timeStampToString(start, "HH:mm");
        String stopTime = timeStampToString(stop, "HH:mm");

        return new String[]{startTime, stopTime};
    }

    /**
     * Checks if program is current (Возвращает истина, если программа идёт в данный момент)
     *
     * @param start
     * @param stop
     * @return true if program is on air
     */
    public static boolean itIsCurrentTimeProgram(String start, String stop) {

        // Seconds are scaled to milliseconds to match System.currentTimeMillis.
        long long_start_time = Long.parseLong(start) * 1000;
        long long_stop_time = Long.parseLong(stop) * 1000;

        long current_time = System.currentTimeMillis();

        // Both ends are inclusive: start "100" and stop "200" count as on air from 100000 ms
        // through 200000 ms; the non-short-circuit & gives the same result as && for these two
        // comparisons.
        if (long_start_time <= current_time & current_time <= long_stop_time) {

            return true;

        } else {

            return false;
        }
    }

    /**
     * Checks if program is older (Возвращает истина, если программа уже прошла)
     *
     * @param stop
     * @return Older than current
     */
    public static boolean itIsLowestTimeProgram(String stop) {

        // Scaled from seconds to milliseconds like the other time checks.
        long long_stop_time = Long.parseLong(stop) * 1000;

        long current_time = System.currentTimeMillis();

        // This is strictly after the stop, so it never overlaps the inclusive end in
        // itIsCurrentTimeProgram.
        if (current_time > long_stop_time) {

            return true;

        } else {

            return false;
        }

    }

    /**
     * Возвращает продолжительность программы
     *
     * @param start
     * @param stop
     * @return
     */
    public static int getDurationVideo(String start, String stop) {

        // Unlike the other time helpers this stays in seconds: start "100" and stop "160" give 60.
        long long_start_time = Long.parseLong(start);
        long long_stop_time = Long.parseLong(stop);

        long result = long_stop_time - long_start_time;

        // The cast keeps only the low 32 bits of the difference.
        return (int) result;
    }

    /**
     * Процент прохождения программы
     *
     * @param start
     * @param stop
     * @return % трансляции
     */
    public static float getPercentProgramm(String start, String stop) {

        // Both bounds are scaled to milliseconds so they compare with the current time.
        long long_start_time = Long.parseLong(start) * 1000;
        long long_stop_time = Long.parseLong(stop) * 1000;

        long current_time = System.currentTimeMillis();

        float elapsed = current_time - long_start_time;
        float duration = long_stop_time - long_start_time;

        // The result is a fraction, not a percentage: start 0 s, stop 100 s and now 25000 ms give
        // 0.25; nothing clamps it, so it is negative before the start and above 1 after the stop.
        return elapsed / duration;
    }

    /**
     * Saves last download TV program
     *
     * @param context
     * @param lt
     */
    public static void saveLastTvChannelPrograms(Context context, List<TvChannelProgram> lt, String channelId) {

        new Thread(() -> {

            Gson gson = new Gson();
            // Serialised on the new thread and stored under the bare channel id, the key
            // loadingLastTvChannelPrograms reads.
            String json = gson.toJson(lt);

            setListOnGson(channelId, json, context);
        }).start();
    }

    /**
     * Saves last images programs
     *
     * @param context
     * @param lt
     */
    public static void saveLastImageChannelProgram(Context context, List<ImageChannelProgram> lt, String channelId) {

        new Thread(() -> {

            Gson gson = new Gson();
            String json = gson.toJson(lt);

            // The image_add suffix keeps the image list from overwriting the programme list of the
            // same channel.
            setListOnGson(channelId + image_add, json, context);
        }).start();
    }

    /**
     * Shared writer for both caches: stores the given JSON text as-is under the given key.
     */
    private static void setListOnGson(String key, String json, Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, json);
        editor.apply();
        editor.commit();
    }

    /**
     * Loading last TV programs
     *
     * @param context
     * @return
     */
    public static List<TvChannelProgram> loadingLastTvChannelPrograms(Context context, String channelId) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        Type type = new TypeToken<List<TvChannelProgram>>() {
        }.getType();

        // A missing key yields null, which getListFromType passes straight back.
        String str = prefs.getString(channelId, null);

        return  (List<TvChannelProgram>) getListFromType(str, type);
    }

    /**
     * Loading last image programs
     *
     * @param context
     * @return
     */
    public static List<ImageChannelProgram> loadingLastImageChannelProgram(Context context, String channelId) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        Type type = new TypeToken<List<ImageChannelProgram>>(){}.getType();

        String str = prefs.getString(channelId + image_add, null);

        return (List<ImageChannelProgram>) getListFromType(str, type);
    }

    /**
     * Returns null for a null string and also when Gson throws on malformed or mismatched JSON, so
     * callers treat a bad cache the same as no cache.
     */
    private static List<?> getListFromType(String str, Type type){

        List<?> lt = null;

        if (str != null) {

            Gson gson = new Gson();

            try {
                lt = gson.fromJson(str, type);
            } catch (Exception e) {
            }
        }

        return lt;
    }

    /**
     * Loading ChannelHash
     *
     * @param context
     * @return
     */
    public static ChannelHash loadingChannelHash(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // The result is null when no playlist is stored or when the stored text fails to parse.
        String str = prefs.getString("playlist", null);

        ChannelHash channelHash = null;

        if (str != null) {

            Gson gson = new Gson();
            Type type = new TypeToken<ChannelHash>() {
            }.getType();

            try {
                channelHash = gson.fromJson(str, type);
            } catch (Exception e) {
            }

            // Favourite flags are rebuilt from the separate favourite list after each load; this
            // loop only sets flags to true and never clears them.
            List<String> favorite_list = loadFavoriteList(context.getSharedPreferences("mysettings", Context.MODE_PRIVATE));

            // The playlist may have failed to parse
            if (favorite_list != null && channelHash != null) {

                for (String id : favorite_list) {
                    channelHash.getChannelFromChannelId(id).setFavorite(true);
                }
            }
        }

        return channelHash;
    }

    /**
     * Saves ChannelHash
     *
     * @param context
     * @param channelHash
     */
    public static void saveChannelHash(Context context, ChannelHash channelHash) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The whole playlist goes in as one JSON string under "playlist", the key
        // loadingChannelHash reads, on the caller's thread.
        editor.putString("playlist", new Gson().toJson(channelHash));
        editor.apply();
        editor.commit();
    }

    /**
     * Loads time epg of last update
     *
     * @param context
     * @param id_channel
     * @return
     */
    public static long loadTimeEpg(Context context, String id_channel) {

        // The four load/save pairs differ only in key prefix: "time_epg", "time_epg_error",
        // "image_time" and "image_time_error".
        return loadTime(context, id_channel, "time_epg");
    }

    /**
     * Saves time epg of last update
     *
     * @param context
     * @param id_channel
     */
    public static void saveTimeEpg(Context context, String id_channel) {

        saveTime(context, id_channel, "time_epg");
    }

    /**
     * Loads time epg of last update error
     *
     * @param context
     * @param id_channel
     * @return
     */
    public static long loadTimeEpgError(Context context, String id_channel) {

        return loadTime(context, id_channel, "time_epg_error");
    }

    /**
     * Saves time epg of last update error
     *
     * @param context
     * @param id_channel
     */
    public static void saveTimeEpgError(Context context, String id_channel) {

        saveTime(context, id_channel, "time_epg_error");
    }

    /**
     * Loads time image of last update
     *
     * @param context
     * @param id_channel
     * @return
     */
    public static long loadTimeImage(Context context, String id_channel) {

        return loadTime(context, id_channel, "image_time");
    }

    /**
     * Saves time image of last update
     *
     * @param context
     * @param id_channel
     */
    public static void saveTimeImage(Context context, String id_channel) {

        saveTime(context, id_channel, "image_time");
    }

    /**
     * Loads time image of last update error
     *
     * @param context
     * @param id_channel
     * @return
     */
    public static long loadTimeImageError(Context context, String id_channel) {

        return loadTime(context, id_channel, "image_time_error");
    }

    /**
     * Saves time image of last update error
     *
     * @param context
     * @param id_channel
     */
    public static void saveTimeImageError(Context context, String id_channel) {

        saveTime(context, id_channel, "image_time_error");
    }

    private static long loadTime(Context context, String id_channel, String add) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // The key is the prefix followed by the channel id, for example "time_epg" and "5" give
        // "time_epg5"; 0 means no time was ever saved.
        return prefs.getLong(add + id_channel, 0);
    }

    private static void saveTime(Context context, String id_channel, String add) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the current wall-clock time in milliseconds, never a value from the caller.
        editor.putLong(add + id_channel, System.currentTimeMillis());
        editor.apply();
        editor.commit();

    }

    /**
     * Saves archive data (true/false)
     *
     * @param context
     * @param archive
     * @param start
     * @param stop
     */
    public static void setPageArchive(Context context, boolean archive, String start, String stop) {

        // The flag and both bounds go through one editor, so they are written together; this
        // happens on a new thread, so a read right after the call can still see the old values.
        new Thread(() -> {

            SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("archive", archive);
            editor.putString("archivestart", start);
            editor.putString("archivestop", stop);
            editor.apply();
            editor.commit();

        }).start();
    }

    /**
     * Saves page number value
     *
     * @param context
     * @param value
     */
    public static void setPageNum(Context context, int value) {

        new Thread(() -> {

            SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("page", value);
            editor.apply();
            editor.commit();

        }).start();
    }

    /**
     * Возвращает строку начала и конца архивной трсляции
     *
     * @param context
     * @return
     */
    public static String getPageArchiveStartStop(Context context) {


        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // Joins start and stop with ':', for example "100" and "200" give "100:200"; with nothing
        // stored the result is ":".
        return prefs.getString("archivestart", "") + ":" + prefs.getString("archivestop", "");
    }

    /**
     * Возвращает флаг страницы - архивная / не архивная
     *
     * @param context
     * @return
     */
    public static boolean getPageArchiveFlag(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        return prefs.getBoolean("archive", false);
    }

    /**
     * Возвращает позицию страницы архива
     *
     * @param context
     * @return
     */
    public static int getPageArchivePosition(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // -1 means no page was stored, the same value cleanPages writes.
        return prefs.getInt("page", -1);
    }

    /**
     * Clears all positions
     *
     * @param context
     */
    public static void cleanPages(Context context) {

        // Each setter starts its own thread, so the order of these two resets is not fixed.
        setPageArchive(context, false, "", "");
        setPageNum(context, -1);
    }

    /**
     * Сохраняет в SharedPreferences сессию
     *
     * @param context
     * @param session
     */
    public static void setSession(Context context, String session) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("session_id", session);

        editor.apply();
        editor.commit();
    }

    public static String getSession(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Null until a session has been saved.
        return prefs.getString("session_id", null);
    }

    public static HashMap<String, Boolean> loadParametersSettings(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Stored as four colon-separated numbers in the order AUTO, HIGH, LOW, MANUAL; "1:0:0:1"
        // gives AUTO and MANUAL true, and any number other than 1 reads as false.
        String str = prefs.getString("PARAMETERS_SETTINGS", null);

        HashMap<String, Boolean> hm = new HashMap<>();

        if (str != null) {

            // A string with fewer than four fields, or a field that is not an integer, throws
            // instead of falling back to the defaults.
            String[] parameters_arr = str.split(":");

            if (Integer.parseInt(parameters_arr[0]) == 1) {
                hm.put("AUTO_VIDEO", true);
            } else {
                hm.put("AUTO_VIDEO", false);
            }

            if (Integer.parseInt(parameters_arr[1]) == 1) {
                hm.put("HIGH_VIDEO", true);
            } else {
                hm.put("HIGH_VIDEO", false);
            }

            if (Integer.parseInt(parameters_arr[2]) == 1) {
                hm.put("LOW_VIDEO", true);
            } else {
                hm.put("LOW_VIDEO", false);
            }

            if (Integer.parseInt(parameters_arr[3]) == 1) {
                hm.put("MANUAL_VIDEO", true);
            } else {
                hm.put("MANUAL_VIDEO", false);
            }
        } else {
            // With nothing saved, the defaults are the same as the string "1:0:0:1".
            hm.put("AUTO_VIDEO", true);
            hm.put("HIGH_VIDEO", false);
            hm.put("LOW_VIDEO", false);
            hm.put("MANUAL_VIDEO", true);
        }

        return hm;
    }

    public static void saveParametersSettings(Context context, String value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        // The value is stored unchecked; loadParametersSettings expects the colon-separated
        // four-field form.
        editor.putString("PARAMETERS_SETTINGS", value);

        editor.apply();
        editor.commit();
    }

    public static void saveSoundSettings(Context context, boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("SOUND_SETTINGS", value);

        editor.apply();
        editor.commit();
    }

    public static boolean loadSoundSettings(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Sound defaults to on when nothing is saved.
        return prefs.getBoolean("SOUND_SETTINGS", true);
    }

    public static void saveBrightnessSettings(Context context, boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("BRIGHTNESS_SETTINGS", value);

        editor.apply();
        editor.commit();
    }

    public static boolean loadBrightnessSettings(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Brightness defaults to off when nothing is saved.
        return prefs.getBoolean("BRIGHTNESS_SETTINGS", false);
    }

    public static void saveProportionSettings(Context context, boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("PROPORTION_SETTINGS", value);

        editor.apply();
        editor.commit();
    }

    public static boolean loadProportionSettings(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Proportion defaults to on when nothing is saved.
        return prefs.getBoolean("PROPORTION_SETTINGS", true);
    }

    public static Integer loadQualityFromKey(Context context, String key) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // The key is the caller's key followed by "QUALITY"; -1 is returned when nothing is saved.
        return prefs.getInt(key + "QUALITY", -1);
    }

    public static void saveQualityFromKey(Context context, String key, int value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(key + "QUALITY", value);

        editor.apply();
        editor.commit();
    }

    public static Integer loadScreenFromKey(Context context, String key) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // The key is the caller's key followed by "SCREEN"; 0 is returned when nothing is saved.
        return prefs.getInt(key + "SCREEN", 0);
    }

    public static void saveScreenFromKey(Context context, String key, int value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(key + "SCREEN", value);

        editor.apply();
        editor.commit();
    }

    public static void saveDefaultChannelGroup(Context context, String value) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("DEFAULT_CHANNEL_GROUP", value);

        editor.apply();
        editor.commit();
    }

    public static String getDefaultChannelGroup(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Null until a group has been saved.
        return prefs.getString("DEFAULT_CHANNEL_GROUP", null);
    }

    public static void saveStreamEndpoint(Context context, String endpoint){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("STREAM_ENDPOINT", endpoint);

        editor.apply();
        editor.commit();
    }

    public static String getStreamEndpoint(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Empty string, not null, until an endpoint has been saved; the archive endpoint below
        // behaves the same.
        return prefs.getString("STREAM_ENDPOINT", "");
    }

    public static void saveArchiveStreamEndPoint(Context context, String value){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("ARCHIVE_STREAM_ENDPOINT", value);

        editor.apply();
        editor.commit();
    }

    public static String getArchiveStreamEndPoint(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        return prefs.getString("ARCHIVE_STREAM_ENDPOINT", "");
    }

    public static void setClickDeveloper(Context context, int value){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("DEVELOPER_VALUE", value);

        editor.apply();
        editor.commit();
    }

    public static int getClickDeveloper(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // 0 until a value has been saved.
        return prefs.getInt("DEVELOPER_VALUE", 0);
    }


    public static void setRootApi(Context context, String rootApi) {

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ROOT_API", rootApi);
        editor.apply();
        editor.commit();
    }

    public static String getRootApi(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Falls back to a fixed built-in host when no root API has been saved.
        return prefs.getString("ROOT_API", "api.streamhost.example");
    }

    /**
     * Добавляет корневое api в список, если такого нет в списке, если список не создан, то он добавляется
     * @param context
     * @param api
     */
    public static void addRootApiFromList(Context context, String api){

        boolean flag = true;

        // With nothing saved, getRootApiList supplies the two built-in hosts, so they are written
        // out together with the new one.
        List<String> list = getRootApiList(context);

        for (int i = 0; i < list.size(); i++){

            // Stored entries are trimmed before comparing, but api is not, so " x" is added even
            // when "x" is already present.
            if(list.get(i).trim().equals(api)){

                flag = false;
                break;
            }
        }

        if(flag){

            SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();

            list.add(api);

            editor.putString("ROOT_API_LIST", new Gson().toJson(list));

            editor.apply();
            editor.commit();
        }
    }

    public static void clearRootApiList(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        // Resets to the same two built-in hosts that getRootApiList returns by default, not to an
        // empty list.
        List<String> list = new ArrayList<>();
        list.add("api.streamhost.example");
        list.add("re-api.streamhost.example");

        editor.putString("ROOT_API_LIST", new Gson().toJson(list));

        editor.apply();
        editor.commit();
    }

    /**
     * Возвращает сохранённый список адресов api
     * @param context
     * @return
     */
    public static List<String> getRootApiList(Context context){

        List<String> list = null;

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        String str = prefs.getString("ROOT_API_LIST", null);

        if (str != null) {

            Gson gson = new Gson();

            Type type = new TypeToken<List<String>>() {
            }.getType();

            try {
                list = gson.fromJson(str, type);
            } catch (Exception e) {

                // Malformed JSON falls back to the built-in pair, the same list returned when
                // nothing is saved.
                list = new ArrayList<>();
                list.add("api.streamhost.example");
                list.add("re-api.streamhost.example");
            }

        } else {

            list = new ArrayList<>();
            list.add("api.streamhost.example");
            list.add("re-api.streamhost.example");
        }

        return list;
    }

    public static void setXTestIp(Context context, String ip){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("X_TEST_IP", ip);
        editor.apply();
        editor.commit();
    }

    public static String getXTestIp(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // Null until an address has been saved.
        return prefs.getString("X_TEST_IP", null);
    }

    public static boolean isStartDialogueWasShown(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        // False until startDialogWasShown runs; nothing here sets the flag back to false.
        return prefs.getBoolean("START_DIALOGUE_WAS_SHOWN", false);
    }

    public static void startDialogWasShown(Context context){

        SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("START_DIALOGUE_WAS_SHOWN", true);
        editor.apply();
        editor.commit();
    }
}
