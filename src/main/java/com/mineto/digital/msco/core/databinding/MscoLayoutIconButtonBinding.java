package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.d_2;
import com.mineto.digital.msco.core.AppResources;
import com.mineto.digital.msco.core.AppResources.ViewIds;

/**
 * Holds the views of the icon button layout, which is merged straight into its parent, so the
 * parent is the root.
 */
public final class MscoLayoutIconButtonBinding {
  private final View rootView;

  public final AppCompatTextView libContentTxt;

  public final AppCompatImageView libIconImg;

  private MscoLayoutIconButtonBinding(View rootView, AppCompatTextView libContentTxt,
      AppCompatImageView libIconImg) {
    this.rootView = rootView;
    this.libContentTxt = libContentTxt;
    this.libIconImg = libIconImg;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated into the parent and binding runs on the parent, so a null parent is
   * rejected before anything is inflated.
   */
  public static MscoLayoutIconButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.msco_layout_icon_button, parent);
    return bind(parent);
  }

  public static MscoLayoutIconButtonBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = ViewIds.libContentTxt;
      // Lookups run in field order, and the first view not found decides the id named in the
      // error.
      AppCompatTextView libContentTxt = (AppCompatTextView) d_2.r(id, rootView);
      if (libContentTxt == null) {
        break missingId;
      }

      id = ViewIds.libIconImg;
      AppCompatImageView libIconImg = (AppCompatImageView) d_2.r(id, rootView);
      if (libIconImg == null) {
        break missingId;
      }

      return new MscoLayoutIconButtonBinding((View) rootView, libContentTxt, libIconImg);
    }
    // Reached only by a break; id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
