/*
 * Binds the cart item supplemental costs state layout, a supplemental costs text and a total price
 * text, after inflating it into a required parent that becomes the binding root. Each text is
 * found by id under that parent and cast to AppCompatTextView; a view of another class throws
 * ClassCastException.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartItemSupplementalCostsStateBinding {
  private final View rootView;

  public final AppCompatTextView supplementalCostsTxt;

  public final AppCompatTextView totalPriceTxt;

  private MscoLayoutCartItemSupplementalCostsStateBinding(View rootView,
      AppCompatTextView supplementalCostsTxt, AppCompatTextView totalPriceTxt) {
    this.rootView = rootView;
    this.supplementalCostsTxt = supplementalCostsTxt;
    this.totalPriceTxt = totalPriceTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutCartItemSupplementalCostsStateBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id set to the missing view's id, and getResourceName then
    // turns that id into text for the NullPointerException message.
    missingId: {
      id = R.id.supplementalCostsTxt;
      AppCompatTextView supplementalCostsTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (supplementalCostsTxt == null) {
        break missingId;
      }

      id = R.id.totalPriceTxt;
      AppCompatTextView totalPriceTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTxt == null) {
        break missingId;
      }

      return new MscoLayoutCartItemSupplementalCostsStateBinding(rootView, supplementalCostsTxt,
          totalPriceTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MscoLayoutCartItemSupplementalCostsStateBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    // Null is rejected up front because the layout is both attached to the parent and bound
    // through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_cart_item_supplemental_costs_state, parent);
    return bind(parent);
  }
}
