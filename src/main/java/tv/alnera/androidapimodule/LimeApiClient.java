/*
 * Sends GET requests to a configurable API host for the session, the channel list and a channel's
 * programme guide, each through the shared request method. That method builds the URL and headers,
 * makes a new OkHttp client over one shared disk cache and enqueues the call. The three public
 * download methods differ only in path, query pairs, the class used to look up a cache lifetime,
 * the IPv4 choice and which listener pair gets the result. rootApi and the test IP are read on
 * each request, so a change applies to the next call.
 */
package tv.alnera.androidapimodule;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the app's API. Every answer comes back on OkHttp's thread: the body text on success,
 * the Response for a non-2xx status, or a built Response whose message tells what failed.
 */
public class LimeApiClient {

    /**
     * Upper bound of the on-disk HTTP cache in bytes: 10 * 1024 * 1024 = 10,485,760.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final Context context;
    private final String deviceId;
    private final String scheme;
    private final String packageId;
    private final String apiKey;
    private final String language;
    /**
     * One cache shared by every client that request builds, so an answer stored by one call can
     * serve a later one.
     */
    private final Cache cache;
    /**
     * Not final, because updateApiRoot replaces it and request reads it again on each call.
     */
    private String rootApi;
    private String xTestIp;

    /**
     * Listeners are read when the answer arrives, not when the request starts; with none set, the
     * result is discarded.
     */
    private DownloadSessionCallBack downloadSessionCallBack;
    private DownloadChannelListCallBack downloadChannelListCallBack;
    private DownloadTvProgramCallBack downloadTvProgramCallBack;
    /**
     * Each observer is captured when its request starts and is told that request's URL and curl
     * text.
     */
    private RequestCallBack requestSession;
    private RequestCallBack requestChannelList;
    private RequestCallBack requestTvProgram;

    public LimeApiClient(Context context, String deviceId, String rootApi, String scheme, String packageId, String apiKey, String language, File cacheDir) {
        this.context = context;
        this.deviceId = deviceId;
        this.rootApi = rootApi;
        this.scheme = scheme;
        this.packageId = packageId;
        this.apiKey = apiKey;
        this.language = language;
        // The cache is kept in the lime_api subdirectory of cacheDir.
        cache = new Cache(new File(cacheDir, "lime_api"), CACHE_SIZE);
    }

    /**
     * Applies from the next request on; null or "" stops the header from being sent.
     */
    public void setXTestIp(String xTestIp) {
        this.xTestIp = xTestIp;
    }

    public void updateApiRoot(String rootApi) {
        this.rootApi = rootApi;
    }

    /**
     * Session over IPv4 addresses only.
     */
    public void downloadSession() {
        downloadSession(true);
    }

    /**
     * isIpV4 true limits DNS answers to IPv4 addresses; the session path has no query parameters.
     */
    public void downloadSession(boolean isIpV4) {
        request("v1/session", new String[0], DownloadSessionCallBack.class, isIpV4, requestSession, new Result() {
            @Override
            public void success(String message) {
                if (downloadSessionCallBack != null) downloadSessionCallBack.downloadSessionSuccess(message);
            }

            @Override
            public void error(Response response) {
                if (downloadSessionCallBack != null) downloadSessionCallBack.downloadSessionError(response);
            }
        });
    }

    /**
     * A null groupId or timeZone drops that parameter from the query instead of sending it empty.
     */
    public void downloadChannelList(String groupId, String timeZone) {
        request("v1/channels", new String[]{"group_id", groupId, "time_zone", timeZone}, DownloadChannelListCallBack.class, false, requestChannelList, new Result() {
            @Override
            public void success(String message) {
                if (downloadChannelListCallBack != null) downloadChannelListCallBack.downloadChannelListSuccess(message);
            }

            @Override
            public void error(Response response) {
                if (downloadChannelListCallBack != null) downloadChannelListCallBack.downloadChannelListError(response);
            }
        });
    }

    /**
     * Programme guide of a channel between two Unix times (seconds), sent as RFC 3339.
     */
    public void downloadTvProgram(String channelId, String timeZone, long startSeconds, long stopSeconds) {
        // Seconds are multiplied by 1000 because LimeRFC takes milliseconds; for example
        // 1,700,000,000 becomes 1,700,000,000,000.
        String[] query = {"channel_id", channelId, "start", LimeRFC.timeStampToRFC(startSeconds * 1000),
                "end", LimeRFC.timeStampToRFC(stopSeconds * 1000), "time_zone", timeZone};
        request("v1/epg", query, DownloadTvProgramCallBack.class, false, requestTvProgram, new Result() {
            @Override
            public void success(String message) {
                if (downloadTvProgramCallBack != null) downloadTvProgramCallBack.downloadTvProgramSuccess(message);
            }

            @Override
            public void error(Response response) {
                if (downloadTvProgramCallBack != null) downloadTvProgramCallBack.downloadTvProgramError(response);
            }
        });
    }

