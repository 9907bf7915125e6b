/*
 * Wraps the cart item loading state layout, which exposes no child views. inflate attaches the
 * layout to a given parent and keeps that parent as the root.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartItemLoadingStateBinding {
  private final View rootView;

  private MscoLayoutCartItemLoadingStateBinding(View rootView) {
    this.rootView = rootView;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutCartItemLoadingStateBinding bind(View rootView) {
    // There are no child views to look up, so the only check is that a root was given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MscoLayoutCartItemLoadingStateBinding(rootView);
  }

  public static MscoLayoutCartItemLoadingStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_cart_item_loading_state, parent);
    return bind(parent);
  }
}
