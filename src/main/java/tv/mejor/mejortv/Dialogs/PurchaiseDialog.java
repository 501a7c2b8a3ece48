/*
 * Lists the subscriptions from BillingClass as buttons in a RecyclerView inside an AlertDialog.
 * Tapping one closes the dialog and passes that subscription's sku to PurchaiseInterface. The
 * policy and privacy links each open a separate dialog with a WebView that loads a URL from string
 * resources. The dialog field is shared between openPurchaiseDialog and the adapter's buttons.
 */
package tv.mejor.mejortv.Dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import standin.billing.BillingClient;
import tv.mejor.mejortv.Billing.BillingClass;
import tv.mejor.mejortv.R;
import tv.mejor.mejortv.databinding.DialogWebViewBinding;
import tv.mejor.mejortv.databinding.PurchaseDialogBinding;
import tv.mejor.mejortv.databinding.PurchaseItemBinding;

/**
 * The premium dialog: the subscriptions of BillingClass in the grid its opener hands on (and turns
 * with the screen), a button each that buys through the interface, and the terms and privacy
 * pages.
 */
public class PurchaiseDialog {

    private final Activity activity;
    private final BillingClass billingClass;
    private PurchaiseInterface purchaiseInterface;
    /**
     * Set by openPurchaiseDialog. The adapter's buttons dismiss it, and those buttons only exist
     * after that call.
     */
    private AlertDialog dialog;

    public interface PurchaiseInterface {
        void onPurchaise(String sku);
    }

    public PurchaiseDialog(Activity activity, BillingClass billingClass) {
        this.activity = activity;
        this.billingClass = billingClass;
    }

    public void setPurchaiseInterface(PurchaiseInterface purchaiseInterface) {
        this.purchaiseInterface = purchaiseInterface;
    }

    /**
     * The caller's layout manager is attached to this dialog's list. RecyclerView rejects a
     * manager already attached to another list, so every call needs a manager not in use
     * elsewhere.
     */
    public void openPurchaiseDialog(GridLayoutManager gridLayoutManager) {
        PurchaseDialogBinding binding = PurchaseDialogBinding.inflate(activity.getLayoutInflater());
        binding.recyclerViewPurchase.setLayoutManager(gridLayoutManager);
        // The adapter reads the list BillingClass returns at this moment, so subscriptions loaded
        // later do not appear until the dialog is opened again.
        binding.recyclerViewPurchase.setAdapter(new PurchaseAdapter(billingClass.getSkuDetailsList()));
        binding.textViewPurchasePolicy.setOnClickListener((View v) -> openWebView(R.string.purchase_policy_url));
        binding.textViewPurchasePrivacy.setOnClickListener((View v) -> openWebView(R.string.purchase_privacy_url));
        dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        dialog.show();
    }

    private void openWebView(int urlId) {
        DialogWebViewBinding binding = DialogWebViewBinding.inflate(activity.getLayoutInflater());
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The loading view shows from the start of each page load until it finishes,
                // including redirects.
                binding.webviewLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.webviewLoading.setVisibility(View.GONE);
            }
        });
        // urlId is a string resource id; the URL it holds is read here.
        binding.webview.loadUrl(activity.getString(urlId));
        // This dialog stacks on top of the premium dialog, which stays open underneath.
        new AlertDialog.Builder(activity).setView(binding.getRoot()).show();
    }

    private class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {

        private final List<BillingClient.SkuDetails> skuDetailsList;

        PurchaseAdapter(List<BillingClient.SkuDetails> skuDetailsList) {
            this.skuDetailsList = skuDetailsList;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final PurchaseItemBinding binding;

            ViewHolder(PurchaseItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(PurchaseItemBinding.inflate(activity.getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BillingClient.SkuDetails skuDetails = skuDetailsList.get(position);
            // The button shows the title and the price on two lines.
            holder.binding.buttonPurchase.setText(skuDetails.getTitle() + "\n" + skuDetails.getPrice());
            holder.binding.buttonPurchase.setOnClickListener((View v) -> {
                // The premium dialog closes first, and then the sku is reported. With no interface
                // set, a tap only closes the dialog.
                dialog.dismiss();
                if (purchaiseInterface != null) purchaiseInterface.onPurchaise(skuDetails.getSku());
            });
        }

        @Override
        public int getItemCount() {
            return skuDetailsList.size();
        }
    }
}
