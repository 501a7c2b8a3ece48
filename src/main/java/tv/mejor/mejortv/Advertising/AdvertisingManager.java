/*
 * Puts a new banner into the supplied layout and keeps one interstitial, which it loads once and
 * shows on request. Each interstitial event is forwarded to the interface with fixed network,
 * place and name values. showInterstitial returns true only after loadInterstitial has produced a
 * loaded ad.
 */
package tv.mejor.mejortv.Advertising;

import android.app.Activity;
import android.widget.LinearLayout;

import standin.ads.AdView;
import standin.ads.InterstitialAd;

/**
 * Loads the banner into the given layout and loads and shows the interstitial, passing the
 * network's callbacks on with the place name.
 */
public class AdvertisingManager {

    /**
     * These values are passed unchanged with every forwarded event.
     */
    private static final String WEB_NAME = "standin";
    private static final String PLACE_INTERSTITIAL = "interstitial_main";

    private final Activity activity;
    private final LinearLayout linearLayoutBanner;
    private final Advertising.InterstitialInterface interstitialInterface;
    /**
     * Created on the first loadInterstitial and reused after that.
     */
    private InterstitialAd interstitialAd;

    public AdvertisingManager(Activity activity, LinearLayout linearLayoutBanner, Advertising.InterstitialInterface interstitialInterface) {
        this.activity = activity;
        this.linearLayoutBanner = linearLayoutBanner;
        this.interstitialInterface = interstitialInterface;
    }

    /**
     * Each call replaces what the layout held, so it holds at most one banner, full width and
     * wrapped height.
     */
    public void loadAdView() {
        AdView adView = new AdView(activity);
        linearLayoutBanner.removeAllViews();
        linearLayoutBanner.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adView.loadAd();
    }

    public void loadInterstitial() {
        if (interstitialAd == null) interstitialAd = new InterstitialAd(activity, PLACE_INTERSTITIAL);
        // An ad that is already loaded is kept, so no new load starts and no second onAdLoaded is
        // sent.
        if (interstitialAd.isLoaded()) return;
        // interstitialInterface must be non-null, since every listener event calls it without a
        // check.
        interstitialAd.load(new InterstitialAd.Listener() {
            @Override
            public void onAdLoaded() {
                interstitialInterface.onAdLoaded(Advertising.NETWORK_STANDIN, PLACE_INTERSTITIAL, WEB_NAME);
            }

            @Override
            public void onAdFailedToLoad() {
                interstitialInterface.onAdFailedToLoad(Advertising.NETWORK_STANDIN, PLACE_INTERSTITIAL, WEB_NAME);
            }

            @Override
            public void onAdOpened() {
                interstitialInterface.onAdOpened(Advertising.NETWORK_STANDIN, PLACE_INTERSTITIAL, WEB_NAME);
            }

            @Override
            public void onAdClicked() {
                interstitialInterface.onAdClicked(Advertising.NETWORK_STANDIN, PLACE_INTERSTITIAL, WEB_NAME);
            }

            @Override
            public void onAdClosed() {
                interstitialInterface.onAdClosed(Advertising.NETWORK_STANDIN, PLACE_INTERSTITIAL, WEB_NAME);
            }
        });
    }

    /** Shows the interstitial if one is loaded; false when there is none to show. */
    public boolean showInterstitial() {
        // Covers both cases: loadInterstitial was never called, or its load is still pending or
        // failed.
        if (interstitialAd == null || !interstitialAd.isLoaded()) return false;
        interstitialAd.show();
        return true;
    }
}
