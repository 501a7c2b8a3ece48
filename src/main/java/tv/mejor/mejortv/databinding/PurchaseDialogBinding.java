/*
 * Binds the purchase_dialog layout, a LinearLayout root holding a RecyclerView and two TextViews.
 * inflate creates the view tree and passes its root to bind. bind resolves the three children by
 * ID in a fixed order and builds a binding whose fields never change afterwards. If one is
 * missing, bind throws with that view's resource name rather than returning a partial binding.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code purchase_dialog.xml} layout file. */
public final class PurchaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final RecyclerView recyclerViewPurchase;

  @NonNull
  public final TextView textViewPurchasePolicy;

  @NonNull
  public final TextView textViewPurchasePrivacy;

  private PurchaseDialogBinding(
      @NonNull LinearLayout rootView, @NonNull RecyclerView recyclerViewPurchase,
      @NonNull TextView textViewPurchasePolicy, @NonNull TextView textViewPurchasePrivacy) {
    this.rootView = rootView;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.textViewPurchasePolicy = textViewPurchasePolicy;
    this.textViewPurchasePrivacy = textViewPurchasePrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog's root instead of parent. Attaching is
    // done afterwards by hand, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as recycler_view_purchase, then text_view_purchase_policy, then
    // text_view_purchase_privacy. The first null one ends this block, so only that ID reaches the
    // exception even if later ones are missing too.
    missingId: {
      id = R.id.recycler_view_purchase;
      RecyclerView recyclerViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_policy;
      TextView textViewPurchasePolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasePolicy == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_privacy;
      TextView textViewPurchasePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasePrivacy == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs the layout's root element to
      // be a LinearLayout.
      return new PurchaseDialogBinding((LinearLayout) rootView, recyclerViewPurchase,
          textViewPurchasePolicy, textViewPurchasePrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
