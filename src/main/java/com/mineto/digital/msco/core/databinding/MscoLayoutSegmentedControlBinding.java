/*
 * Binds the msco_layout_segmented_control layout: inflate attaches it to a non-null parent and
 * then binds from that parent, and bind looks up lscButtonsLayout, lscContrastBackground and
 * lscSelectionView in that order. Every lookup must succeed; the first id that is not found is
 * turned into its resource name and reported in a NullPointerException, so a returned binding has
 * all three views.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class MscoLayoutSegmentedControlBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout lscButtonsLayout;

  /**
   * Both this field and lscSelectionView are plain View, so bind accepts any view class for them;
   * only lscButtonsLayout is cast and must be a LinearLayout.
   */
  @NonNull
  public final View lscContrastBackground;

  @NonNull
  public final View lscSelectionView;

  private MscoLayoutSegmentedControlBinding(@NonNull View rootView,
      @NonNull LinearLayout lscButtonsLayout, @NonNull View lscContrastBackground,
      @NonNull View lscSelectionView) {
    this.rootView = rootView;
    this.lscButtonsLayout = lscButtonsLayout;
    this.lscContrastBackground = lscContrastBackground;
    this.lscSelectionView = lscSelectionView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutSegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(com.mineto.digital.msco.core.R.layout.msco_layout_segmented_control, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutSegmentedControlBinding bind(@NonNull View rootView) {
      // Holds the id of the current lookup, so the error message after the nested checks names the
      // one that failed, for example R.id.lscSelectionView when only that view is missing.
      int id;
      id = com.mineto.digital.msco.core.R.id.lscButtonsLayout;
      LinearLayout lscButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lscButtonsLayout != null) {
        id = com.mineto.digital.msco.core.R.id.lscContrastBackground;
        View lscContrastBackground = ViewBindings.findChildViewById(rootView, id);
        if (lscContrastBackground != null) {
          id = com.mineto.digital.msco.core.R.id.lscSelectionView;
          View lscSelectionView = ViewBindings.findChildViewById(rootView, id);
          if (lscSelectionView != null) {
            return new MscoLayoutSegmentedControlBinding(rootView, lscButtonsLayout, lscContrastBackground, lscSelectionView);
          }
        }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
