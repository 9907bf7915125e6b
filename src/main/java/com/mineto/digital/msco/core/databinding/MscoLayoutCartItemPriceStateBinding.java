/*
 * Binds the cart item price state layout, with a quantified price text and a total price text. It
 * inflates the layout straight into a parent and then finds both texts under that parent. getRoot
 * returns the parent itself, not a view from the layout.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartItemPriceStateBinding {
  private final View rootView;

  public final AppCompatTextView quantifiedPriceTxt;

  public final AppCompatTextView totalPriceTxt;

  private MscoLayoutCartItemPriceStateBinding(View rootView,
      AppCompatTextView quantifiedPriceTxt, AppCompatTextView totalPriceTxt) {
    this.rootView = rootView;
    this.quantifiedPriceTxt = quantifiedPriceTxt;
    this.totalPriceTxt = totalPriceTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutCartItemPriceStateBinding bind(View rootView) {
    int id;
    // If quantifiedPriceTxt is absent, the block exits at once with id unchanged. totalPriceTxt is
    // then never looked up, and the message names quantifiedPriceTxt.
    missingId: {
      id = R.id.quantifiedPriceTxt;
      AppCompatTextView quantifiedPriceTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (quantifiedPriceTxt == null) {
        break missingId;
      }

      id = R.id.totalPriceTxt;
      AppCompatTextView totalPriceTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTxt == null) {
        break missingId;
      }

      return new MscoLayoutCartItemPriceStateBinding(rootView, quantifiedPriceTxt, totalPriceTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MscoLayoutCartItemPriceStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to it, which is why bind is given the
    // parent rather than a returned view.
    inflater.inflate(R.layout.msco_layout_cart_item_price_state, parent);
    return bind(parent);
  }
}
