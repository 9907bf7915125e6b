/*
 * Binds the price-descriptor layout, giving direct access to its per-unit and price text views.
 * inflate places the layout's content inside the supplied parent and binds that parent, so the
 * binding's root is the caller's container. bind can also be used alone on any view tree that
 * already contains both ids.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutPriceDescriptorBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView lpdPerUnitTxt;

  @NonNull
  public final AppCompatTextView lpdPriceTxt;

  private MscoLayoutPriceDescriptorBinding(@NonNull View rootView,
      @NonNull AppCompatTextView lpdPerUnitTxt, @NonNull AppCompatTextView lpdPriceTxt) {
    this.rootView = rootView;
    this.lpdPerUnitTxt = lpdPerUnitTxt;
    this.lpdPriceTxt = lpdPriceTxt;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutPriceDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", since the content cannot be attached
    // without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_price_descriptor, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutPriceDescriptorBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.lpdPerUnitTxt;
      // The found view is cast directly. A view with this id of another class throws
      // ClassCastException instead of the missing-id error.
      AppCompatTextView lpdPerUnitTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lpdPerUnitTxt == null) {
        break missingId;
      }

      id = R.id.lpdPriceTxt;
      AppCompatTextView lpdPriceTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lpdPriceTxt == null) {
        break missingId;
      }

      return new MscoLayoutPriceDescriptorBinding(rootView, lpdPerUnitTxt, lpdPriceTxt);
    }
    // With lpdPerUnitTxt present and lpdPriceTxt missing, id was last set to R.id.lpdPriceTxt, so
    // that resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
