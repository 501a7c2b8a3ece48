package tv.mejor.mejortv.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The playlist: the channels of the channel-list answer in the server's order. Plain fields only,
 * so Gson stores and restores it whole.
 */
public class ChannelHash implements Serializable {

    private ArrayList<Channel> channels = new ArrayList<>();

    /**
     * getJSONArray throws when "channels" is missing or not an array, and getJSONObject throws on
     * a non-object element. One bad element fails the whole playlist.
     */
    public ChannelHash(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("channels");
        for (int i = 0; i < array.length(); i++) {
            channels.add(new Channel(array.getJSONObject(i)));
        }
    }

    public int getChannelSize() {
        return channels.size();
    }

    /**
     * A position outside 0..getChannelSize()-1 throws IndexOutOfBoundsException.
     */
    public String getId(int position) {
        return channels.get(position).getChannelId();
    }

    public Channel getChannel(int position) {
        return channels.get(position);
    }

    /**
     * Linear search: on duplicate ids the first in playlist order wins. Returns null when no
     * channel matches.
     */
    public Channel getChannelFromChannelId(String channelId) {
        for (Channel channel : channels) {
            if (channel.getChannelId().equals(channelId)) return channel;
        }
        return null;
    }
}
