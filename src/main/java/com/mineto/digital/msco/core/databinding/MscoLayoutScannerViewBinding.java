/*
 * Binds the msco_layout_scanner_view layout: inflate attaches the layout to a required parent and
 * passes that parent to bind, which looks up a ConstraintLayout and a ScanView by id and returns a
 * binding holding both. bind checks lsvContentLyt first, then lsvScanView, and throws a
 * NullPointerException naming the first id not found, so a returned binding never has a null
 * field.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.util.scanner.ScanView;

public final class MscoLayoutScannerViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout lsvContentLyt;

  /**
   * Cast to ScanView in bind, so the element with this id must be that class or a subclass.
   */
  @NonNull
  public final ScanView lsvScanView;

  private MscoLayoutScannerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout lsvContentLyt, @NonNull ScanView lsvScanView) {
    this.rootView = rootView;
    this.lsvContentLyt = lsvContentLyt;
    this.lsvScanView = lsvScanView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutScannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and the binding's root becomes parent
    // itself.
    inflater.inflate(com.mineto.digital.msco.core.R.layout.msco_layout_scanner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutScannerViewBinding bind(@NonNull View rootView) {
      int id;
      id = com.mineto.digital.msco.core.R.id.lsvContentLyt;
      ConstraintLayout lsvContentLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lsvContentLyt != null) {
        id = com.mineto.digital.msco.core.R.id.lsvScanView;
        ScanView lsvScanView = (ScanView) ViewBindings.findChildViewById(rootView, id);
        if (lsvScanView != null) {
          return new MscoLayoutScannerViewBinding(rootView, lsvContentLyt, lsvScanView);
        }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
