/*
 * Binds the cart item error state layout, an error image and a message text, which is inflated
 * directly into a parent the caller supplies. inflate attaches the views to that parent, and bind
 * resolves both children under it by id, so the parent serves as the binding root.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartItemErrorStateBinding {
  private final View rootView;

  public final AppCompatImageView lciesErrorImg;

  public final AppCompatTextView lciesMessageTxt;

  private MscoLayoutCartItemErrorStateBinding(View rootView,
      AppCompatImageView lciesErrorImg, AppCompatTextView lciesMessageTxt) {
    this.rootView = rootView;
    this.lciesErrorImg = lciesErrorImg;
    this.lciesMessageTxt = lciesMessageTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutCartItemErrorStateBinding bind(View rootView) {
    int id;
    // Lookups run in order, and on the first null, id is left on that view's id. The code after
    // the block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.lciesErrorImg;
      AppCompatImageView lciesErrorImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lciesErrorImg == null) {
        break missingId;
      }

      id = R.id.lciesMessageTxt;
      AppCompatTextView lciesMessageTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lciesMessageTxt == null) {
        break missingId;
      }

      return new MscoLayoutCartItemErrorStateBinding(rootView, lciesErrorImg, lciesMessageTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MscoLayoutCartItemErrorStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Without a parent the views would have nowhere to attach, so null is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_cart_item_error_state, parent);
    return bind(parent);
  }
}
