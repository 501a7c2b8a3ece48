/*
 * Launches MainActivity through Robolectric in a 400x800 dp portrait window against an ApiServer
 * whose root is saved before each test. Tests advance the main looper with real sleeps until
 * network results arrive, then inspect the channel pager's lists, the drawer, dialogs, toasts, the
 * video container and saved preferences. Most tests mark the start dialog as already shown so the
 * channels screen appears at once; the first test covers the dialog itself. The server is stopped
 * after each test, and one test restarts it on its old port to check reconnecting.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.billing.BillingClient;
import standin.cast.CastDevice;
import tv.mejor.mejortv.Classes.AdsManager;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.TimeZones.Times;

/**
 * The app run from its launcher activity against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MainActivityTest {

    /**
     * The application context, whose preferences are the ones MainActivity reads, so values saved
     * here reach the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Saved before any activity starts, so its first session request goes to this server.
        StaticMethods.setRootApi(context, server.getRootApi());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper 50 ms and sleeps 20 ms for background threads; fails
        // after 20 s of wall time.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private MainActivity startWithoutStartDialog() {
        // Recording the start dialog as shown makes setup go straight to the channels screen.
        StaticMethods.startDialogWasShown(context);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity, int page) {
        View pages = activity.findViewById(R.id.view_pager_fragment_channels);
        // The pager's child at index page is that page; in these tests page 0 lists all channels
        // and page 1 the favourites.
        return (RecyclerView) ((ViewGroup) pages).getChildAt(page).findViewById(R.id.recycler_view_channel_list);
    }

    private static int rows(MainActivity activity, int page) {
        RecyclerView recyclerView = list(activity, page);
        // Zero until the list has an adapter, so the count can be polled before data arrives.
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    /** Whether the player's controls, once shown, show the entry of this description. */
    private static boolean shown(MainActivity activity, int description) {
        ((PlayerControlView) activity.findViewById(R.id.player_control_view)).show();
        ArrayList<View> views = new ArrayList<>();
        // Matches the resource string against content descriptions across the whole window.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return !views.isEmpty();
    }

    @Test
    public void startShowsStartDialogOverLockedDrawerAndStoresSession() throws Exception {
        // Without the shown flag, the start dialog's container is visible and the drawer is locked
        // shut.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout_activity_main_root);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_start_dialogue).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        // The session response saves the session, stream and archive endpoints, default channel
        // group and time zone; ads settings arrive separately and get their own wait.
        waitFor(() -> StaticMethods.getSession(context) != null && !StaticMethods.getArchiveStreamEndPoint(context).isEmpty());
        assertEquals("https://" + server.getRootApi() + "/streaming", StaticMethods.getStreamEndpoint(context));
        assertEquals("https://" + server.getRootApi() + "/archive", StaticMethods.getArchiveStreamEndPoint(context));
        assertEquals("1", StaticMethods.getDefaultChannelGroup(context));
        assertEquals(Times.getTimeZone(), Times.getTimeZone(context));
        waitFor(() -> AdsManager.getAdsSettings(context).getIntervalSec() == 60000);

        // The channels screen waits for the start dialog; its button closes it and unlocks the drawer.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.relative_layout_container_channels)).getChildCount());
        // OK builds the channels screen with six channels on page 0, unlocks the drawer and
        // records the dialog as shown.
        activity.findViewById(R.id.button_ok).performClick();
        waitFor(() -> activity.findViewById(R.id.view_pager_fragment_channels) != null && rows(activity, 0) == 6);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertTrue(StaticMethods.isStartDialogueWasShown(context));
    }

    @Test
    public void playlistIsCachedPrunesFavouritesAndShowsFromCacheOnNextStart() throws Exception {
        // Favourites hold 102 and 999; after the playlist loads only 102 remains, so page 1 shows
        // one row.
        StaticMethods.refreshFavoriteList(context, Arrays.asList("102", "999"));
        MainActivity activity = startWithoutStartDialog();
        waitFor(() -> activity.findViewById(R.id.view_pager_fragment_channels) != null && rows(activity, 0) == 6);
        assertEquals(6, StaticMethods.loadingChannelHash(context).getChannelSize());
        assertEquals(Arrays.asList("102"), StaticMethods.loadFavoriteList(context.getSharedPreferences("mysettings", Context.MODE_PRIVATE)));
        assertEquals(1, rows(activity, 1));

        // Same session on the next start: the cached playlist shows, no new download replaces it.
        StaticMethods.saveChannelHash(context, new ChannelHash(new JSONObject(
                "{\"channels\":[{\"id\":\"102\",\"name\":\"Cached\",\"stream\":\"102/index.m3u8\"}]}")));
        // Built directly because the start dialog is already recorded as shown.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.view_pager_fragment_channels) != null && rows(again, 0) == 1);
        // Real and virtual time pass after the cached list appears, giving any download the chance
        // to replace it; the count must still be 1.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, rows(again, 0));
    }

    @Test
    public void failedSessionShowsErrorAndReconnectRecovers() throws Exception {
        // The port is kept so the server can come back on the same saved root.
        int port = Integer.parseInt(server.getRootApi().split(":")[1]);
        server.stop();
        // A developer click count of 10 turns developer mode on, which the error dialog's URL and
        // curl fields below depend on.
        StaticMethods.setClickDeveloper(context, 10);
        MainActivity activity = startWithoutStartDialog();
        TextView error = activity.findViewById(R.id.text_view_loading_information_error);
        View reconnect = activity.findViewById(R.id.button_reconnect);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().contains(activity.getString(R.string.something_error)));
        assertEquals(View.VISIBLE, reconnect.getVisibility());
        // In developer mode the error dialog shows the last URL and its curl form.
        TextView url = ShadowDialog.getLatestDialog().findViewById(R.id.text_view_dialog_error_url_request);
        assertTrue(url.getText().toString().endsWith("/v1/session"));
        TextView curl = ShadowDialog.getLatestDialog().findViewById(R.id.text_view_dialog_error_curl_request);
        assertTrue(curl.getText().toString().startsWith("curl"));

        // Back on the old port the saved root is valid again, so reconnect loads the six channels.
        server = ApiServer.start(port);
        reconnect.performClick();
        waitFor(() -> activity.findViewById(R.id.view_pager_fragment_channels) != null && rows(activity, 0) == 6);
    }

    @Test
    public void channelsScreenSearchesStarsMenuAndOpensChannel() throws Exception {
        MainActivity activity = startWithoutStartDialog();
        waitFor(() -> activity.findViewById(R.id.view_pager_fragment_channels) != null && rows(activity, 0) == 6);

        // Searching for NOTICIAS narrows page 0 to one row; closing the search restores all six.
        activity.findViewById(R.id.image_button_open_search).performClick();
        ((EditText) activity.findViewById(R.id.edit_text_input_search_text)).setText("NOTICIAS");
        assertEquals(1, rows(activity, 0));
        activity.findViewById(R.id.button_close_search).performClick();
        assertEquals(6, rows(activity, 0));

        RecyclerView all = list(activity, 0);
        // Lays out the list so its children exist before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Starring the third row adds it to favourites, so page 1 gets one row and the
        // empty-favourites text is hidden.
        all.getChildAt(2).findViewById(R.id.container_star).performClick();
        assertEquals(1, rows(activity, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.text_view_favorite_channels_text).getVisibility());

        activity.findViewById(R.id.image_view_navigation_main).performClick();
        // The drawer slides while it is drawn.
        for (int frame = 0; frame < 30; frame++) {
            // Drawing into a 1x1 bitmap is enough to run those slide steps; 30 frames of 20 ms
            // give the drawer 600 ms.
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawer_layout_activity_main_root)).isDrawerOpen(GravityCompat.START));
        // Back closes the drawer before a row below it is clicked.
        activity.onBackPressed();

        // Clicking the second row opens channel 102, which already_key then holds.
        all.getChildAt(1).findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("102", activity.already_key);
    }

    @Test
    public void backStepsToSmallPlayerThatFollowsRotationThenCloses() throws Exception {
        // The system keeps brightness on 0..255: 204 is 80 %.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        // The controller is kept for the configuration changes later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        StaticMethods.startDialogWasShown(context);
        MainActivity activity = controller.setup().get();
        waitFor(() -> activity.findViewById(R.id.view_pager_fragment_channels) != null && rows(activity, 0) == 6);
        list(activity, 0).getChildAt(0).findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View video = activity.findViewById(R.id.relative_layout_container_video);
        // Width while the player is full screen, compared below with the small player's width.
        int fullWidth = video.getLayoutParams().width;
        // One raise adds five points: 204 of 255 is 0.80, so the window brightness becomes 0.85
        // and the label 85%.
        activity.changeBrigness(true);
        assertEquals(0.85f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("85%", ((TextView) activity.findViewById(R.id.text_view_fragment_player_brightness)).getText().toString());

        // Back from full screen leaves a small 16:9 player in portrait, for example a width of 400
        // gives a height of 225, within one pixel.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        int portraitWidth = video.getLayoutParams().width;
        assertNotEquals(fullWidth, portraitWidth);
        assertEquals(portraitWidth * 9 / 16, video.getLayoutParams().height, 1);

        // The subscriptions grid scrolls horizontally in portrait and vertically in landscape, and
        // switches on each configuration change.
        activity.openPremiumDialog();
        RecyclerView subscriptions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_purchase);
        GridLayoutManager grid = (GridLayoutManager) subscriptions.getLayoutManager();
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());

        // In landscape the small player is sized by height instead, so width is height*16/9.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = activity.getResources().getConfiguration();
        controller.configurationChange(landscape);
        waitFor(() -> video.getLayoutParams().width != portraitWidth);
        assertEquals(video.getLayoutParams().height * 16 / 9, video.getLayoutParams().width, 1);
        assertEquals(GridLayoutManager.VERTICAL, grid.getOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(activity.getResources().getConfiguration());
        assertEquals(GridLayoutManager.HORIZONTAL, grid.getOrientation());

        // A second back closes the player: no current channel and an empty video container.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.already_key);
        assertEquals(0, ((ViewGroup) video).getChildCount());
    }

    @Test
    public void tenIconTapsTurnDeveloperModeOnAndUpdateAsksTheNewRoot() throws Exception {
        MainActivity activity = startWithoutStartDialog();
        View icon = activity.findViewById(R.id.image_view_application_icon_start);
        // Ten taps on the start icon show the dev_mode_on toast; the next tap opens the developer
        // dialog.
        for (int i = 0; i < 10; i++) icon.performClick();
        assertEquals("dev_mode_on", ShadowToast.getTextOfLatestToast());

        // A second server gives a different root to switch to; the finally block stops it even
        // when an assertion fails.
        ApiServer other = ApiServer.start();
        try {
            icon.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.auto_complete_develop_root_api)).setText(other.getRootApi());
            // Update saves the new root, reloads the session from it and adds the root to the
            // saved root list.
            dialog.findViewById(R.id.button_develop_update).performClick();
            waitFor(() -> StaticMethods.getStreamEndpoint(context).contains(other.getRootApi()));
            // The session reloaded from the new root reopens the dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(StaticMethods.getRootApiList(context).contains(other.getRootApi()));
        } finally {
            other.stop();
        }
    }

    @Test
    public void unpaidUserGetsAdsAndPremiumDialogUntilPurchaseWhileMonitoringAndPushRun() throws Exception {
        MainActivity activity = startWithoutStartDialog();
        waitFor(() -> activity.findViewById(R.id.view_pager_fragment_channels) != null && rows(activity, 0) == 6);
        View banner = activity.findViewById(R.id.linear_layout_ads_banner);
        // An unpaid user sees the ad banner once the channels load.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The first channel has no slot in the stand-in's settings; changing to another one has.
        list(activity, 0).getChildAt(0).findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so that the dialog shown after the second channel can be told apart from it.
        Dialog first = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        list(activity, 0).getChildAt(1).findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial != first && interstitial.isShowing());
        // Monitoring commands reach the server for start-up and for each opened channel, and a
        // push token is logged under TokenGenerations.
        waitFor(() -> server.getMonitCommands().containsAll(Arrays.asList("start-app:", "opening-channel:101", "opening-channel:102")));
        assertTrue(ShadowLog.getLogsForTag("TokenGenerations").get(0).msg.startsWith("push token: "));

        // The premium dialog lists three subscriptions; before purchase the controls offer premium
        // but not cast.
        activity.openPremiumDialog();
        waitFor(() -> {
            RecyclerView subscriptions = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_purchase);
            return subscriptions != null && subscriptions.getAdapter().getItemCount() == 3;
        });
        assertTrue(shown(activity, R.string.premium));
        assertFalse(shown(activity, R.string.cast));
        // A purchase reported by billing hides the banner and swaps premium for cast in the
        // controls.
        BillingClient.setTestPurchase("sku_month_mejor");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(shown(activity, R.string.premium));
        assertTrue(shown(activity, R.string.cast));

        // A player opened after billing reported the purchase starts with cast, which casts.
        activity.onBackPressed();
        // Two back presses come before the third row, channel 103, is opened.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        list(activity, 0).getChildAt(2).findViewById(R.id.rootView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(activity, R.string.premium));
        ArrayList<View> cast = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(cast, activity.getString(R.string.cast), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // The first view described as cast sends the channel's live stream URL to the shared
        // CastDevice.
        cast.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CastDevice.getSharedInstance(activity).getUrl().endsWith("/streaming/103/index.m3u8"));
        // Clears the test purchase set above.
        BillingClient.setTestPurchase(null);
    }

    @Test
    public void exitButtonLeavesOnSecondPressWithinTwoSeconds() {
        MainActivity activity = startWithoutStartDialog();
        View exit = activity.findViewById(R.id.image_view_exit_button);
        // The first press only shows a toast; after 2.1 s a press counts as a first press again,
        // and a press right after it finishes the activity.
        exit.performClick();
        assertEquals(activity.getString(R.string.string_exit_button_toast), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        exit.performClick();
        assertFalse(activity.isFinishing());
        exit.performClick();
        assertTrue(activity.isFinishing());
    }
}
