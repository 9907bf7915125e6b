/*
 * Wraps a layout made of a single image view with no children to look up, exposing it only through
 * getRoot. bind null-checks and casts the supplied view. inflate loads the layout without
 * attaching it and adds it to parent only when asked.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutBadgeItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private MscoLayoutBadgeItemBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutBadgeItemBinding bind(@NonNull View rootView) {
    // Needed because the cast below lets null through, which would otherwise produce a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MscoLayoutBadgeItemBinding((AppCompatImageView) rootView);
  }

  @NonNull
  public static MscoLayoutBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null when this is reached from the one-argument inflate and is used only for
    // layout parameters; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.msco_layout_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
