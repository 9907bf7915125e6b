/*
 * Binds the cart item layout, a ConstraintLayout holding a divider and a frame layout, to typed
 * fields. inflate creates the root and passes it to bind, which looks up the two children by id
 * and throws an exception naming the first one that is absent.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartItemBinding {
  private final ConstraintLayout rootView;

  public final View lciDivider;

  public final FrameLayout lciStateLyt;

  /**
   * Always the same object as rootView, so either reference reaches the root.
   */
  public final ConstraintLayout rootConstraintLayout;

  private MscoLayoutCartItemBinding(ConstraintLayout rootView, View lciDivider,
      FrameLayout lciStateLyt, ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.lciDivider = lciDivider;
    this.lciStateLyt = lciStateLyt;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MscoLayoutCartItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies the parent's layout params to the root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.msco_layout_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lciDivider;
      View lciDivider = ViewBindings.findChildViewById(rootView, id);
      if (lciDivider == null) {
        break missingId;
      }

      id = R.id.lciStateLyt;
      FrameLayout lciStateLyt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lciStateLyt == null) {
        break missingId;
      }

      // The root is not looked up by id, because child lookup only covers views below it; it is
      // cast directly instead.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      return new MscoLayoutCartItemBinding((ConstraintLayout) rootView, lciDivider, lciStateLyt,
          rootConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
