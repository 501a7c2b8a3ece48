package tv.mejor.mejortv.Billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.billing.BillingClient;

/**
 * Subscriptions that turn the ads off: connects to billing, lists the three subscriptions, checks
 * the owned purchases and launches a purchase. Ads show until a purchase of one of them is known.
 */
public class BillingClass implements BillingClient.PurchasesUpdatedListener {

    private final Activity activity;
    private final List<String> skuList;
    private final List<BillingClient.SkuDetails> skuDetailsList = new ArrayList<>();
    private BillingClient billingClient;
    private BillingInterface billingInterface;
    /**
     * Starts true, so ads show until billing reports an owned subscription.
     */
    private boolean showingAds = true;

    public interface BillingInterface {
        void adsInstall();
        void adsComplete();
    }

    public BillingClass(Activity activity, String sku1, String sku2, String sku3) {
        this.activity = activity;
        // Exactly three subscription ids; Arrays.asList gives a fixed-size list.
        this.skuList = Arrays.asList(sku1, sku2, sku3);
    }

    public void setBillingInterface(BillingInterface billingInterface) {
        this.billingInterface = billingInterface;
    }

    public void initBilling() {
        billingClient = new BillingClient(activity, this);
        billingClient.startConnection((int responseCode) -> {
            // A failed connection leaves showingAds and the listed details unchanged.
            if (responseCode != BillingClient.OK) return;
            billingClient.querySkuDetailsAsync(skuList, (int code, List<BillingClient.SkuDetails> details) -> {
                if (code == BillingClient.OK) {
                    // The details are replaced only on OK; on failure the previous list, empty at
                    // first, stays.
                    skuDetailsList.clear();
                    skuDetailsList.addAll(details);
                }
            });
            // Owned purchases are checked as soon as the connection is up.
            updatePurchases(billingClient.queryPurchases());
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> purchasedSkus) {
        // a cancelled or failed flow changes nothing
        if (responseCode == BillingClient.OK && purchasedSkus != null) updatePurchases(purchasedSkus);
    }

    /** Ads stop when one of our subscriptions is owned and come back when none is. */
    private void updatePurchases(List<String> purchasedSkus) {
        boolean paid = false;
        for (String sku : purchasedSkus) {
            // Owning any one of the three subscriptions counts as paid.
            if (skuList.contains(sku)) paid = true;
        }
        // When paid already matches the current state, no listener is called.
        if (paid == !showingAds) return;
        showingAds = !paid;
        // The state changes even when no listener is set.
        if (billingInterface == null) return;
        if (paid) billingInterface.adsComplete();
        else billingInterface.adsInstall();
    }

    public boolean isShowingAds() {
        return showingAds;
    }

    /** The subscriptions billing listed (id, title, price), empty until it answered. */
    public List<BillingClient.SkuDetails> getSkuDetailsList() {
        return skuDetailsList;
    }

    public void launchBilling(Activity activity, String sku) {
        // An id that billing did not list, or a call before billing answered, launches nothing.
        for (BillingClient.SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equals(sku)) billingClient.launchBillingFlow(activity, skuDetails);
        }
    }
}
