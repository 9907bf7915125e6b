/*
 * Wraps the root of msco_fragment_map_view_placeholder, a FrameLayout with no child views bound.
 * bind only checks and casts the root, and the inflate overloads return a holder around the
 * freshly inflated layout.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineto.digital.msco.core.R;

public final class MscoFragmentMapViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MscoFragmentMapViewPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoFragmentMapViewPlaceholderBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this explicit check is what keeps getRoot
    // non-null. It throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new MscoFragmentMapViewPlaceholderBinding((FrameLayout) rootView);
  }

  @NonNull
  public static MscoFragmentMapViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoFragmentMapViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the FrameLayout root itself; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.msco_fragment_map_view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
