/*
 * Collects eighteen typed child views under a single root so callers can drive them directly:
 * texts, images, an edit field, two list-item layouts, a success card, an animation and a loading
 * button. inflate loads the layout straight into a caller-supplied parent and then passes that
 * same parent to bind, so the parent itself becomes the root that getRoot returns. bind searches
 * for the views in a fixed order and throws on the first one missing. Any object it returns
 * therefore has all eighteen fields set.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.StyleableLoadingButton;
import com.mineto.digital.msco.core.views.list_items.BaseListItemLayout;

public final class MscoLayoutAddToCartActionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StyleableLoadingButton latcaiAddToCartBtn;

  @NonNull
  public final LottieAnimationView latcaiAnim;

  /**
   * Kept as a plain View like the title divider, so only View methods such as visibility and
   * background are available without a cast.
   */
  @NonNull
  public final View latcaiBgdProtectionView;

  @NonNull
  public final AppCompatImageView latcaiCloseImg;

  @NonNull
  public final ConstraintLayout latcaiContentLyt;

  @NonNull
  public final AppCompatTextView latcaiDescriptionTxt;

  @NonNull
  public final AppCompatTextView latcaiHintTxt;

  @NonNull
  public final AppCompatImageView latcaiImg;

  /**
   * This field and the success details field share the BaseListItemLayout type and differ only by
   * their id. Which field gets which view rests entirely on the ids the layout uses.
   */
  @NonNull
  public final BaseListItemLayout latcaiProductDetailsLyt;

  @NonNull
  public final BaseListItemLayout latcaiSuccessDetailsLyt;

  @NonNull
  public final ConstraintLayout latcaiSuccessFlagLyt;

  @NonNull
  public final AppCompatImageView latcaiSuccessImg;

  @NonNull
  public final CardView latcaiSuccessLyt;

  @NonNull
  public final AppCompatTextView latcaiSuccessTxt;

  @NonNull
  public final View latcaiTitleDivider;

  @NonNull
  public final AppCompatTextView latcaiTitleTxt;

  @NonNull
  public final AppCompatEditText latcaiValueEdt;

  @NonNull
  public final LinearLayout latcaiValueLyt;

  /**
   * Private so that instances come only from bind, which passes each argument only after finding
   * it as a non-null view.
   */
  private MscoLayoutAddToCartActionBinding(@NonNull View rootView,
      @NonNull StyleableLoadingButton latcaiAddToCartBtn, @NonNull LottieAnimationView latcaiAnim,
      @NonNull View latcaiBgdProtectionView, @NonNull AppCompatImageView latcaiCloseImg,
      @NonNull ConstraintLayout latcaiContentLyt,
      @NonNull AppCompatTextView latcaiDescriptionTxt, @NonNull AppCompatTextView latcaiHintTxt,
      @NonNull AppCompatImageView latcaiImg,
      @NonNull BaseListItemLayout latcaiProductDetailsLyt,
      @NonNull BaseListItemLayout latcaiSuccessDetailsLyt,
      @NonNull ConstraintLayout latcaiSuccessFlagLyt, @NonNull AppCompatImageView latcaiSuccessImg,
      @NonNull CardView latcaiSuccessLyt, @NonNull AppCompatTextView latcaiSuccessTxt,
      @NonNull View latcaiTitleDivider, @NonNull AppCompatTextView latcaiTitleTxt,
      @NonNull AppCompatEditText latcaiValueEdt, @NonNull LinearLayout latcaiValueLyt) {
    this.rootView = rootView;
    this.latcaiAddToCartBtn = latcaiAddToCartBtn;
    this.latcaiAnim = latcaiAnim;
    this.latcaiBgdProtectionView = latcaiBgdProtectionView;
    this.latcaiCloseImg = latcaiCloseImg;
    this.latcaiContentLyt = latcaiContentLyt;
    this.latcaiDescriptionTxt = latcaiDescriptionTxt;
    this.latcaiHintTxt = latcaiHintTxt;
    this.latcaiImg = latcaiImg;
    this.latcaiProductDetailsLyt = latcaiProductDetailsLyt;
    this.latcaiSuccessDetailsLyt = latcaiSuccessDetailsLyt;
    this.latcaiSuccessFlagLyt = latcaiSuccessFlagLyt;
    this.latcaiSuccessImg = latcaiSuccessImg;
    this.latcaiSuccessLyt = latcaiSuccessLyt;
    this.latcaiSuccessTxt = latcaiSuccessTxt;
    this.latcaiTitleDivider = latcaiTitleDivider;
    this.latcaiTitleTxt = latcaiTitleTxt;
    this.latcaiValueEdt = latcaiValueEdt;
    this.latcaiValueLyt = latcaiValueLyt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutAddToCartActionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at the break it still holds the id that failed. For
    // example, if latcaiImg is absent, the seven views before it were found, the ten after it are
    // never searched, and the message names latcaiImg's resource.
    int id;
    missingId: {
      id = R.id.latcaiAddToCartBtn;
      // Each cast assumes the view found under that id has the declared class; a view of another
      // class under the same id fails with ClassCastException instead of the missing-view
      // exception.
      StyleableLoadingButton latcaiAddToCartBtn = (StyleableLoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (latcaiAddToCartBtn == null) {
        break missingId;
      }

      id = R.id.latcaiAnim;
      LottieAnimationView latcaiAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiAnim == null) {
        break missingId;
      }

      id = R.id.latcaiBgdProtectionView;
      // No cast is needed here because the field is typed as View, so a view of any type carrying
      // this id is accepted.
      View latcaiBgdProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (latcaiBgdProtectionView == null) {
        break missingId;
      }

      id = R.id.latcaiCloseImg;
      AppCompatImageView latcaiCloseImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiCloseImg == null) {
        break missingId;
      }

      id = R.id.latcaiContentLyt;
      ConstraintLayout latcaiContentLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (latcaiContentLyt == null) {
        break missingId;
      }

      id = R.id.latcaiDescriptionTxt;
      AppCompatTextView latcaiDescriptionTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.latcaiHintTxt;
      AppCompatTextView latcaiHintTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiHintTxt == null) {
        break missingId;
      }

      id = R.id.latcaiImg;
      AppCompatImageView latcaiImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiImg == null) {
        break missingId;
      }

      id = R.id.latcaiProductDetailsLyt;
      BaseListItemLayout latcaiProductDetailsLyt = (BaseListItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (latcaiProductDetailsLyt == null) {
        break missingId;
      }

      id = R.id.latcaiSuccessDetailsLyt;
      BaseListItemLayout latcaiSuccessDetailsLyt = (BaseListItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (latcaiSuccessDetailsLyt == null) {
        break missingId;
      }

      id = R.id.latcaiSuccessFlagLyt;
      ConstraintLayout latcaiSuccessFlagLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (latcaiSuccessFlagLyt == null) {
        break missingId;
      }

      id = R.id.latcaiSuccessImg;
      AppCompatImageView latcaiSuccessImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiSuccessImg == null) {
        break missingId;
      }

      id = R.id.latcaiSuccessLyt;
      CardView latcaiSuccessLyt = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiSuccessLyt == null) {
        break missingId;
      }

      id = R.id.latcaiSuccessTxt;
      AppCompatTextView latcaiSuccessTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiSuccessTxt == null) {
        break missingId;
      }

      id = R.id.latcaiTitleDivider;
      View latcaiTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (latcaiTitleDivider == null) {
        break missingId;
      }

      id = R.id.latcaiTitleTxt;
      AppCompatTextView latcaiTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (latcaiTitleTxt == null) {
        break missingId;
      }

      id = R.id.latcaiValueEdt;
      AppCompatEditText latcaiValueEdt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (latcaiValueEdt == null) {
        break missingId;
      }

      id = R.id.latcaiValueLyt;
      LinearLayout latcaiValueLyt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (latcaiValueLyt == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The argument order must match the
      // constructor's parameter order, because many parameters share a type and a swapped pair
      // would still compile.
      return new MscoLayoutAddToCartActionBinding(rootView, latcaiAddToCartBtn,
          latcaiAnim, latcaiBgdProtectionView, latcaiCloseImg, latcaiContentLyt,
          latcaiDescriptionTxt, latcaiHintTxt, latcaiImg, latcaiProductDetailsLyt,
          latcaiSuccessDetailsLyt, latcaiSuccessFlagLyt, latcaiSuccessImg, latcaiSuccessLyt,
          latcaiSuccessTxt, latcaiTitleDivider, latcaiTitleTxt, latcaiValueEdt, latcaiValueLyt);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Needs a parent because the layout is inflated directly into it, and that parent then serves as
   * the binding's root.
   */
  @NonNull
  public static MscoLayoutAddToCartActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This explicit check makes a null parent
    // fail with a NullPointerException naming the argument before any inflation work starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not
    // needed. bind then searches parent's descendants for the ids.
    inflater.inflate(R.layout.msco_layout_add_to_cart_action, parent);
    return bind(parent);
  }
}
