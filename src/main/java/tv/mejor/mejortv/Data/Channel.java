package tv.mejor.mejortv.Data;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;

import tv.mejor.mejortv.Classes.StaticMethods;

/**
 * One channel of the playlist. The stream path is joined to the stream endpoint that the session
 * gives, so a new endpoint takes effect without downloading the playlist again.
 */
public class Channel implements Serializable {

    private String id;
    private String name;
    private String stream;
    private String url_web;
    private String url_image;
    private boolean favorite;

    /**
     * optString yields an empty string for a missing key, so these fields are never null. favorite
     * is not read from the JSON and starts false.
     */
    public Channel(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        stream = jsonObject.optString("stream");
        url_web = jsonObject.optString("web_url");
        url_image = jsonObject.optString("image");
    }

    public String getChannelId() {
        return id;
    }

    public String getChannelName() {
        return name;
    }

    public String getUrl(Context context) {
        // Built on every call from the current endpoint: endpoint E and stream "ch1" give "E/ch1".
        // An empty stream gives "E/".
        return StaticMethods.getStreamEndpoint(context) + "/" + stream;
    }

    /**
     * Null when the channel has no web player.
     */
    public String getUrl_web(Context context) {
        // A missing web_url arrives as an empty string, so the empty check is what turns it into
        // null.
        return (url_web == null || url_web.isEmpty()) ? null : url_web;
    }

    public String getUrl_image() {
        return url_image;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
