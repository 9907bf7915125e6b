/*
 * Wraps the voucher item layout, whose root is a ConstraintLayout with no child views bound by id.
 * The rootConstraintLayout field and getRootLayout both refer to the same object as the root, so
 * either can be used to reach it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutVoucherItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private MscoLayoutVoucherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding's root is this layout, not the parent; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.msco_layout_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutVoucherItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast is applied twice, so both fields end up holding the one root view; a root of
    // any other type throws ClassCastException.
    ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

    return new MscoLayoutVoucherItemBinding((ConstraintLayout) rootView, rootConstraintLayout);
  }
}
