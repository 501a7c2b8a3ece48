package tv.mejor.mejortv.Controllers;

import java.util.ArrayList;

import tv.mejor.mejortv.Data.ChannelView;

/**
 * The channel views in the order the channels screen shows them; the player's swipes follow it.
 */
public class ControllerChannels {

    private ArrayList<ChannelView> channelViews = new ArrayList<>();

    public ArrayList<ChannelView> getChannelViews() {
        return channelViews;
    }

    public void setChannelViews(ArrayList<ChannelView> channelViews) {
        // The list is stored as given, not copied, so the caller and the player share it.
        this.channelViews = channelViews;
    }
}
