// Stand-in for Google Play billing (no Play services here): lists the subscriptions, owns no purchase and every purchase flow ends cancelled, unless a test calls setTestPurchase.
package standin.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingClient {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<String> purchasedSkus);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(int responseCode);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
    }

    public static class SkuDetails {
        private final String sku;
        private final String title;
        private final String price;

        SkuDetails(String sku, String title, String price) {
            this.sku = sku;
            this.title = title;
            this.price = price;
        }

        public String getSku() {
            return sku;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }

    // the store's subscriptions: id, title, price
    private static final List<String[]> CATALOGUE = Arrays.asList(
            new String[]{"sku_month_mejor", "1 month without ads", "$0.99"},
            new String[]{"sku_three_month_mejor", "3 months without ads", "$2.49"},
            new String[]{"sku_half_year_mejor", "6 months without ads", "$3.99"});

    private static String testPurchase;
    private static BillingClient lastClient;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
        lastClient = this;
    }

    /** A test's own purchase of the sku (null: none); the last connected client is told at once. */
    public static void setTestPurchase(String sku) {
        testPurchase = sku;
        BillingClient client = lastClient;
        if (sku != null && client != null) client.post(() -> client.listener.onPurchasesUpdated(OK, client.queryPurchases()));
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup reports OK every time, unlike Play billing, which can report errors such as an
        // unavailable service.
        post(() -> stateListener.onBillingSetupFinished(OK));
    }

    public void querySkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String[] item : CATALOGUE) {
            if (skuList.contains(item[0])) details.add(new SkuDetails(item[0], item[1], item[2]));
        }
        post(() -> detailsListener.onSkuDetailsResponse(OK, details));
    }

    /** The skus this account owns. */
    public List<String> queryPurchases() {
        List<String> owned = new ArrayList<>();
        if (testPurchase != null) owned.add(testPurchase);
        return owned;
    }

    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        // No purchase screen opens and every flow ends USER_CANCELED with a null list, whatever
        // sku is given, unlike Play billing, which shows its purchase dialog.
        post(() -> listener.onPurchasesUpdated(USER_CANCELED, null));
    }
}
