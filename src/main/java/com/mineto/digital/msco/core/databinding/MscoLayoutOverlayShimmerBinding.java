/*
 * Wraps a placeholder layout whose root is a ShimmerFrameLayout and gives direct references to its
 * four placeholder children. Either inflate overload produces the root view and passes it to bind.
 * bind resolves every child by id and either returns a fully populated binding or throws, naming
 * the first id it could not find.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutOverlayShimmerBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View losCartQuantityLyt;

  @NonNull
  public final View losDiscountTxt;

  @NonNull
  public final View losIconImg;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final ShimmerFrameLayout losShimmerLayout;

  @NonNull
  public final View losTitleTxt;

  private MscoLayoutOverlayShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View losCartQuantityLyt, @NonNull View losDiscountTxt, @NonNull View losIconImg,
      @NonNull ShimmerFrameLayout losShimmerLayout, @NonNull View losTitleTxt) {
    this.rootView = rootView;
    this.losCartQuantityLyt = losCartQuantityLyt;
    this.losDiscountTxt = losDiscountTxt;
    this.losIconImg = losIconImg;
    this.losShimmerLayout = losShimmerLayout;
    this.losTitleTxt = losTitleTxt;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutOverlayShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutOverlayShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view. Adding happens below, and only when asked; a true flag with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.msco_layout_overlay_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutOverlayShimmerBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.los_cart_quantity_lyt;
      View losCartQuantityLyt = ViewBindings.findChildViewById(rootView, id);
      if (losCartQuantityLyt == null) {
        break missingId;
      }

      id = R.id.los_discount_txt;
      View losDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (losDiscountTxt == null) {
        break missingId;
      }

      id = R.id.los_icon_img;
      View losIconImg = ViewBindings.findChildViewById(rootView, id);
      if (losIconImg == null) {
        break missingId;
      }

      // No lookup here; the root itself is cast. A root that is not a ShimmerFrameLayout fails
      // with ClassCastException, not with the missing-id error.
      ShimmerFrameLayout losShimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.los_title_txt;
      View losTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (losTitleTxt == null) {
        break missingId;
      }

      return new MscoLayoutOverlayShimmerBinding((ShimmerFrameLayout) rootView, losCartQuantityLyt,
          losDiscountTxt, losIconImg, losShimmerLayout, losTitleTxt);
    }
    // id still holds the last id assigned before the break. For example, if the cart and discount
    // views are found but los_icon_img is not, the message names los_icon_img and los_title_txt is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
