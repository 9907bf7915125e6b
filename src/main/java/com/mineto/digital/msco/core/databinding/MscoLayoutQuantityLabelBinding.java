/*
 * Binds a layout whose root is itself an AppCompatTextView with no child ids, so the binding only
 * wraps that root. inflate creates the view detached, optionally adds it to parent, and bind just
 * checks and casts it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutQuantityLabelBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private MscoLayoutQuantityLabelBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutQuantityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutQuantityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msco_layout_quantity_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutQuantityLabelBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". A non-null view that is not an
    // AppCompatTextView instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MscoLayoutQuantityLabelBinding((AppCompatTextView) rootView);
  }
}
