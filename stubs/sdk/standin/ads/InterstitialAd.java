// Stand-in for an ad network's interstitial (no ad network can be reached here): a closable full-screen dialog marked "Ad".
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InterstitialAd {

    public interface Listener {
        void onAdLoaded();
        void onAdFailedToLoad();
        void onAdOpened();
        void onAdClicked();
        void onAdClosed();
    }

    private final Activity activity;
    private final String placeId;
    private Listener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity, String placeId) {
        this.activity = activity;
        this.placeId = placeId;
    }

    public void load(Listener listener) {
        this.listener = listener;
        loaded = true;
        // Loading succeeds at once and reports onAdLoaded before load returns, and
        // onAdFailedToLoad is never called, unlike an ad fetched from a network, which loads
        // asynchronously and can fail.
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad full screen; closing it reports onAdClosed. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setOnClickListener(v -> listener.onAdClicked());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(ad);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdOpened();
    }
}
