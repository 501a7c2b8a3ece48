/*
 * Drives AdvertisingManager, AdsManager, BillingClass and PurchaiseDialog inside a Robolectric
 * activity, repeating the decisions MainActivity makes around them. The setup listener records
 * interstitial events in order. When an ad closes, the listener stores the close time, which the
 * interval check in slot reads, and loads the next ad. The tests idle the main looper after each
 * action because clicks, dialog changes and billing results are delivered through it. tearDown
 * clears any test purchase a test has set.
 */
package tv.mejor.mejortv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.billing.BillingClient;
import tv.mejor.mejortv.Advertising.Advertising;
import tv.mejor.mejortv.Advertising.AdvertisingManager;
import tv.mejor.mejortv.Billing.BillingClass;
import tv.mejor.mejortv.Classes.AdsControll;
import tv.mejor.mejortv.Classes.AdsManager;
import tv.mejor.mejortv.Dialogs.PurchaiseDialog;

/** Ads slots and interval, the banner while unpaid, the premium dialog and billing. */
@RunWith(RobolectricTestRunner.class)
public class AdsBillingTest {

    private AppCompatActivity activity;
    private Context context;
    private LinearLayout banner;
    private AdvertisingManager advertisingManager;
    /**
     * Shared by the listener and the assertions. JUnit creates a new test object for each method,
     * so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        context = activity.getApplicationContext();
        // The container that loadAdView fills; the test reads the banner's label as its first
        // child.
        banner = new LinearLayout(activity);
        // the listener does what MainActivity's does: the close time is kept for the interval
        advertisingManager = new AdvertisingManager(activity, banner, new Advertising.InterstitialInterface() {
            public void onAdClosed(int networkType, String place, String webName) {
                events.add("closed " + place);
                AdsManager.setAdsTime(context, System.currentTimeMillis());
                // Loading again right after a close is why the event list ends with a second
                // loaded entry.
                advertisingManager.loadInterstitial();
            }
            public void onAdOpened(int networkType, String place, String webName) { events.add("opened " + place); }
            public void onAdClicked(int networkType, String place, String webName) { }
            public void onAdFailedToLoad(int networkType, String place, String webName) { }
            public void onAdLoaded(int networkType, String place, String webName) { events.add("loaded " + place); }
        });
    }

    @After
    public void tearDown() {
        BillingClient.setTestPurchase(null);
    }

    /** A slot as MainActivity.showInterstitialAd decides it: its flag, the gap since the last close, a loaded ad. */
    private boolean slot(boolean flag) {
        AdsControll adsControll = AdsManager.getAdsSettings(context);
        if (!flag) return false;
        // The gap in milliseconds is compared directly with getIntervalSec, which the test fills
        // with 30 * 1000. The gap must therefore exceed 30000, and a gap exactly equal to it still
        // blocks the slot.
        if (System.currentTimeMillis() - AdsManager.getAdsTime(context) <= adsControll.getIntervalSec()) return false;
        return advertisingManager.showInterstitial();
    }

    private void closeLatestAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad dialog's content view holds a layout whose first child is the "Ad" label and
        // whose second child closes the ad.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad", ((TextView) layout.getChildAt(0)).getText().toString());
        layout.getChildAt(1).performClick();
        // The close callback runs through the looper, so the dialog is checked only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sessionSettingsDecideSlotsAndTheIntervalHoldsBetweenTwo() {
        AdsControll session = new AdsControll();
        session.setIntervalSec(30 * 1000);
        session.setShowFirstStartChannel(true);
        session.setShowOutPlayerOnline(true);
        AdsManager.saveAdsSettings(context, session);
        AdsControll adsControll = AdsManager.getAdsSettings(context);

        assertFalse("nothing loaded yet", slot(adsControll.getShowFirstStartChannel()));
        advertisingManager.loadInterstitial();
        // An ad is loaded, yet the slot is false because this flag was not set on the saved
        // settings. The next slot, whose flag was set, shows the ad.
        assertFalse("slot off", slot(adsControll.getShowInOnline()));
        assertTrue(slot(adsControll.getShowFirstStartChannel()));
        closeLatestAd();
        // The order proves one full cycle: load, open, close, and the reload from the close
        // listener.
        assertEquals("[loaded interstitial_main, opened interstitial_main, closed interstitial_main, loaded interstitial_main]", events.toString());

        assertFalse("within 30 s of the last close", slot(adsControll.getShowOutPlayerOnline()));
        // Moving the close time 31 s back makes the gap 31000 ms, just over the 30000 ms interval.
        AdsManager.setAdsTime(context, System.currentTimeMillis() - 31 * 1000);
        assertTrue(slot(adsControll.getShowOutPlayerOnline()));
    }

    @Test
    public void unpaidShowsBannerAndBuyingEndsUnpaidUntilTheTestsOwnPurchase() {
        List<String> billingEvents = new ArrayList<>();
        BillingClass billingClass = new BillingClass(activity, "sku_month_mejor", "sku_three_month_mejor", "sku_half_year_mejor");
        billingClass.setBillingInterface(new BillingClass.BillingInterface() {
            public void adsInstall() { billingEvents.add("adsInstall"); }
            public void adsComplete() { billingEvents.add("adsComplete"); }
        });
        billingClass.initBilling();
        // The billing state from initBilling arrives through the main looper, hence the idle
        // before isShowingAds is read.
        shadowOf(Looper.getMainLooper()).idle();

        // MainActivity.adsInstall while billing says ads show
        assertTrue(billingClass.isShowingAds());
        advertisingManager.loadAdView();
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());

        PurchaiseDialog purchaiseDialog = new PurchaiseDialog(activity, billingClass);
        purchaiseDialog.openPurchaiseDialog(new GridLayoutManager(activity, 3));
        // A tap on a plan passes that plan's sku to launchBilling.
        purchaiseDialog.setPurchaiseInterface((String sku) -> billingClass.launchBilling(activity, sku));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view_purchase);
        // There is one row for each sku given to BillingClass, and row 0 is the monthly plan.
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        Button month = recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_purchase);
        assertTrue(month.getText().toString().startsWith("1 month"));
        month.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Launching the flow alone changes nothing: the dialog closes, ads stay on, and neither
        // billing callback fires.
        assertTrue("the purchase flow ends without a purchase", billingClass.isShowingAds());
        assertTrue(billingEvents.isEmpty());

        // A purchase set on the billing client is delivered on the next looper pass. It turns ads
        // off and reports adsComplete only, not adsInstall.
        BillingClient.setTestPurchase("sku_month_mejor");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billingClass.isShowingAds());
        assertEquals("[adsComplete]", billingEvents.toString());
    }

    @Test
    public void policyOpensTheWebPage() {
        BillingClass billingClass = new BillingClass(activity, "sku_month_mejor", "sku_three_month_mejor", "sku_half_year_mejor");
        new PurchaiseDialog(activity, billingClass).openPurchaiseDialog(new GridLayoutManager(activity, 3));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the policy text opens a dialog whose WebView loads purchase_policy_url.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_purchase_policy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView webView = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertEquals(activity.getString(R.string.purchase_policy_url), shadowOf(webView).getLastLoadedUrl());
    }
}
