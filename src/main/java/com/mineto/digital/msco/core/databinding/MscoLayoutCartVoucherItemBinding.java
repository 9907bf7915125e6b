/*
 * Wraps a layout whose only referenced view is its own ConstraintLayout root. There are no child
 * lookups, so bind only checks for null and casts, and both fields end up holding the same object.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartVoucherItemBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout rootConstraintLayout;

  private MscoLayoutCartVoucherItemBinding(ConstraintLayout rootView,
      ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static MscoLayoutCartVoucherItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartVoucherItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent can supply layout params, then attaches only if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.msco_layout_cart_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartVoucherItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a ConstraintLayout;
    // rootConstraintLayout and rootView are the same reference.
    ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

    return new MscoLayoutCartVoucherItemBinding((ConstraintLayout) rootView, rootConstraintLayout);
  }
}
