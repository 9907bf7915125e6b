/*
 * Binds a voucher list entry with an image in a FrameLayout container, a more-details text and a
 * VoucherView, all inflated into a caller's parent. inflate rejects a null parent, attaches the
 * layout to it and binds against that parent. bind looks up the four views in turn and throws on
 * the first one not found, naming its id.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.voucher.VoucherView;

public final class MscoLayoutDefaultVoucherListVoucherBinding {
  /**
   * Holds the parent from inflate, so callers should not expect it to be the layout's own top
   * view.
   */
  private final View rootView;

  public final AppCompatImageView ldviImage;

  public final FrameLayout ldviImageContainer;

  public final AppCompatTextView ldviMoreDetailsTxt;

  public final VoucherView ldviVoucherLyt;

  private MscoLayoutDefaultVoucherListVoucherBinding(View rootView,
      AppCompatImageView ldviImage, FrameLayout ldviImageContainer,
      AppCompatTextView ldviMoreDetailsTxt, VoucherView ldviVoucherLyt) {
    this.rootView = rootView;
    this.ldviImage = ldviImage;
    this.ldviImageContainer = ldviImageContainer;
    this.ldviMoreDetailsTxt = ldviMoreDetailsTxt;
    this.ldviVoucherLyt = ldviVoucherLyt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutDefaultVoucherListVoucherBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views, which is why its result is
    // ignored.
    inflater.inflate(R.layout.msco_layout_default_voucher_list_voucher, parent);
    return bind(parent);
  }

  public static MscoLayoutDefaultVoucherListVoucherBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ldviImage;
      AppCompatImageView ldviImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ldviImage == null) {
        break missingId;
      }

      // ldviImage is looked up before its container, and both must be present; the order only
      // decides which id the error names when several are missing.
      id = R.id.ldviImageContainer;
      FrameLayout ldviImageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ldviImageContainer == null) {
        break missingId;
      }

      id = R.id.ldviMoreDetailsTxt;
      AppCompatTextView ldviMoreDetailsTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ldviMoreDetailsTxt == null) {
        break missingId;
      }

      id = R.id.ldviVoucherLyt;
      // Requires the view under this id to be a VoucherView; otherwise the cast fails with
      // ClassCastException.
      VoucherView ldviVoucherLyt = (VoucherView) ViewBindings.findChildViewById(rootView, id);
      if (ldviVoucherLyt == null) {
        break missingId;
      }

      return new MscoLayoutDefaultVoucherListVoucherBinding(rootView, ldviImage, ldviImageContainer,
          ldviMoreDetailsTxt, ldviVoucherLyt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
