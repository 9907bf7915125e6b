/*
 * Binds the cart button layout to typed references for a badge text, an icon, a progress bar and a
 * price switcher, without giving the layout a root of its own. inflate adds the layout's views
 * straight into a caller's parent. bind then looks up each required child under that parent by id
 * and throws as soon as one is absent. getRoot returns the parent that was passed in.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.quantity.QuantityTextSwitcher;

public final class MscoLayoutCartButtonBinding {
  private final View rootView;

  public final AppCompatTextView lcbBadgeTxt;

  public final AppCompatImageView lcbIconImg;

  public final ProgressBar lcbLoadingPb;

  public final QuantityTextSwitcher lcbPriceTs;

  private MscoLayoutCartButtonBinding(View rootView,
      AppCompatTextView lcbBadgeTxt, AppCompatImageView lcbIconImg,
      ProgressBar lcbLoadingPb, QuantityTextSwitcher lcbPriceTs) {
    this.rootView = rootView;
    this.lcbBadgeTxt = lcbBadgeTxt;
    this.lcbIconImg = lcbIconImg;
    this.lcbLoadingPb = lcbLoadingPb;
    this.lcbPriceTs = lcbPriceTs;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutCartButtonBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id being
    // searched for, so the exception below names the first missing view; for example, a missing
    // icon leaves id at R.id.lcbIconImg.
    missingId: {
      id = R.id.lcbBadgeTxt;
      AppCompatTextView lcbBadgeTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lcbBadgeTxt == null) {
        break missingId;
      }

      id = R.id.lcbIconImg;
      AppCompatImageView lcbIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lcbIconImg == null) {
        break missingId;
      }

      id = R.id.lcbLoadingPb;
      ProgressBar lcbLoadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (lcbLoadingPb == null) {
        break missingId;
      }

      id = R.id.lcbPriceTs;
      QuantityTextSwitcher lcbPriceTs = (QuantityTextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (lcbPriceTs == null) {
        break missingId;
      }

      return new MscoLayoutCartButtonBinding(rootView, lcbBadgeTxt, lcbIconImg, lcbLoadingPb,
          lcbPriceTs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MscoLayoutCartButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and it becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to that root, so bind below
    // searches the parent's children.
    inflater.inflate(R.layout.msco_layout_cart_button, parent);
    return bind(parent);
  }
}
