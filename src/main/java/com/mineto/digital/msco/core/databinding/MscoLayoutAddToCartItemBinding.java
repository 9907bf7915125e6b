/*
 * Holds nine typed child views of a cart row so callers can update them without lookups: text
 * views, images, a quantity control, a remove button, a progress bar and an offline info layout.
 * inflate inflates the layout into the given parent and binds against that parent, so getRoot
 * returns the parent. bind looks each id up in turn and throws on the first one that is missing,
 * so a returned instance has every field set.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.OfflineInfoLayout;
import com.mineto.digital.msco.core.views.quantity.QuantityButton;

public final class MscoLayoutAddToCartItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up under the same root as the other views, so this view must be found inside the parent
   * even though its id lacks the prefix the others share.
   */
  @NonNull
  public final AppCompatTextView customerLoyaltyBadge;

  @NonNull
  public final AppCompatImageView laciAgeRestrictionImg;

  /**
   * Typed as QuantityButton, so the view under this id must be that class or a subclass of it, or
   * the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final QuantityButton laciCartQuantityLyt;

  @NonNull
  public final AppCompatImageView laciIconImg;

  @NonNull
  public final ProgressBar laciLoadingPb;

  @NonNull
  public final OfflineInfoLayout laciOfflineLyt;

  @NonNull
  public final AppCompatTextView laciPriceTxt;

  @NonNull
  public final AppCompatButton laciRemoveBtn;

  @NonNull
  public final AppCompatTextView laciTitleTxt;

  /**
   * Private, so that instances come only from bind after all nine views have been found non-null.
   */
  private MscoLayoutAddToCartItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView customerLoyaltyBadge,
      @NonNull AppCompatImageView laciAgeRestrictionImg, @NonNull QuantityButton laciCartQuantityLyt,
      @NonNull AppCompatImageView laciIconImg, @NonNull ProgressBar laciLoadingPb,
      @NonNull OfflineInfoLayout laciOfflineLyt, @NonNull AppCompatTextView laciPriceTxt,
      @NonNull AppCompatButton laciRemoveBtn, @NonNull AppCompatTextView laciTitleTxt) {
    this.rootView = rootView;
    this.customerLoyaltyBadge = customerLoyaltyBadge;
    this.laciAgeRestrictionImg = laciAgeRestrictionImg;
    this.laciCartQuantityLyt = laciCartQuantityLyt;
    this.laciIconImg = laciIconImg;
    this.laciLoadingPb = laciLoadingPb;
    this.laciOfflineLyt = laciOfflineLyt;
    this.laciPriceTxt = laciPriceTxt;
    this.laciRemoveBtn = laciRemoveBtn;
    this.laciTitleTxt = laciTitleTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutAddToCartItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves the failing id in it. For example, if
    // laciOfflineLyt is missing, the five lookups before it succeeded, the three after it are
    // skipped, and the exception names laciOfflineLyt.
    int id;
    missingId: {
      id = R.id.customerLoyaltyBadge;
      AppCompatTextView customerLoyaltyBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (customerLoyaltyBadge == null) {
        break missingId;
      }

      id = R.id.laciAgeRestrictionImg;
      AppCompatImageView laciAgeRestrictionImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (laciAgeRestrictionImg == null) {
        break missingId;
      }

      id = R.id.laciCartQuantityLyt;
      QuantityButton laciCartQuantityLyt = (QuantityButton) ViewBindings.findChildViewById(rootView, id);
      if (laciCartQuantityLyt == null) {
        break missingId;
      }

      id = R.id.laciIconImg;
      AppCompatImageView laciIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (laciIconImg == null) {
        break missingId;
      }

      id = R.id.laciLoadingPb;
      ProgressBar laciLoadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (laciLoadingPb == null) {
        break missingId;
      }

      id = R.id.laciOfflineLyt;
      OfflineInfoLayout laciOfflineLyt = (OfflineInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (laciOfflineLyt == null) {
        break missingId;
      }

      id = R.id.laciPriceTxt;
      AppCompatTextView laciPriceTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (laciPriceTxt == null) {
        break missingId;
      }

      id = R.id.laciRemoveBtn;
      AppCompatButton laciRemoveBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (laciRemoveBtn == null) {
        break missingId;
      }

      id = R.id.laciTitleTxt;
      AppCompatTextView laciTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (laciTitleTxt == null) {
        break missingId;
      }

      // Reached only when all nine views were found. Arguments go in constructor order, and since
      // several share a type, a swap would compile but bind the wrong views.
      return new MscoLayoutAddToCartItemBinding(rootView, customerLoyaltyBadge,
          laciAgeRestrictionImg, laciCartQuantityLyt, laciIconImg, laciLoadingPb, laciOfflineLyt,
          laciPriceTxt, laciRemoveBtn, laciTitleTxt);
    }
    // Converts the numeric id into its readable resource name, so the failure message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout's content is added directly to parent, and parent becomes the root, so a parent is
   * always required.
   */
  @NonNull
  public static MscoLayoutAddToCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, because @NonNull is not enforced: a null parent fails here with its argument
    // name before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. bind is then run on parent, so it searches parent's
    // descendants for the nine ids.
    inflater.inflate(R.layout.msco_layout_add_to_cart_item, parent);
    return bind(parent);
  }
}
