/*
 * Holds the title text of the overlay layout plus a nested binding built over one of its child
 * views. inflate attaches the layout's views to a required parent and binds against that parent.
 * bind finds the shimmer container, hands it to MscoLayoutOverlayShimmerBinding.bind, then finds
 * the title.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutOverlayBinding {
  private final View rootView;

  /**
   * Exposes the result of the nested bind rather than a raw view for lo_shimmer_lyt.
   */
  public final MscoLayoutOverlayShimmerBinding loShimmerLyt;

  public final AppCompatTextView loTitleTxt;

  private MscoLayoutOverlayBinding(View rootView, MscoLayoutOverlayShimmerBinding loShimmerLyt,
      AppCompatTextView loTitleTxt) {
    this.rootView = rootView;
    this.loShimmerLyt = loShimmerLyt;
    this.loTitleTxt = loTitleTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_overlay, parent);
    return bind(parent);
  }

  public static MscoLayoutOverlayBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.lo_shimmer_lyt;
      View loShimmerLyt = ViewBindings.findChildViewById(rootView, id);
      if (loShimmerLyt == null) {
        break missingId;
      }
      // The nested bind runs before the title lookup, and anything it throws is not caught here.
      // Such a failure leaves bind without reaching the lo_title_txt check or this class's
      // missing-id message.
      MscoLayoutOverlayShimmerBinding binding_loShimmerLyt = MscoLayoutOverlayShimmerBinding.bind(loShimmerLyt);

      id = R.id.lo_title_txt;
      AppCompatTextView loTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loTitleTxt == null) {
        break missingId;
      }

      return new MscoLayoutOverlayBinding((View) rootView, binding_loShimmerLyt, loTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
