/*
 * Binds the purchase_item layout, a LinearLayout root with one Button. bind finds the button by
 * ID, throwing with its resource name if absent, and wraps it with the root in a binding whose
 * fields are final.
 */
package tv.mejor.mejortv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.mejor.mejortv.R;

/** A view binding for the root {@code purchase_item.xml} layout file. */
public final class PurchaseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final Button buttonPurchase;

  private PurchaseItemBinding(
      @NonNull LinearLayout rootView, @NonNull Button buttonPurchase) {
    this.rootView = rootView;
    this.buttonPurchase = buttonPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item's own root rather than parent.
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, id is left at button_purchase and the break leads to the throw that
      // names it.
      id = R.id.button_purchase;
      Button buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout; anything else throws
      // ClassCastException.
      return new PurchaseItemBinding((LinearLayout) rootView, buttonPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
