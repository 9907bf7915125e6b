/*
 * Binds a quantity control layout whose views are added straight into a caller's parent instead of
 * under a root of their own. inflate requires a parent, inflates the layout into it and then binds
 * against that parent, so the parent becomes the binding's root. bind looks up eleven required
 * child views in a fixed order and casts each to its declared type. It stops at the first one not
 * found by throwing with that view's resource name. Callers read the public final fields after
 * construction, and nothing in the class changes them.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.quantity.QuantityTextSwitcher;

public final class MscoLayoutCartQuantityBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  private final View rootView;

  public final View leftSeparatorLine;

  public final View leftThirdHelper;

  public final AppCompatImageButton quantityAddButton;

  public final View quantityBackground;

  public final ConstraintLayout quantityButtonsLayout;

  public final AppCompatImageButton quantityMinusButton;

  public final AppCompatImageButton quantityPlusButton;

  public final AppCompatImageButton quantityRemoveButton;

  public final QuantityTextSwitcher quantityTextSwitcher;

  public final View rightSeparatorLine;

  public final View rightThirdHelper;

  /**
   * Private so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private MscoLayoutCartQuantityBinding(View rootView, View leftSeparatorLine,
      View leftThirdHelper, AppCompatImageButton quantityAddButton,
      View quantityBackground, ConstraintLayout quantityButtonsLayout,
      AppCompatImageButton quantityMinusButton,
      AppCompatImageButton quantityPlusButton,
      AppCompatImageButton quantityRemoveButton,
      QuantityTextSwitcher quantityTextSwitcher, View rightSeparatorLine,
      View rightThirdHelper) {
    this.rootView = rootView;
    this.leftSeparatorLine = leftSeparatorLine;
    this.leftThirdHelper = leftThirdHelper;
    this.quantityAddButton = quantityAddButton;
    this.quantityBackground = quantityBackground;
    this.quantityButtonsLayout = quantityButtonsLayout;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityRemoveButton = quantityRemoveButton;
    this.quantityTextSwitcher = quantityTextSwitcher;
    this.rightSeparatorLine = rightSeparatorLine;
    this.rightThirdHelper = rightThirdHelper;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag here: the layout's views always join the parent.
   */
  public static MscoLayoutCartQuantityBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout's views are attached to it and it is then searched
    // for the required ids.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed.
    inflater.inflate(R.layout.msco_layout_cart_quantity, parent);
    // Binding parent instead of an inflated root means the lookups search all of parent's
    // children, including any that were there before this inflate.
    return bind(parent);
  }

  public static MscoLayoutCartQuantityBinding bind(View rootView) {
    // Updated before each lookup so that, when a view is missing, it names that view for the error
    // message.
    int id;
    // Each check below breaks out on null, and control reaches the return only when all eleven
    // views are found.
    missingId: {
      id = R.id.leftSeparatorLine;
      View leftSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparatorLine == null) {
        break missingId;
      }

      id = R.id.leftThirdHelper;
      View leftThirdHelper = ViewBindings.findChildViewById(rootView, id);
      if (leftThirdHelper == null) {
        break missingId;
      }

      id = R.id.quantityAddButton;
      // The cast assumes the view with this id is an AppCompatImageButton; a view of another type
      // throws ClassCastException here instead of the missing-view error.
      AppCompatImageButton quantityAddButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quantityAddButton == null) {
        break missingId;
      }

      id = R.id.quantityBackground;
      View quantityBackground = ViewBindings.findChildViewById(rootView, id);
      if (quantityBackground == null) {
        break missingId;
      }

      id = R.id.quantityButtonsLayout;
      ConstraintLayout quantityButtonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityButtonsLayout == null) {
        break missingId;
      }

      id = R.id.quantityMinusButton;
      AppCompatImageButton quantityMinusButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusButton == null) {
        break missingId;
      }

      id = R.id.quantityPlusButton;
      AppCompatImageButton quantityPlusButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusButton == null) {
        break missingId;
      }

      id = R.id.quantityRemoveButton;
      AppCompatImageButton quantityRemoveButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (quantityRemoveButton == null) {
        break missingId;
      }

      id = R.id.quantityTextSwitcher;
      // QuantityTextSwitcher is a class from this codebase, so the view under this id must be that
      // class or a subclass for the cast to succeed.
      QuantityTextSwitcher quantityTextSwitcher = (QuantityTextSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (quantityTextSwitcher == null) {
        break missingId;
      }

      id = R.id.rightSeparatorLine;
      View rightSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparatorLine == null) {
        break missingId;
      }

      id = R.id.rightThirdHelper;
      View rightThirdHelper = ViewBindings.findChildViewById(rootView, id);
      if (rightThirdHelper == null) {
        break missingId;
      }

      return new MscoLayoutCartQuantityBinding(rootView, leftSeparatorLine, leftThirdHelper,
          quantityAddButton, quantityBackground, quantityButtonsLayout, quantityMinusButton,
          quantityPlusButton, quantityRemoveButton, quantityTextSwitcher, rightSeparatorLine,
          rightThirdHelper);
    }
    // Example: if the first ten views are found but rightThirdHelper is not, id is still
    // R.id.rightThirdHelper, and getResourceName turns it into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
