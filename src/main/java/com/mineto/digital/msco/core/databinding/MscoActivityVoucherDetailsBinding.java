/*
 * Binds the fourteen child views of the msco_activity_voucher_details layout to public final
 * fields: the toolbar, scroll view, image, headline and body texts with their separators,
 * expiration view, redeem button and footer. bind walks the ids one after another inside a
 * labelled block and returns a fully populated holder only if every lookup succeeds. The first
 * miss breaks out to code that turns the remembered id into its resource name and throws. The
 * inflate overloads inflate the layout, optionally add it to a parent, and delegate to bind, so
 * both paths apply the same checks.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.VoucherRedeemButton;
import com.mineto.digital.msco.core.voucher.VoucherExpirationView;

public final class MscoActivityVoucherDetailsBinding implements ViewBinding {
  /**
   * Same instance that bind was given; getRoot returns it unchanged for the holder's whole life.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast. The same
   * holds for avDetailsSeparator and avdFinePrintSeparator.
   */
  @NonNull
  public final View avdConditionsSeparator;

  @NonNull
  public final AppCompatTextView avdConditionsText;

  @NonNull
  public final AppCompatTextView avdDetailsHeadline;

  @NonNull
  public final View avdDetailsSeparator;

  @NonNull
  public final AppCompatTextView avdDetailsText;

  @NonNull
  public final VoucherExpirationView avdExpireTxt;

  @NonNull
  public final AppCompatTextView avdFinePrintHeadline;

  @NonNull
  public final View avdFinePrintSeparator;

  @NonNull
  public final AppCompatTextView avdFinePrintText;

  @NonNull
  public final FrameLayout avdFooterLyt;

  @NonNull
  public final AppCompatImageView avdImage;

  @NonNull
  public final VoucherRedeemButton avdRedeemBtn;

  @NonNull
  public final NestedScrollView avdScrollView;

  @NonNull
  public final Toolbar avdToolbar;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private MscoActivityVoucherDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View avdConditionsSeparator, @NonNull AppCompatTextView avdConditionsText,
      @NonNull AppCompatTextView avdDetailsHeadline, @NonNull View avdDetailsSeparator,
      @NonNull AppCompatTextView avdDetailsText, @NonNull VoucherExpirationView avdExpireTxt,
      @NonNull AppCompatTextView avdFinePrintHeadline, @NonNull View avdFinePrintSeparator,
      @NonNull AppCompatTextView avdFinePrintText, @NonNull FrameLayout avdFooterLyt,
      @NonNull AppCompatImageView avdImage, @NonNull VoucherRedeemButton avdRedeemBtn,
      @NonNull NestedScrollView avdScrollView, @NonNull Toolbar avdToolbar) {
    this.rootView = rootView;
    this.avdConditionsSeparator = avdConditionsSeparator;
    this.avdConditionsText = avdConditionsText;
    this.avdDetailsHeadline = avdDetailsHeadline;
    this.avdDetailsSeparator = avdDetailsSeparator;
    this.avdDetailsText = avdDetailsText;
    this.avdExpireTxt = avdExpireTxt;
    this.avdFinePrintHeadline = avdFinePrintHeadline;
    this.avdFinePrintSeparator = avdFinePrintSeparator;
    this.avdFinePrintText = avdFinePrintText;
    this.avdFooterLyt = avdFooterLyt;
    this.avdImage = avdImage;
    this.avdRedeemBtn = avdRedeemBtn;
    this.avdScrollView = avdScrollView;
    this.avdToolbar = avdToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoActivityVoucherDetailsBinding bind(@NonNull View rootView) {
    // Example: if avdConditionsSeparator and avdConditionsText are present but avdDetailsHeadline
    // is absent, id is R.id.avdDetailsHeadline when the block breaks. The exception message is
    // then "Missing required view with ID: " followed by that id's resource name, and the later
    // views are never looked up.
    int id;
    missingId: {
      id = R.id.avdConditionsSeparator;
      View avdConditionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (avdConditionsSeparator == null) {
        break missingId;
      }

      id = R.id.avdConditionsText;
      // A view that exists under this id but is not an AppCompatTextView fails here with
      // ClassCastException rather than the missing-id exception; each cast below behaves the same
      // way.
      AppCompatTextView avdConditionsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avdConditionsText == null) {
        break missingId;
      }

      id = R.id.avdDetailsHeadline;
      AppCompatTextView avdDetailsHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avdDetailsHeadline == null) {
        break missingId;
      }

      id = R.id.avdDetailsSeparator;
      View avdDetailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (avdDetailsSeparator == null) {
        break missingId;
      }

      id = R.id.avdDetailsText;
      AppCompatTextView avdDetailsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avdDetailsText == null) {
        break missingId;
      }

      id = R.id.avdExpireTxt;
      VoucherExpirationView avdExpireTxt = (VoucherExpirationView) ViewBindings.findChildViewById(rootView, id);
      if (avdExpireTxt == null) {
        break missingId;
      }

      id = R.id.avdFinePrintHeadline;
      AppCompatTextView avdFinePrintHeadline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avdFinePrintHeadline == null) {
        break missingId;
      }

      id = R.id.avdFinePrintSeparator;
      View avdFinePrintSeparator = ViewBindings.findChildViewById(rootView, id);
      if (avdFinePrintSeparator == null) {
        break missingId;
      }

      id = R.id.avdFinePrintText;
      AppCompatTextView avdFinePrintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (avdFinePrintText == null) {
        break missingId;
      }

      id = R.id.avdFooterLyt;
      FrameLayout avdFooterLyt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avdFooterLyt == null) {
        break missingId;
      }

      id = R.id.avdImage;
      AppCompatImageView avdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avdImage == null) {
        break missingId;
      }

      id = R.id.avdRedeemBtn;
      VoucherRedeemButton avdRedeemBtn = (VoucherRedeemButton) ViewBindings.findChildViewById(rootView, id);
      if (avdRedeemBtn == null) {
        break missingId;
      }

      id = R.id.avdScrollView;
      NestedScrollView avdScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (avdScrollView == null) {
        break missingId;
      }

      id = R.id.avdToolbar;
      Toolbar avdToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (avdToolbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a CoordinatorLayout throws
      // ClassCastException here, only after all child lookups have succeeded.
      return new MscoActivityVoucherDetailsBinding((CoordinatorLayout) rootView,
          avdConditionsSeparator, avdConditionsText, avdDetailsHeadline, avdDetailsSeparator,
          avdDetailsText, avdExpireTxt, avdFinePrintHeadline, avdFinePrintSeparator,
          avdFinePrintText, avdFooterLyt, avdImage, avdRedeemBtn, avdScrollView, avdToolbar);
    }
    // getResourceName resolves the id against the root's resources in package:type/entry form, and
    // throws Resources.NotFoundException if the id is unknown there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.msco_activity_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
