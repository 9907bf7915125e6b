/*
 * Binds one row of the product chooser list: a ConstraintLayout root with a product image, title,
 * unit description, price, check image and age-verification badge. The one-argument inflate
 * delegates to the three-argument form, which inflates detached, attaches only on request and
 * hands the root to bind. bind looks up the six children in a fixed order. It returns a binding
 * only when all six exist; otherwise it throws, naming the first missing id.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutProductChooserItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other child: bind throws if the layout lacks this id, whatever the view's
   * visibility.
   */
  @NonNull
  public final AppCompatImageView ageVerificationBadge;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatImageView productImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView unitDescriptionTextView;

  private MscoLayoutProductChooserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ageVerificationBadge,
      @NonNull AppCompatImageView checkImageView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatImageView productImageView, @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatTextView unitDescriptionTextView) {
    this.rootView = rootView;
    this.ageVerificationBadge = ageVerificationBadge;
    this.checkImageView = checkImageView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.titleTextView = titleTextView;
    this.unitDescriptionTextView = unitDescriptionTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutProductChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutProductChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent, when given, for the root's layout parameters.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.msco_layout_product_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutProductChooserItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.ageVerificationBadge;
      // A view with this id of another class passes the null check but fails this cast with
      // ClassCastException.
      AppCompatImageView ageVerificationBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationBadge == null) {
        break missingId;
      }

      id = R.id.checkImageView;
      AppCompatImageView checkImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      AppCompatTextView priceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      AppCompatImageView productImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      // The same id name as the chooser layout's title. The lookup searches only under this
      // rootView, so each binding finds the title in its own tree.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unitDescriptionTextView;
      AppCompatTextView unitDescriptionTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unitDescriptionTextView == null) {
        break missingId;
      }

      return new MscoLayoutProductChooserItemBinding((ConstraintLayout) rootView,
          ageVerificationBadge, checkImageView, priceTextView, productImageView, titleTextView,
          unitDescriptionTextView);
    }
    // For example, with both image views found but priceTextView missing, id was last set to
    // R.id.priceTextView and the message carries that resource name. productImageView and the
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
