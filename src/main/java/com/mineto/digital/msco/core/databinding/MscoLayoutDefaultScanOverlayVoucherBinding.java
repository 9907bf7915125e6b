/*
 * Wraps a layout whose root is itself a VoucherView, exposed both as the root and as
 * ldviVoucherLyt. bind does no child lookups, only a null check and a cast.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.voucher.VoucherView;

public final class MscoLayoutDefaultScanOverlayVoucherBinding {
  private final VoucherView rootView;

  public final VoucherView ldviVoucherLyt;

  private MscoLayoutDefaultScanOverlayVoucherBinding(VoucherView rootView,
      VoucherView ldviVoucherLyt) {
    this.rootView = rootView;
    this.ldviVoucherLyt = ldviVoucherLyt;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public VoucherView getRootLayout() {
    return rootView;
  }

  public static MscoLayoutDefaultScanOverlayVoucherBinding inflate(
      LayoutInflater inflater) {
    // Inflates without a parent, so the root gets default layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  public static MscoLayoutDefaultScanOverlayVoucherBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msco_layout_default_scan_overlay_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutDefaultScanOverlayVoucherBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; both fields then refer to this one
    // object.
    VoucherView ldviVoucherLyt = (VoucherView) rootView;

    return new MscoLayoutDefaultScanOverlayVoucherBinding((VoucherView) rootView, ldviVoucherLyt);
  }
}
