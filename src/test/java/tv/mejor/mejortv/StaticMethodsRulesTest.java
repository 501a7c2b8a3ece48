/*
 * Checks StaticMethods' preference-backed rules under Robolectric against the "mysettings"
 * SharedPreferences: adding, deleting and pruning the favourite channel list, the video quality
 * flags, the root API host list and the EPG time checks. The favourite writers finish on other
 * threads, so awaitFavorites polls the stored list until it matches, while every other result is
 * read back at once. The defaults asserted at the start of each test rely on Robolectric giving
 * each test a fresh application with cleared preferences.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Data.ChannelHash;

@RunWith(RobolectricTestRunner.class)
public class StaticMethodsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The test reads favourites directly from this file, which the helpers are expected to write.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("mysettings", Context.MODE_PRIVATE);

    /** The favourite helpers write on their own threads: wait for the stored list. */
    private void awaitFavorites(List<String> expected) throws InterruptedException {
        // Polls every 20 ms for at most five seconds. A list that never matches falls through to
        // the assert, which then fails and shows the last value read.
        long deadline = System.currentTimeMillis() + 5000;
        while (!expected.equals(StaticMethods.loadFavoriteList(prefs)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(expected, StaticMethods.loadFavoriteList(prefs));
    }

    @Test
    public void favouritesAreAddedDeletedAndPrunedAgainstThePlaylist() throws Exception {
        // With nothing stored the list is null, and getFavFlagList returns true for an id that is
        // not in it; for 103 below it returns false once 103 has been added.
        assertTrue(StaticMethods.getFavFlagList(StaticMethods.loadFavoriteList(prefs), "101"));
        StaticMethods.addFavoriteList(context, "101");
        // Each add is awaited before the next one, which fixes the order of the writes: additions
        // are appended, so 101 then 103 gives [101, 103].
        awaitFavorites(Arrays.asList("101"));
        StaticMethods.addFavoriteList(context, "103");
        awaitFavorites(Arrays.asList("101", "103"));
        assertFalse(StaticMethods.getFavFlagList(StaticMethods.loadFavoriteList(prefs), "103"));
        // Deleting 101 keeps the remaining entries in their order.
        StaticMethods.delFavoriteList(context, "101");
        awaitFavorites(Arrays.asList("103"));
        StaticMethods.addFavoriteList(context, "105");
        awaitFavorites(Arrays.asList("103", "105"));

        ChannelHash playlist = new ChannelHash(new JSONObject(
                "{\"channels\":[{\"id\":\"103\",\"name\":\"Three\"},{\"id\":\"104\",\"name\":\"Four\"}]}"));
        // Pruning keeps only favourites whose id appears in the playlist: of [103, 105] checked
        // against channels 103 and 104, only 103 survives. The result is read back without
        // waiting, so this call is expected to store its result before it returns.
        StaticMethods.refreshFavAfterPlaylistChange(context, playlist);
        assertEquals(Arrays.asList("103"), StaticMethods.loadFavoriteList(prefs));
        // When none survives nothing is stored.
        StaticMethods.refreshFavAfterPlaylistChange(context, new ChannelHash(new JSONObject("{\"channels\":[]}")));
        // An empty result leaves no stored list, so loading gives null rather than an empty list.
        assertNull(StaticMethods.loadFavoriteList(prefs));
    }

    @Test
    public void qualityFlagsAreReadInOrderWithAutoAndManualByDefault() {
        // With nothing saved, the flags in the order AUTO, HIGH, LOW, MANUAL are true, false,
        // false, true.
        HashMap<String, Boolean> flags = StaticMethods.loadParametersSettings(context);
        assertEquals(Arrays.asList(true, false, false, true), Arrays.asList(flags.get("AUTO_VIDEO"),
                flags.get("HIGH_VIDEO"), flags.get("LOW_VIDEO"), flags.get("MANUAL_VIDEO")));
        // The saved string holds the four flags in that same order as 0 or 1 values separated by
        // ':', so "0:0:1:0" sets only LOW.
        StaticMethods.saveParametersSettings(context, "0:0:1:0");
        flags = StaticMethods.loadParametersSettings(context);
        assertEquals(Arrays.asList(false, false, true, false), Arrays.asList(flags.get("AUTO_VIDEO"),
                flags.get("HIGH_VIDEO"), flags.get("LOW_VIDEO"), flags.get("MANUAL_VIDEO")));
    }

    @Test
    public void rootApiListHasDefaultsAndAddsOnlyNewRoots() {
        List<String> defaults = Arrays.asList("api.streamhost.example", "re-api.streamhost.example");
        assertEquals(defaults, StaticMethods.getRootApiList(context));
        assertEquals("api.streamhost.example", StaticMethods.getRootApi(context));
        // Adding skips any root that is already present, including the defaults, so the duplicate
        // and the default here change nothing, and a new root goes after the defaults.
        StaticMethods.addRootApiFromList(context, "127.0.0.1:8443");
        StaticMethods.addRootApiFromList(context, "127.0.0.1:8443");
        StaticMethods.addRootApiFromList(context, "re-api.streamhost.example");
        assertEquals(Arrays.asList("api.streamhost.example", "re-api.streamhost.example", "127.0.0.1:8443"),
                StaticMethods.getRootApiList(context));
        // Clearing restores the two defaults rather than leaving the list empty.
        StaticMethods.clearRootApiList(context);
        assertEquals(defaults, StaticMethods.getRootApiList(context));
    }

    @Test
    public void epgTimeChecksPlaceAProgrammeAgainstNow() {
        // Programme times are Unix seconds passed as strings, and these two lie one hour before
        // and one hour after now.
        long now = System.currentTimeMillis() / 1000;
        String before = String.valueOf(now - 3600), after = String.valueOf(now + 3600);
        // A programme is current only when now lies between its start and its end, so one that has
        // not begun and one that has already ended both give false.
        assertTrue(StaticMethods.itIsCurrentTimeProgram(before, after));
        assertFalse(StaticMethods.itIsCurrentTimeProgram(after, String.valueOf(now + 7200)));
        assertFalse(StaticMethods.itIsCurrentTimeProgram(String.valueOf(now - 7200), before));
        // itIsLowestTimeProgram is true for a time that has passed and false for one that is still
        // ahead.
        assertTrue(StaticMethods.itIsLowestTimeProgram(before));
        assertFalse(StaticMethods.itIsLowestTimeProgram(after));
    }
}
