/*
 * Binds the msco_activity_vouchers layout: toolbar, content layout, loading progress bar,
 * empty-state layout, logo image, message text, voucher RecyclerView, voucher container, footer
 * and scan button. bind checks each id in turn and fails on the first missing one with an
 * exception naming it. The inflate overloads create the layout and funnel into bind. avRootLyt is
 * not a separate lookup but the root view itself, so it and getRoot return the same object.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.util.view.IconButton;

public final class MscoActivityVouchersBinding implements ViewBinding {
  /**
   * Same instance as avRootLyt; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avContentLyt;

  @NonNull
  public final LinearLayout avEmptyLyt;

  @NonNull
  public final FrameLayout avFooterLyt;

  @NonNull
  public final ProgressBar avLoadingPb;

  @NonNull
  public final AppCompatImageView avLogoImg;

  @NonNull
  public final AppCompatTextView avMessageTxt;

  @NonNull
  public final ConstraintLayout avRootLyt;

  @NonNull
  public final IconButton avScanVoucherLyt;

  @NonNull
  public final Toolbar avToolbar;

  @NonNull
  public final FrameLayout avVoucherContainer;

  @NonNull
  public final RecyclerView avVouchersRv;

  private MscoActivityVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avContentLyt, @NonNull LinearLayout avEmptyLyt,
      @NonNull FrameLayout avFooterLyt, @NonNull ProgressBar avLoadingPb,
      @NonNull AppCompatImageView avLogoImg, @NonNull AppCompatTextView avMessageTxt,
      @NonNull ConstraintLayout avRootLyt, @NonNull IconButton avScanVoucherLyt,
      @NonNull Toolbar avToolbar, @NonNull FrameLayout avVoucherContainer,
      @NonNull RecyclerView avVouchersRv) {
    this.rootView = rootView;
    this.avContentLyt = avContentLyt;
    this.avEmptyLyt = avEmptyLyt;
    this.avFooterLyt = avFooterLyt;
    this.avLoadingPb = avLoadingPb;
    this.avLogoImg = avLogoImg;
    this.avMessageTxt = avMessageTxt;
    this.avRootLyt = avRootLyt;
    this.avScanVoucherLyt = avScanVoucherLyt;
    this.avToolbar = avToolbar;
    this.avVoucherContainer = avVoucherContainer;
    this.avVouchersRv = avVouchersRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoActivityVouchersBinding bind(@NonNull View rootView) {
    // The order of lookups decides which id is reported when several are missing. With both
    // avEmptyLyt and avToolbar absent, the exception names avEmptyLyt only, because the block is
    // left before avToolbar is searched.
    int id;
    missingId: {
      id = R.id.avContentLyt;
      ConstraintLayout avContentLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avContentLyt == null) {
        break missingId;
      }

      id = R.id.avEmptyLyt;
      LinearLayout avEmptyLyt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (avEmptyLyt == null) {
        break missingId;
      }

      id = R.id.avFooterLyt;
      FrameLayout avFooterLyt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avFooterLyt == null) {
        break missingId;
      }

      id = R.id.avLoadingPb;
      ProgressBar avLoadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (avLoadingPb == null) {
        break missingId;
      }

      id = R.id.avLogoImg;
      AppCompatImageView avLogoImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avLogoImg == null) {
        break missingId;
      }

      id = R.id.avMessageTxt;
      AppCompatTextView avMessageTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avMessageTxt == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id. It cannot be null here, so no check
      // follows, and a root of another type throws ClassCastException.
      ConstraintLayout avRootLyt = (ConstraintLayout) rootView;

      id = R.id.avScanVoucherLyt;
      // A view under this id of any class other than IconButton throws ClassCastException instead
      // of reaching the missing-id path.
      IconButton avScanVoucherLyt = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (avScanVoucherLyt == null) {
        break missingId;
      }

      id = R.id.avToolbar;
      Toolbar avToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (avToolbar == null) {
        break missingId;
      }

      id = R.id.avVoucherContainer;
      FrameLayout avVoucherContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avVoucherContainer == null) {
        break missingId;
      }

      id = R.id.avVouchersRv;
      RecyclerView avVouchersRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (avVouchersRv == null) {
        break missingId;
      }

      return new MscoActivityVouchersBinding((ConstraintLayout) rootView, avContentLyt, avEmptyLyt,
          avFooterLyt, avLoadingPb, avLogoImg, avMessageTxt, avRootLyt, avScanVoucherLyt, avToolbar,
          avVoucherContainer, avVouchersRv);
    }
    // Reached only through a break, so id holds the failed lookup and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoActivityVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoActivityVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout root. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.msco_activity_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
