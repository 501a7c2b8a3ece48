/*
 * Runs LimeApiClient against a local API server that is started for each test, with the server's
 * root stored through StaticMethods so the client reads it the way the app does. Every download
 * callback writes into one of two shared references: answer for success text, or error for the
 * failing Response. take() waits for either one, fails on an error, and clears answer so the next
 * request can be awaited. await polls its condition, idling the main looper and sleeping 20 ms
 * between checks, and fails after ten seconds.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Response;
import standin.ApiServer;
import tv.alnera.androidapimodule.LimeApiClient;
import tv.alnera.androidapimodule.LimeCacheSettings;
import tv.alnera.androidapimodule.LimeUTC;
import tv.mejor.mejortv.Classes.ParserSession;
import tv.mejor.mejortv.Classes.StaticMethods;
import tv.mejor.mejortv.Classes.Ua;
import tv.mejor.mejortv.Data.ChannelHash;
import tv.mejor.mejortv.Data.TvChannelProgram;
import tv.mejor.mejortv.TimeZones.Times;

/**
 * LimeApiClient built as MainActivity builds it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiServer server;
    private LimeApiClient client;
    /**
     * Set in the callbacks and read by the polling test thread.
     */
    private final AtomicReference<String> answer = new AtomicReference<>();
    private final AtomicReference<Response> error = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        StaticMethods.setRootApi(context, server.getRootApi());
        client = new LimeApiClient(context, Ua.getDeviceId(context), StaticMethods.getRootApi(context), "https",
                context.getPackageName(), "YOUR_API_KEY", "en-US", context.getCacheDir());
        client.setDownloadSessionCallBack(new LimeApiClient.DownloadSessionCallBack() {
            public void downloadSessionSuccess(String message) { answer.set(message); }
            public void downloadSessionError(Response response) { error.set(response); }
        });
        client.setDownloadChannelListCallBack(new LimeApiClient.DownloadChannelListCallBack() {
            public void downloadChannelListSuccess(String message) { answer.set(message); }
            public void downloadChannelListError(Response response) { error.set(response); }
        });
        client.setDownloadTvProgramCallBack(new LimeApiClient.DownloadTvProgramCallBack() {
            public void downloadTvProgramSuccess(String message) { answer.set(message); }
            public void downloadTvProgramError(Response response) { error.set(response); }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private JSONObject take() throws Exception {
        await(() -> answer.get() != null || error.get() != null);
        // The assertion message is the response's message, so a failed request shows why it
        // failed.
        assertNull(error.get() == null ? null : error.get().message(), error.get());
        // getAndSet(null) empties the slot. Without it, the next take would return this same
        // answer at once.
        return new JSONObject(answer.getAndSet(null));
    }

    @Test
    public void sessionThenChannelListOfDefaultGroupAreStoredWithFavourites() throws Exception {
        client.downloadSession();
        JSONObject session = take();
        // The session's default group id decides which channel list is downloaded next.
        String group = ParserSession.parseValueString(session, "default_channel_group_id");
        StaticMethods.saveStreamEndpoint(context, ParserSession.parseValueString(session, "stream_endpoint"));
        assertEquals(60, ParserSession.parseValueJson(session, "settings").getInt("ad_min_timeout"));

        // The device offset from Times becomes the hour-format label the request takes. For
        // example, an offset of 5.5 gives UTC+05:00.
        client.downloadChannelList(group, LimeUTC.getTimeZoneFromUtcOnHourFormat(Times.getTimeZone()));
        ChannelHash channelHash = new ChannelHash(take());
        assertEquals(6, channelHash.getChannelSize());
        StaticMethods.saveChannelHash(context, channelHash);
        StaticMethods.addFavoriteList(context, "103");
        // Waits until the stored favourite list can be read back before the channels are reloaded.
        await(() -> StaticMethods.loadFavoriteList(context.getSharedPreferences("mysettings", Context.MODE_PRIVATE)) != null);

        ChannelHash loaded = StaticMethods.loadingChannelHash(context);
        assertEquals(6, loaded.getChannelSize());
        for (int i = 0; i < 6; i++) {
            assertEquals(channelHash.getId(i), loaded.getId(i));
            assertEquals(channelHash.getChannel(i).getChannelName(), loaded.getChannel(i).getChannelName());
            // Only channel 103 was added, so that channel alone reads as a favourite after
            // reloading.
            assertEquals(loaded.getId(i).equals("103"), loaded.getChannel(i).isFavorite());
        }
        // Both URLs are built on the server root. Channel 101 has a stream URL but no web URL,
        // while channel 106 has a web URL.
        assertEquals("https://" + server.getRootApi() + "/streaming/101/index.m3u8", loaded.getChannel(0).getUrl(context));
        assertEquals("https://" + server.getRootApi() + "/web/106", loaded.getChannelFromChannelId("106").getUrl_web(context));
        assertNull(loaded.getChannelFromChannelId("101").getUrl_web(context));
    }

    @Test
    public void errorStatusAndFailureReachErrorCallbackWithMessage() throws Exception {
        // The server does not know group 999, so it answers 404 with its reason in message().
        client.downloadChannelList("999", "UTC+00:00");
        await(() -> error.get() != null);
        assertEquals(404, error.get().code());
        assertEquals("Not Found", error.get().message());

        error.set(null);
        server.stop();
        client.downloadSession(false);
        await(() -> error.get() != null);
        assertTrue(error.get().message(), error.get().message().contains("127.0.0.1"));
        // A failure sets only error and never answer.
        assertNull(answer.get());
    }

    @Test
    public void xTestIpReachesServerAndUrlAndCurlAreReported() throws Exception {
        List<String> reported = new ArrayList<>();
        client.setRequestSession(new LimeApiClient.RequestCallBack() {
            public void callBackUrlRequest(String url) { reported.add(url); }
            public void callBackCurlRequest(String curl) { reported.add(curl); }
        });
        // The server echoes this header back as client_ip.
        client.setXTestIp("10.1.2.3");
        client.downloadSession();
        assertEquals("10.1.2.3", take().getString("client_ip"));
        // Both report callbacks must arrive: first the URL, then a curl line that contains the
        // header and that same URL.
        await(() -> reported.size() == 2);
        assertEquals("https://" + server.getRootApi() + "/v1/session", reported.get(0));
        assertTrue(reported.get(1), reported.get(1).startsWith("curl ") && reported.get(1).contains("X-Test-IP:10.1.2.3")
                && reported.get(1).contains(reported.get(0)));
    }

    @Test
    public void cacheMaxAgeOfRequestKindServesCachedAnswer() throws Exception {
        client.setXTestIp("10.0.0.1");
        client.downloadSession();
        take();
        client.setXTestIp("10.0.0.2");
        client.downloadSession();
        // With no max age, every session request reaches the server, so the changed header shows
        // up in the answer.
        assertEquals("uncached without a max age", "10.0.0.2", take().getString("client_ip"));

        LimeCacheSettings.setMaxAge(context, LimeApiClient.DownloadSessionCallBack.class, 600);
        client.downloadSession();
        take();
        client.setXTestIp("10.0.0.3");
        client.downloadSession();
        assertEquals("10.0.0.2", take().getString("client_ip"));
    }

    @Test
    public void programmeGuideCoversRequestedWindowInTimeZone() throws Exception {
        // Seconds since the epoch, the same unit as the programmes' start and stop fields.
        long now = System.currentTimeMillis() / 1000;
        client.downloadTvProgram("101", "UTC+03:00", now - 12 * 3600, now + 12 * 3600);
        JSONArray array = take().getJSONArray("programs");
        List<TvChannelProgram> programs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) programs.add(new TvChannelProgram(array.getJSONObject(i)));

        // The guide must reach past both ends of the 24-hour window.
        assertTrue(Long.parseLong(programs.get(0).getStart()) <= now - 12 * 3600);
        assertTrue(Long.parseLong(programs.get(programs.size() - 1).getStop()) >= now + 12 * 3600);
        for (int i = 0; i < programs.size(); i++) {
            // Programmes are contiguous: each one starts where the previous one stops.
            if (i > 0) assertEquals(programs.get(i - 1).getStop(), programs.get(i).getStart());
            if (programs.get(i).getTitle().equals("Good Morning")) {
                // Adding 3 h to the UTC start and taking it modulo 86400 gives the time of day in
                // UTC+03:00. Good Morning must begin at 06:00 local time, which is 21600 s.
                assertEquals(6 * 3600, (Long.parseLong(programs.get(i).getStart()) + 3 * 3600) % 86400);
            }
        }
        assertTrue(array.toString().contains("Good Morning"));

        client.downloadTvProgram("999", "UTC+03:00", now, now + 3600);
        await(() -> error.get() != null);
        assertEquals(404, error.get().code());
    }

    @Test
    public void parserSessionGivesNullForNoJsonOrMissingKey() throws Exception {
        assertNull(ParserSession.parseValueString(null, "session_id"));
        assertNull(ParserSession.parseValueJson(null, "settings"));
        JSONObject jsonObject = new JSONObject("{\"session_id\":\"s1\",\"settings\":{\"is_ad_start\":true}}");
        assertNull(ParserSession.parseValueString(jsonObject, "stream_endpoint"));
        assertNull(ParserSession.parseValueJson(jsonObject, "session_id"));
        assertEquals("s1", ParserSession.parseValueString(jsonObject, "session_id"));
        assertTrue(ParserSession.parseValueJson(jsonObject, "settings").getBoolean("is_ad_start"));
    }

    @Test
    public void timeZoneIsDeviceOffsetInHours() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            // Kolkata is UTC+5:30, so its offset keeps the decimal, while whole offsets drop ".0".
            // Etc/GMT+4 means UTC-4 under the POSIX sign convention.
            assertEquals("5.5", Times.getTimeZone());
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+4"));
            assertEquals("-4", Times.getTimeZone());
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
            assertEquals("3", Times.getTimeZone());
        } finally {
            // Restores the default zone so that later tests keep it.
            TimeZone.setDefault(saved);
        }
    }
}
