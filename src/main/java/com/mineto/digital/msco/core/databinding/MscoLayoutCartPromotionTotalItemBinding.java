/*
 * Binds a layout whose root is a ConstraintLayout holding one required text view, lcptiValueTxt.
 * Both inflate overloads end in bind. bind looks up that child by id and either wraps the root and
 * the child in a new instance or throws with the missing id's name.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartPromotionTotalItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView lcptiValueTxt;

  private MscoLayoutCartPromotionTotalItemBinding(ConstraintLayout rootView,
      AppCompatTextView lcptiValueTxt) {
    this.rootView = rootView;
    this.lcptiValueTxt = lcptiValueTxt;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static MscoLayoutCartPromotionTotalItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartPromotionTotalItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the new view detached while still letting parent supply layout params.
    // Attaching happens in the next step only when asked, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.msco_layout_cart_promotion_total_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartPromotionTotalItemBinding bind(View rootView) {
    int id;
    // Leaving this block through break skips the constructor and reaches the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.lcptiValueTxt;
      AppCompatTextView lcptiValueTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lcptiValueTxt == null) {
        break missingId;
      }

      return new MscoLayoutCartPromotionTotalItemBinding((ConstraintLayout) rootView, lcptiValueTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
