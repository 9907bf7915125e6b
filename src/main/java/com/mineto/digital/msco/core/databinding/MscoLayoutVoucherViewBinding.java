/*
 * Binds the views of the voucher layout: a redeem button, an expiration view held in
 * lviSubtitleTxt, a thumbnail image, a title text and a ConstraintLayout barrier. inflate adds the
 * layout into the given parent and binds the parent, so the parent is the root; bind also accepts
 * any view that already holds the five ids. Every field is set once in the constructor and is
 * non-null, because bind throws instead of building a partial binding.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.VoucherRedeemButton;
import com.mineto.digital.msco.core.voucher.VoucherExpirationView;

public final class MscoLayoutVoucherViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VoucherRedeemButton lviRedeemBtn;

  @NonNull
  public final VoucherExpirationView lviSubtitleTxt;

  @NonNull
  public final AppCompatImageView lviThumbnailImg;

  @NonNull
  public final AppCompatTextView lviTitleTxt;

  @NonNull
  public final Barrier voucherBarrier;

  private MscoLayoutVoucherViewBinding(@NonNull View rootView,
      @NonNull VoucherRedeemButton lviRedeemBtn, @NonNull VoucherExpirationView lviSubtitleTxt,
      @NonNull AppCompatImageView lviThumbnailImg, @NonNull AppCompatTextView lviTitleTxt,
      @NonNull Barrier voucherBarrier) {
    this.rootView = rootView;
    this.lviRedeemBtn = lviRedeemBtn;
    this.lviSubtitleTxt = lviSubtitleTxt;
    this.lviThumbnailImg = lviThumbnailImg;
    this.lviTitleTxt = lviTitleTxt;
    this.voucherBarrier = voucherBarrier;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutVoucherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected explicitly since the content is attached to this parent, which bind then treats as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_voucher_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutVoucherViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Five lookups in a fixed order; the first null leaves its id in place for the message, e.g. a
    // missing thumbnail gives R.id.lviThumbnailImg even though the button and subtitle were found.
    missingId: {
      id = R.id.lviRedeemBtn;
      // The cast assumes the view under this id is a VoucherRedeemButton; a view of another type
      // throws ClassCastException.
      VoucherRedeemButton lviRedeemBtn = (VoucherRedeemButton) ViewBindings.findChildViewById(rootView, id);
      if (lviRedeemBtn == null) {
        break missingId;
      }

      id = R.id.lviSubtitleTxt;
      VoucherExpirationView lviSubtitleTxt = (VoucherExpirationView) ViewBindings.findChildViewById(rootView, id);
      if (lviSubtitleTxt == null) {
        break missingId;
      }

      id = R.id.lviThumbnailImg;
      AppCompatImageView lviThumbnailImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lviThumbnailImg == null) {
        break missingId;
      }

      id = R.id.lviTitleTxt;
      AppCompatTextView lviTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lviTitleTxt == null) {
        break missingId;
      }

      id = R.id.voucherBarrier;
      // The barrier is looked up like the visible views, so a layout without it fails binding too.
      Barrier voucherBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (voucherBarrier == null) {
        break missingId;
      }

      return new MscoLayoutVoucherViewBinding(rootView, lviRedeemBtn, lviSubtitleTxt,
          lviThumbnailImg, lviTitleTxt, voucherBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
