package tv.mejor.mejortv.Data;

/**
 * A row of the channels screen. The list of them keeps the screen's order, which the player's
 * swipes follow.
 */
public class ChannelView {

    private final Channel channel;

    /**
     * Holds the same Channel object as the playlist, so a favourite flag set on one shows in the
     * other.
     */
    public ChannelView(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channel.getChannelId();
    }
}
