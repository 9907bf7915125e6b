/*
 * Wraps the tooltip message layout, whose root is itself a single AppCompatTextView, so the
 * binding has no child fields and getRoot and getRootTextView return the same object.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutTooltipMesageBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private MscoLayoutTooltipMesageBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootTextView();
  }

  @NonNull
  public AppCompatTextView getRootTextView() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutTooltipMesageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutTooltipMesageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.msco_layout_tooltip_mesage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutTooltipMesageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed; the cast throws ClassCastException if the view passed in is not an
    // AppCompatTextView.
    return new MscoLayoutTooltipMesageBinding((AppCompatTextView) rootView);
  }
}
