/*
 * Binds a scanner info layout made of a button, an image and a message text, all inflated directly
 * into a caller's parent. inflate requires that parent, attaches the layout to it and binds
 * against it. bind returns only when all three views are found; otherwise it throws with the first
 * missing view's resource name.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutDefaultScannerInfoViewBinding {
  private final View rootView;

  public final AppCompatButton lsvInfoButton;

  public final AppCompatImageView lsvInfoImage;

  public final AppCompatTextView lsvInfoMessage;

  private MscoLayoutDefaultScannerInfoViewBinding(View rootView,
      AppCompatButton lsvInfoButton, AppCompatImageView lsvInfoImage,
      AppCompatTextView lsvInfoMessage) {
    this.rootView = rootView;
    this.lsvInfoButton = lsvInfoButton;
    this.lsvInfoImage = lsvInfoImage;
    this.lsvInfoMessage = lsvInfoMessage;
  }

  /**
   * Returns the parent given to inflate, or the view given to bind, not a view created from the
   * layout.
   */
  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutDefaultScannerInfoViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_default_scanner_info_view, parent);
    // Because the inflated views were added to parent, they are found by searching parent's
    // children.
    return bind(parent);
  }

  public static MscoLayoutDefaultScannerInfoViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup casts to its declared type, so a view with this id but another class throws
      // ClassCastException, not the missing-view error.
      id = R.id.lsvInfoButton;
      AppCompatButton lsvInfoButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (lsvInfoButton == null) {
        break missingId;
      }

      id = R.id.lsvInfoImage;
      AppCompatImageView lsvInfoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lsvInfoImage == null) {
        break missingId;
      }

      id = R.id.lsvInfoMessage;
      AppCompatTextView lsvInfoMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lsvInfoMessage == null) {
        break missingId;
      }

      return new MscoLayoutDefaultScannerInfoViewBinding(rootView, lsvInfoButton, lsvInfoImage,
          lsvInfoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
