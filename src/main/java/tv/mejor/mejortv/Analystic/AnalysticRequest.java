package tv.mejor.mejortv.Analystic;

import android.content.Context;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tv.mejor.mejortv.Classes.StaticMethods;

/**
 * Monitoring requests to the API (GET /v1/monit): the command ("start-app", "opening-channel"...)
 * with the channel id (vcid). Blocks: call it off the main thread.
 */
public class AnalysticRequest {

    /**
     * Static, so every instance shares one client and its connections.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private String vcid;

    public AnalysticRequest(Context context) {
        // The application context is kept, so no Activity is held by this object.
        this.context = context.getApplicationContext();
    }

    public void setVcid(String vcid) {
        this.vcid = vcid;
    }

    /** The start of the app with the hashes of the app's files (none when null). */
    public void requestMonit(ArrayList<String> fileHash) {
        // The start-app report sends position and duration 0 and quality "0".
        requestMonit(0, 0, fileHash, "0", "start-app");
    }

    public void requestMonit(int position, int duration, ArrayList<String> fileHash, String quality, String cmd) {
        HttpUrl.Builder url = HttpUrl.get("https://" + StaticMethods.getRootApi(context) + "/v1/monit").newBuilder()
                .addQueryParameter("cmd", cmd)
                .addQueryParameter("vcid", vcid == null ? "" : vcid)
                .addQueryParameter("pos", String.valueOf(position))
                .addQueryParameter("dur", String.valueOf(duration))
                .addQueryParameter("q", quality);
        // Hashes are joined with commas, e.g. ["a", "b"] gives "a,b"; null leaves the parameter
        // out.
        if (fileHash != null) url.addQueryParameter("hash", String.join(",", fileHash));
        try {
            // The answer is closed unread; any failure is only printed.
            client.newCall(new Request.Builder().url(url.build()).build()).execute().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
