/*
 * Binds the cart loyalty footer item layout to typed fields: a FrameLayout root holding a
 * constraint barrier, a badge text, an end image and a loyalty text. The inflate overloads create
 * the root, add it to a parent only when asked, and pass it to bind. bind resolves all four
 * children by id in a fixed order and stops at the first one that is absent.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartLoyaltyfooterItemBinding {
  private final FrameLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper, yet bind looks it up like the visible views and
   * requires it to be present.
   */
  public final Barrier barrierEndBadgeOrImage;

  public final AppCompatTextView loyaltyBadge;

  public final AppCompatImageView loyaltyPotentialBenefitImageEnd;

  public final AppCompatTextView loyaltyText;

  private MscoLayoutCartLoyaltyfooterItemBinding(FrameLayout rootView,
      Barrier barrierEndBadgeOrImage, AppCompatTextView loyaltyBadge,
      AppCompatImageView loyaltyPotentialBenefitImageEnd,
      AppCompatTextView loyaltyText) {
    this.rootView = rootView;
    this.barrierEndBadgeOrImage = barrierEndBadgeOrImage;
    this.loyaltyBadge = loyaltyBadge;
    this.loyaltyPotentialBenefitImageEnd = loyaltyPotentialBenefitImageEnd;
    this.loyaltyText = loyaltyText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MscoLayoutCartLoyaltyfooterItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartLoyaltyfooterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent set the root's layout params while
    // attachment waits for the check below. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.msco_layout_cart_loyaltyfooter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartLoyaltyfooterItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    missingId: {
      id = R.id.barrierEndBadgeOrImage;
      Barrier barrierEndBadgeOrImage = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEndBadgeOrImage == null) {
        break missingId;
      }

      id = R.id.loyaltyBadge;
      AppCompatTextView loyaltyBadge = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBadge == null) {
        break missingId;
      }

      id = R.id.loyaltyPotentialBenefitImageEnd;
      AppCompatImageView loyaltyPotentialBenefitImageEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPotentialBenefitImageEnd == null) {
        break missingId;
      }

      id = R.id.loyaltyText;
      AppCompatTextView loyaltyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException before the binding is built.
      return new MscoLayoutCartLoyaltyfooterItemBinding((FrameLayout) rootView,
          barrierEndBadgeOrImage, loyaltyBadge, loyaltyPotentialBenefitImageEnd, loyaltyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
