/*
 * Wraps the cart promotion section item layout, whose root is one AppCompatTextView, and does no
 * child lookups. The inflate overloads create that view, add it to a parent only when asked, and
 * return the result of bind, which checks the view for null and casts it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartPromotionSectionItemBinding {
  private final AppCompatTextView rootView;

  private MscoLayoutCartPromotionSectionItemBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static MscoLayoutCartPromotionSectionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartPromotionSectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msco_layout_cart_promotion_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartPromotionSectionItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here instead of producing
    // a binding.
    return new MscoLayoutCartPromotionSectionItemBinding((AppCompatTextView) rootView);
  }
}