    /**
     * Sends a GET of path with the query pairs; kind is the class LimeCacheSettings keys the
     * cache max age by.
     */
    private void request(String path, String[] query, Class kind, boolean isIpV4, RequestCallBack requestCallBack, Result result) {
        Request request;
        try {
            HttpUrl.Builder url = HttpUrl.get(scheme + "://" + rootApi + "/").newBuilder().addPathSegments(path);
            // The array is read as key/value pairs, and the i + 1 bound ignores a trailing key
            // with no value, so an array of 5 yields 2 pairs.
            for (int i = 0; i + 1 < query.length; i += 2) {
                // A null value skips its pair: {"group_id", "7", "time_zone", null} gives only
                // group_id=7.
                if (query[i + 1] != null) url.addQueryParameter(query[i], query[i + 1]);
            }
            // String.valueOf turns a null field into the text "null", so header() always gets a
            // non-null value.
            Request.Builder builder = new Request.Builder().url(url.build())
                    .header("X-Device-Id", String.valueOf(deviceId))
                    .header("X-Package-Id", String.valueOf(packageId))
                    .header("X-Api-Key", String.valueOf(apiKey))
                    .header("Accept-Language", String.valueOf(language));
            if (xTestIp != null && !xTestIp.isEmpty()) builder.header("X-Test-IP", xTestIp);
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // a root API that makes no URL
            request = new Request.Builder().url("http://localhost/").build();
            // Response.Builder needs a request, so a fixed localhost request carries the message.
            // Nothing is sent, and this error is reported on the caller's thread, not OkHttp's.
            result.error(failure(request, "Bad URL " + scheme + "://" + rootApi + ": " + e.getMessage()));
            return;
        }

        // Reports the final URL with its query before anything is sent.
        if (requestCallBack != null) requestCallBack.callBackUrlRequest(request.url().toString());

        // Cache lifetime in seconds for this kind of request; 0 or less keeps the server's own
        // caching headers.
        int maxAge = LimeCacheSettings.getMaxAge(context, kind);
        OkHttpClient.Builder builder = new LimeCurlBuilder().setLogCurlInterface(message -> {
            if (requestCallBack != null) requestCallBack.callBackCurlRequest(message);
        }).cache(cache);
        if (maxAge > 0) {
            // the answer may be taken from the cache for maxAge seconds
            builder.addNetworkInterceptor(chain -> chain.proceed(chain.request()).newBuilder()
                    .removeHeader("Pragma").header("Cache-Control", "public, max-age=" + maxAge).build());
        }
        if (isIpV4) {
            builder.dns(hostname -> {
                List<InetAddress> addresses = new ArrayList<>();
                for (InetAddress address : InetAddress.getAllByName(hostname)) {
                    if (address instanceof Inet4Address) addresses.add(address);
                }
                // An empty list would leave nothing to connect to, so the lookup fails here
                // instead and the error reaches onFailure.
                if (addresses.isEmpty()) throw new UnknownHostException("No IPv4 address for " + hostname);
                return addresses;
            });
        }

        builder.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // DNS, connection, timeout and cancellation failures arrive as IOException, and
                // its text becomes the message of a code 0 Response.
                result.error(failure(call.request(), "Request failed: " + e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful covers codes 200 to 299; any other status goes to error.
                if (!response.isSuccessful()) {
                    // The body is closed before the Response is handed on, so the error callback
                    // gets the status line and headers only.
                    response.close();
                    result.error(response);
                    return;
                }
                String body;
                try {
                    // string() reads the whole body into memory and closes it; a read failure
                    // reports through error instead of success.
                    body = response.body().string();
                } catch (IOException e) {
                    result.error(failure(call.request(), "Reading the answer failed: " + e));
                    return;
                }
                result.success(body);
            }
        });
    }

    /**
     * Code 0 separates these built failures from real HTTP statuses, while every error still
     * reaches the same callback type.
     */
    private static Response failure(Request request, String message) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(0).message(message).build();
    }

    public void setDownloadSessionCallBack(DownloadSessionCallBack downloadSessionCallBack) {
        this.downloadSessionCallBack = downloadSessionCallBack;
    }

    public void setDownloadChannelListCallBack(DownloadChannelListCallBack downloadChannelListCallBack) {
        this.downloadChannelListCallBack = downloadChannelListCallBack;
    }

    public void setDownloadTvProgramCallBack(DownloadTvProgramCallBack downloadTvProgramCallBack) {
        this.downloadTvProgramCallBack = downloadTvProgramCallBack;
    }

    public void setRequestSession(RequestCallBack requestSession) {
        this.requestSession = requestSession;
    }

    public void setRequestChannelList(RequestCallBack requestChannelList) {
        this.requestChannelList = requestChannelList;
    }

    public void setRequestTvProgram(RequestCallBack requestTvProgram) {
        this.requestTvProgram = requestTvProgram;
    }

    /**
     * Version of the installed package, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Version code of the installed package, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Bridges request and the public listeners: success gets the body text, error gets a real or
     * built Response.
     */
    private interface Result {
        void success(String message);

        void error(Response response);
    }

    public interface DownloadSessionCallBack {
        void downloadSessionSuccess(String message);

        void downloadSessionError(Response response);
    }

    public interface DownloadChannelListCallBack {
        void downloadChannelListSuccess(String message);

        void downloadChannelListError(Response response);
    }

    public interface DownloadTvProgramCallBack {
        void downloadTvProgramSuccess(String message);

        void downloadTvProgramError(Response response);
    }

    /**
     * Observer of outgoing requests: the built URL and the curl text of the same request.
     */
    public interface RequestCallBack {
        void callBackUrlRequest(String url);

        void callBackCurlRequest(String curl);
    }
}
