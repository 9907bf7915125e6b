/*
 * Wraps the quick-count quantity label layout, whose single AppCompatTextView is the root, so
 * there are no children to resolve. The one-argument inflate passes a null parent and false, so
 * the label is created unattached and the caller places it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutQuickCountQuantityLabelBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private MscoLayoutQuickCountQuantityLabelBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutQuickCountQuantityLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutQuickCountQuantityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msco_layout_quick_count_quantity_label, parent, false);
    // Requesting attachment with a null parent throws NullPointerException here, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutQuickCountQuantityLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AppCompatTextView, for example a
    // root from another layout.
    return new MscoLayoutQuickCountQuantityLabelBinding((AppCompatTextView) rootView);
  }
}
