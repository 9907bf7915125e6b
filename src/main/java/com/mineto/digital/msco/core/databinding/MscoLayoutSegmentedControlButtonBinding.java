/*
 * Wraps the msco_layout_segmented_control_button layout, whose root is itself the AppCompatButton,
 * so bind performs no child lookups and only casts the given view. getRoot and getButtonRoot
 * return the same object, typed as View and as AppCompatButton.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public final class MscoLayoutSegmentedControlButtonBinding {
  @NonNull
  private final AppCompatButton rootView;

  private MscoLayoutSegmentedControlButtonBinding(@NonNull AppCompatButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getButtonRoot();
  }

  @NonNull
  public AppCompatButton getButtonRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutSegmentedControlButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutSegmentedControlButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (third argument false); parent only supplies layout parameters,
    // and attachment is done below with addView when requested, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(com.mineto.digital.msco.core.R.layout.msco_layout_segmented_control_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutSegmentedControlButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MscoLayoutSegmentedControlButtonBinding((AppCompatButton) rootView);
  }
}
