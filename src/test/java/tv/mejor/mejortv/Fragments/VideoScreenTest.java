/*
 * Hosts VideoFragment in a bare AppCompatActivity, inside the container id the main screen uses,
 * and drives it against an ApiServer started for each test. setUp saves the server's root, stream
 * and archive endpoints and a three-channel playlist (ids 101, 102, 103) through StaticMethods and
 * the application's channel controller, all before any fragment opens. openChannel builds a fresh
 * activity and fragment each time and hands the fragment a dynamic proxy as its host, so each host
 * callback is recorded in the calls map by method name. Tests then touch the player surface, guide
 * list and controls, and read back the player, saved preferences and recorded calls.
 */
package tv.mejor.mejortv.Fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import tv.mejor.mejortv.Application.LimeApplication;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Controllers.ControllerSleepTimer;
import tv.mejor.mejortv.Data.Channel;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.Data.ChannelView;
import tv.mejor.mejortv.R;

/**
 * The video screen hosted as MainActivity hosts it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreenTest {

    private ApiServer server;
    private Context context;
    private ChannelHash channelHash;
    private AppCompatActivity activity;
    /**
     * Replaced on each openChannel, so a test that opens a channel twice inspects only the newest
     * activity and fragment.
     */
    private VideoFragment videoFragment;
    // The host's calls: method name -> arguments of the last call.
    private final Map<String, Object[]> calls = new HashMap<>();

    /**
     * The fragment reads its endpoints and channels from saved preferences and the channel
     * controller, so these must be in place before openChannel.
     */
    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        context = RuntimeEnvironment.getApplication();
        String base = "https://" + server.getRootApi();
        StaticMethods.setRootApi(context, server.getRootApi());
        StaticMethods.saveStreamEndpoint(context, base + "/streaming");
        StaticMethods.saveArchiveStreamEndPoint(context, base + "/archive");
        JSONArray channels = new JSONArray();
        // Each stream is relative, for example 102/index.m3u8, and web_url is empty, so these
        // channels play in the ExoPlayer view rather than the web player.
        for (String id : new String[]{"101", "102", "103"})
            channels.put(new JSONObject().put("id", id).put("name", "TV " + id).put("stream", id + "/index.m3u8").put("web_url", ""));
        channelHash = new ChannelHash(new JSONObject().put("channels", channels));
        StaticMethods.saveChannelHash(context, channelHash);
        ArrayList<ChannelView> channelViews = new ArrayList<>();
        // One ChannelView per channel in playlist order; the swipe test relies on this order, for
        // example from position 1 the next channel is 103 at position 2.
        for (int i = 0; i < channelHash.getChannelSize(); i++) channelViews.add(new ChannelView(channelHash.getChannel(i)));
        ((LimeApplication) context).getControllerChannels().setChannelViews(channelViews);
    }

    @After
    public void tearDown() {
        // The server is null when a test has already stopped it, which avoids a second stop.
        if (server != null) server.stop();
    }

    private void openChannel(int pos) {
        // A new activity on each call, so a later openChannel in the same test starts from a fresh
        // view tree while calls and saved preferences carry over.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The fragment is added into this id, the same container id MainActivity uses for video.
        container.setId(R.id.relative_layout_container_video);
        activity.setContentView(container);
        Bundle bundle = new Bundle();
        bundle.putSerializable(VideoFragment.CHANNEL_KEY_VF, channelHash.getChannel(pos));
        bundle.putInt(VideoFragment.POS_VIDEO_VF, pos);
        videoFragment = VideoFragment.createVideoFragment();
        videoFragment.setArguments(bundle);
        // The proxy stores each host call's arguments under its method name, so a later call of
        // the same method replaces the earlier entry and tests see only the last call.
        videoFragment.registerVideoFragmentInterface((VideoFragment.VideoFragmentInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{VideoFragment.VideoFragmentInterface.class},
                (proxy, method, args) -> calls.put(method.getName(), args)));
        // commitAllowingStateLoss skips the saved-state check; idle then runs the queued
        // transaction so the fragment's views exist when openChannel returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.relative_layout_container_video, videoFragment).commitAllowingStateLoss();
        idle();
    }

    private void idle() {
        // Advances the paused main looper by 20 ms of virtual time, running posted work and short
        // delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Uses real sleeps because guide downloads complete on other threads; each round also
        // advances the main looper so their results are delivered. Fails after 30 s of wall time.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            idle();
        }
    }

    private ExoPlayer player() {
        // The PlayerView holds the Player interface; the cast to ExoPlayer lets parameters() reach
        // the track selector.
        return (ExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    private String playingUrl() {
        // Throws if no media item is set, so it needs an opened channel.
        return player().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private ViewGroup controls() {
        return activity.findViewById(R.id.player_control_view);
    }

    private String playerTitle() {
        // Reads the first child of the controls' last child group, the row whose text is the
        // current programme title.
        return ((TextView) ((ViewGroup) controls().getChildAt(controls().getChildCount() - 1)).getChildAt(0)).getText().toString();
    }

    private RecyclerView guide() {
        return activity.findViewById(R.id.recycler_view_tv_program);
    }

    private View guideRow(int position) throws InterruptedException {
        // A row's view holder exists only once laid out, so the list is scrolled first and then
        // polled until that position is bound.
        guide().scrollToPosition(position);
        waitFor(() -> guide().findViewHolderForAdapterPosition(position) != null);
        return guide().findViewHolderForAdapterPosition(position).itemView;
    }

    private int seekRowVisibility() {
        // Visibility of the row holding the seek bar: GONE while live, VISIBLE during archive
        // playback.
        return ((View) controls().findViewById(R.id.exo_progress).getParent()).getVisibility();
    }

    /**
     * Sends one drag as DOWN, ten evenly spaced MOVE events 10 ms apart, then UP at 120 ms. For
     * example touch(250, 150, 50, 150) moves left 20 px per step and reaches x=50 on the tenth
     * move; equal start and end points make a tap.
     */
    private void touch(float fromX, float fromY, float toX, float toY) {
        View view = activity.findViewById(R.id.frame_layout_player);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void channelPlaysItsStreamWithItsGuideAndAPastProgrammePlaysFromTheArchive() throws Exception {
        // Channel 102 at position 1 plays live: its relative stream appended to the streaming
        // endpoint, with the seek row hidden.
        openChannel(1);
        assertEquals("https://" + server.getRootApi() + "/streaming/102/index.m3u8", playingUrl());
        assertEquals(View.GONE, seekRowVisibility());

        waitFor(() -> guide().getAdapter().getItemCount() > 0);
        // The title is HH:MM - HH:MM, two spaces, then the programme name; the guide served for
        // 102 is expected to start with News.
        assertTrue(playerTitle(), playerTitle().matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d  News .*"));
        View first = guideRow(0);
        String firstTitle = ((TextView) first.findViewById(android.R.id.text1)).getText().toString();
        assertTrue(firstTitle.contains("News"));

        // Clicking the first guide row switches to the archive: the row turns colorPrimary, the
        // URL carries start and stop parameters, the seek row appears and the host gets
        // watchAdsChangeProgram(false).
        first.performClick();
        idle();
        // The row text ends with the player title, so the title shown matches the row picked.
        assertTrue(firstTitle.endsWith("  " + playerTitle()));
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimary), ((ColorDrawable) guideRow(0).getBackground()).getColor());
        assertTrue(playingUrl(), playingUrl().matches("https://127\\.0\\.0\\.1:\\d+/archive/102/index\\.m3u8\\?start=\\d+&stop=\\d+"));
        assertEquals(View.VISIBLE, seekRowVisibility());
        assertArrayEquals(new Object[]{false}, calls.get("watchAdsChangeProgram"));
        assertFalse(videoFragment.isOnlineVideo());
    }

    @Test
    public void guideIsCachedPerChannelAndAFailedDownloadShowsTheEmptyGuide() throws Exception {
        // The first open downloads the guide for 101 and caches it; after the server stops,
        // reopening 101 must show the same row count from the cache.
        openChannel(0);
        waitFor(() -> guide().getAdapter().getItemCount() > 0 && StaticMethods.loadingLastTvChannelPrograms(context, "101") != null);
        int rows = guide().getAdapter().getItemCount();
        server.stop();
        // Set to null so tearDown does not stop it again.
        server = null;

        openChannel(0);
        assertEquals(rows, guide().getAdapter().getItemCount());

        // Channel 102 has no cached guide and the server is down, so its download fails; once an
        // error time is saved for 102, the guide is empty and hidden.
        openChannel(1);
        waitFor(() -> StaticMethods.loadTimeEpgError(context, "102") > 0);
        assertEquals(0, guide().getAdapter().getItemCount());
        assertEquals(View.GONE, guide().getVisibility());
    }

    @Test
    public void swipesFullScreenPauseSmallPlayerAndCloseButtonReachTheHost() {
        // From position 1 a right-to-left drag reports the next channel, 103 at position 2, and a
        // left-to-right drag the previous one, 101 at position 0.
        openChannel(1);
        touch(250, 150, 50, 150);
        assertEquals("103", ((Channel) calls.get("onSwapCallBack")[0]).getChannelId());
        assertEquals(2, calls.get("onSwapCallBack")[1]);
        touch(50, 150, 250, 150);
        assertEquals("101", ((Channel) calls.get("onSwapCallBack")[0]).getChannelId());
        assertEquals(0, calls.get("onSwapCallBack")[1]);

        // The bar's last child toggles full screen: entering calls hideBanner on the host, leaving
        // calls setUnFullWindow.
        ViewGroup bar = (ViewGroup) controls().getChildAt(controls().getChildCount() - 1);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertTrue(videoFragment.isFullVideo());
        assertTrue(calls.containsKey("hideBanner"));
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertFalse(videoFragment.isFullVideo());
        assertTrue(calls.containsKey("setUnFullWindow"));

        // the host's own pause around ads is no user resume; the control's play button is
        videoFragment.pausePlaying();
        videoFragment.startPlaying();
        assertNull(calls.get("adsAfterPause"));
        // Pause then play through the control's own buttons; only this play counts as a user
        // resume and reaches adsAfterPause.
        controls().findViewById(R.id.exo_pause).performClick();
        assertFalse(player().getPlayWhenReady());
        controls().findViewById(R.id.exo_play).performClick();
        assertTrue(player().getPlayWhenReady());
        assertTrue(calls.containsKey("adsAfterPause"));

        // After registerUnFullFragment, a tap without movement calls onFullPlayerChangeListener,
        // and the close button calls closeVideo with true and false.
        videoFragment.registerUnFullFragment();
        touch(100, 150, 100, 150);
        assertTrue(calls.containsKey("onFullPlayerChangeListener"));
        activity.findViewById(R.id.image_view_fragment_player_close_button).performClick();
        assertArrayEquals(new Object[]{true, false}, calls.get("closeVideo"));
    }

    @Test
    public void channelWithAWebUrlShowsTheWebPlayer() throws Exception {
        // A channel with web_url set; it replaces only this test's channelHash, which openChannel
        // reads.
        String url = "https://" + server.getRootApi() + "/web/106";
        channelHash = new ChannelHash(new JSONObject().put("channels", new JSONArray().put(new JSONObject()
                .put("id", "106").put("name", "Kids Web").put("stream", "106/index.m3u8").put("web_url", url))));
        openChannel(0);
        // The player view is hidden, and the web container's first child, a WebView, has loaded
        // the channel's web_url.
        assertEquals(View.GONE, activity.findViewById(R.id.player_view).getVisibility());
        ViewGroup web = activity.findViewById(R.id.relative_layout_web_player);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(url, shadowOf((WebView) web.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void verticalSwipesChangeSoundAndBrightnessOnlyWhenTheSettingsAllow() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 5 so that a rise can be seen.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        openChannel(0);

        // Upward drags: on the right side (x=250) raise the music volume; on the left side (x=50),
        // with the default settings, no changeBrigness call is made.
        touch(250, 200, 250, 150);
        assertTrue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
        touch(50, 200, 50, 150);
        assertNull(calls.get("changeBrigness"));

        // With sound off and brightness on, a downward right drag leaves the volume unchanged and
        // a downward left drag calls changeBrigness with false.
        StaticMethods.saveSoundSettings(context, false);
        StaticMethods.saveBrightnessSettings(context, true);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        touch(250, 150, 250, 200);
        assertEquals(volume, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(50, 150, 50, 200);
        assertArrayEquals(new Object[]{false}, calls.get("changeBrigness"));
    }

    @Test
    public void sleepTimerClosesTheVideoWhenItRunsOutAndZeroIsOff() {
        // A saved value of 0 starts no timer: five minutes of virtual time pass without
        // closeVideo.
        ControllerSleepTimer.saveSleepTimerValue(context, 0);
        openChannel(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNull(calls.get("closeVideo"));

        // With value 1 the close falls between 55 and 65 s of virtual time, around one minute, and
        // closeVideo receives true and true.
        ControllerSleepTimer.saveSleepTimerValue(context, 1);
        openChannel(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertNull(calls.get("closeVideo"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertArrayEquals(new Object[]{true, true}, calls.get("closeVideo"));
    }

    @Test
    public void qualityFollowsTheSettingsFlagsAndIsRememberedPerChannel() {
        // With these saved parameters no quality items are built and the track selector forces the
        // highest supported bitrate.
        StaticMethods.saveParametersSettings(context, "0:1:0:0");
        openChannel(1);
        LinearLayout items = activity.findViewById(R.id.linear_layout_fragment_player_quality_control);
        assertEquals(0, items.getChildCount());
        assertTrue(parameters().forceHighestSupportedBitrate);

        // updateVideoFragment reloads channel 102 in the same fragment under new saved parameters:
        // three items, the first selected, no forced highest bitrate.
        StaticMethods.saveParametersSettings(context, "1:0:0:1");
        videoFragment.updateVideoFragment(channelHash.getChannel(1), 1, 0);
        idle();
        assertEquals(3, items.getChildCount());
        assertTrue(items.getChildAt(0).isSelected());
        assertFalse(parameters().forceHighestSupportedBitrate);

        // Picking the third item forces the lowest bitrate.
        items.getChildAt(2).performClick();
        assertTrue(items.getChildAt(2).isSelected());
        assertTrue(parameters().forceLowestBitrate);

        // Another channel starts again from the first item, while returning to 102 restores its
        // third item, so the choice is kept per channel.
        videoFragment.updateVideoFragment(channelHash.getChannel(2), 2, 0);
        idle();
        assertTrue(items.getChildAt(0).isSelected());
        assertFalse(parameters().forceLowestBitrate);

        videoFragment.updateVideoFragment(channelHash.getChannel(1), 1, 0);
        idle();
        assertTrue(items.getChildAt(2).isSelected());
        assertTrue(parameters().forceLowestBitrate);
    }

    private DefaultTrackSelector.Parameters parameters() {
        // The quality choices end up in the player's DefaultTrackSelector parameters, read here.
        return ((DefaultTrackSelector) player().getTrackSelector()).getParameters();
    }
}
