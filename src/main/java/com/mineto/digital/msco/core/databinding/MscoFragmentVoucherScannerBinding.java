/*
 * Binds the msco_fragment_voucher_scanner layout, a RelativeLayout holding a scan view, a done
 * button and a background protection view. bind looks the three up in order and throws with the
 * first missing id's resource name. The inflate overloads inflate the layout, optionally add it to
 * a parent, and call bind.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.StyleableIconButton;
import com.mineto.digital.msco.util.scanner.ScanView;

public final class MscoFragmentVoucherScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast.
   */
  @NonNull
  public final View backgroundProtectionView;

  @NonNull
  public final StyleableIconButton doneButton;

  @NonNull
  public final ScanView scanView;

  private MscoFragmentVoucherScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull View backgroundProtectionView, @NonNull StyleableIconButton doneButton,
      @NonNull ScanView scanView) {
    this.rootView = rootView;
    this.backgroundProtectionView = backgroundProtectionView;
    this.doneButton = doneButton;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoFragmentVoucherScannerBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. If backgroundProtectionView and doneButton are found but
    // scanView is not, id is R.id.scanView at the break and the exception names it.
    int id;
    missingId: {
      id = R.id.backgroundProtectionView;
      View backgroundProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProtectionView == null) {
        break missingId;
      }

      id = R.id.doneButton;
      StyleableIconButton doneButton = (StyleableIconButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.scanView;
      ScanView scanView = (ScanView) ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found; any other root
      // type throws ClassCastException.
      return new MscoFragmentVoucherScannerBinding((RelativeLayout) rootView,
          backgroundProtectionView, doneButton, scanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoFragmentVoucherScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoFragmentVoucherScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; attaching through addView requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.msco_fragment_voucher_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
