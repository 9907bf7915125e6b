/*
 * Wraps the cart label layout, whose root is a single AppCompatTextView with no children to look
 * up. inflate builds the view and passes it to bind, which checks it for null and casts it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutCartLabelBinding {
  private final AppCompatTextView rootView;

  private MscoLayoutCartLabelBinding(AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static MscoLayoutCartLabelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutCartLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. The view is added to it only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.msco_layout_cart_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutCartLabelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MscoLayoutCartLabelBinding((AppCompatTextView) rootView);
  }
}
