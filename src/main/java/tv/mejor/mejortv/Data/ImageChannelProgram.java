package tv.mejor.mejortv.Data;

/**
 * A stored programme image of a channel (StaticMethods keeps lists of them per channel).
 */
public class ImageChannelProgram {
}
