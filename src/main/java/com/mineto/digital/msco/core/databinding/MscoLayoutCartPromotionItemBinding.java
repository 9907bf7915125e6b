/*
 * Binds the cart promotion item layout, a ConstraintLayout with a label text and a value text, to
 * typed fields. inflate creates the root, adds it to a parent only on request, and hands it to
 * bind, which finds both texts by id and casts the root.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartPromotionItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView lcpiLabelTxt;

  public final AppCompatTextView lcpiValueTxt;

  private MscoLayoutCartPromotionItemBinding(ConstraintLayout rootView,
      AppCompatTextView lcpiLabelTxt, AppCompatTextView lcpiValueTxt) {
    this.rootView = rootView;
    this.lcpiLabelTxt = lcpiLabelTxt;
    this.lcpiValueTxt = lcpiValueTxt;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes get no LayoutParams from a parent, and the
   * view is returned detached.
   */
  public static MscoLayoutCartPromotionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartPromotionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msco_layout_cart_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartPromotionItemBinding bind(View rootView) {
    int id;
    // If the label text is missing, the block breaks with id still on lcpiLabelTxt, so the value
    // text is never searched and the message names the label.
    missingId: {
      id = R.id.lcpiLabelTxt;
      AppCompatTextView lcpiLabelTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lcpiLabelTxt == null) {
        break missingId;
      }

      id = R.id.lcpiValueTxt;
      AppCompatTextView lcpiValueTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lcpiValueTxt == null) {
        break missingId;
      }

      return new MscoLayoutCartPromotionItemBinding((ConstraintLayout) rootView, lcpiLabelTxt,
          lcpiValueTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
