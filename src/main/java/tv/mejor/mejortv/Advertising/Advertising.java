package tv.mejor.mejortv.Advertising;

/**
 * What the ad network reports about an interstitial: the network, the place (ad unit) and the
 * network's name.
 */
public class Advertising {

    /**
     * The only network type, passed as networkType in every callback.
     */
    public static final int NETWORK_STANDIN = 0;

    public interface InterstitialInterface {
        void onAdClosed(int networkType, String place, String webName);
        void onAdOpened(int networkType, String place, String webName);
        void onAdClicked(int networkType, String place, String webName);
        void onAdFailedToLoad(int networkType, String place, String webName);
        void onAdLoaded(int networkType, String place, String webName);
    }
}
