package tv.mejor.mejortv.Data;

import org.json.JSONObject;

/**
 * One programme of a channel's guide; start and stop are Unix seconds, as the EPG helpers of
 * StaticMethods read them.
 */
public class TvChannelProgram {

    private String title;
    private String description;
    private String start;
    private String stop;

    /**
     * Missing keys become empty strings. Start and stop stay as text and are parsed only by the
     * helpers that read them.
     */
    public TvChannelProgram(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
        start = jsonObject.optString("start");
        stop = jsonObject.optString("stop");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }
}
