/*
 * Holds typed references to the image and text views of the offline-info layout. inflate attaches
 * the layout's views to a required parent and then binds against that same parent, so getRoot
 * returns what the caller passed in. bind alone needs a view that contains both ids.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutOfflineInfoBinding {
  private final View rootView;

  public final AppCompatImageView laciOfflineImg;

  public final AppCompatTextView laciOfflineTxt;

  private MscoLayoutOfflineInfoBinding(View rootView, AppCompatImageView laciOfflineImg,
      AppCompatTextView laciOfflineTxt) {
    this.rootView = rootView;
    this.laciOfflineImg = laciOfflineImg;
    this.laciOfflineTxt = laciOfflineTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutOfflineInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The null check comes before inflating because the views are attached to the parent, and the
    // parent is then used as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_offline_info, parent);
    return bind(parent);
  }

  public static MscoLayoutOfflineInfoBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.laciOfflineImg;
      AppCompatImageView laciOfflineImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (laciOfflineImg == null) {
        break missingId;
      }

      // Reached only after the image was found, so a missing text view is reported by its own id,
      // laciOfflineTxt.
      id = R.id.laciOfflineTxt;
      AppCompatTextView laciOfflineTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (laciOfflineTxt == null) {
        break missingId;
      }

      return new MscoLayoutOfflineInfoBinding((View) rootView, laciOfflineImg, laciOfflineTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
