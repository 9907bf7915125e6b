/*
 * Binds an empty-cart layout, with a button and an image, that is inflated straight into a
 * required parent. bind then finds both views under that parent and throws, naming the id, if
 * either is absent.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutDefaultEmptyCartBinding {
  private final View rootView;

  public final AppCompatButton acBackToScanBtn;

  public final AppCompatImageView acEmptyImg;

  private MscoLayoutDefaultEmptyCartBinding(View rootView,
      AppCompatButton acBackToScanBtn, AppCompatImageView acEmptyImg) {
    this.rootView = rootView;
    this.acBackToScanBtn = acBackToScanBtn;
    this.acEmptyImg = acEmptyImg;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutDefaultEmptyCartBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent here, and parent, not a new root, is what bind searches and stores.
    inflater.inflate(R.layout.msco_layout_default_empty_cart, parent);
    return bind(parent);
  }

  public static MscoLayoutDefaultEmptyCartBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing the error names
      // ac_back_to_scan_btn.
      id = R.id.ac_back_to_scan_btn;
      AppCompatButton acBackToScanBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (acBackToScanBtn == null) {
        break missingId;
      }

      id = R.id.ac_empty_img;
      AppCompatImageView acEmptyImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (acEmptyImg == null) {
        break missingId;
      }

      return new MscoLayoutDefaultEmptyCartBinding(rootView, acBackToScanBtn, acEmptyImg);
    }
    // getResourceName converts the numeric id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
