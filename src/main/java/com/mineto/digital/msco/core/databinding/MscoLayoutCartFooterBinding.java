/*
 * Holds typed references to the cart footer's pay button, savings summary and total price views,
 * under a LinearLayoutCompat root. The inflate overloads build the layout and pass it to bind,
 * which finds each child by id, casts it to its view class and throws if one is absent. The root
 * is kept as the binding's own view.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.cart.footer.DiscountSummaryView;
import com.mineto.digital.msco.core.cart.footer.PayButton;
import com.mineto.digital.msco.core.cart.footer.TotalPriceView;

public final class MscoLayoutCartFooterBinding {
  private final LinearLayoutCompat rootView;

  public final PayButton payButton;

  public final DiscountSummaryView savingsLayout;

  public final TotalPriceView totalLayout;

  private MscoLayoutCartFooterBinding(LinearLayoutCompat rootView,
      PayButton payButton, DiscountSummaryView savingsLayout,
      TotalPriceView totalLayout) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.savingsLayout = savingsLayout;
    this.totalLayout = totalLayout;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MscoLayoutCartFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a non-null parent supply layout params to the root,
    // and attaching is done separately. If attachToParent is true and parent is null, the addView
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.msco_layout_cart_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.payButton;
      PayButton payButton = (PayButton) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.savingsLayout;
      DiscountSummaryView savingsLayout = (DiscountSummaryView) ViewBindings.findChildViewById(rootView, id);
      if (savingsLayout == null) {
        break missingId;
      }

      id = R.id.totalLayout;
      TotalPriceView totalLayout = (TotalPriceView) ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      // This cast assumes the layout's top view is a LinearLayoutCompat; any other view type
      // throws ClassCastException here.
      return new MscoLayoutCartFooterBinding((LinearLayoutCompat) rootView, payButton, savingsLayout,
          totalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
