/*
 * Binds a ConstraintLayout root and the single FrameLayout found under it, so callers can reach
 * that frame directly. inflate loads the layout, optionally adds it to a parent, and passes the
 * root to bind, which throws if the frame is absent.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutBarcodeProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lbpProgressLayout;

  private MscoLayoutBarcodeProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lbpProgressLayout) {
    this.rootView = rootView;
    this.lbpProgressLayout = lbpProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutBarcodeProgressViewBinding bind(@NonNull View rootView) {
    // With only one required child, no labeled block is needed: the failure is thrown directly,
    // and getResourceName turns the id into a readable name for the message.
    int id = R.id.lbpProgressLayout;
    FrameLayout lbpProgressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (lbpProgressLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout; a root of another type fails here with
    // ClassCastException, even after the child lookup has succeeded.
    return new MscoLayoutBarcodeProgressViewBinding((ConstraintLayout) rootView,
        lbpProgressLayout);
  }

  @NonNull
  public static MscoLayoutBarcodeProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutBarcodeProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so parent only supplies layout parameters and
    // may be null unless attachToParent is true.
    View root = inflater.inflate(R.layout.msco_layout_barcode_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
