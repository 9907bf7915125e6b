/*
 * Holds typed references to the text and image views of the icon-button layout. inflate puts the
 * layout's views straight into a caller-supplied parent and then calls bind on that parent, so the
 * parent becomes the root. bind can also be called alone on any view that already contains both
 * ids. Each lookup must succeed or bind throws, so a returned binding never holds a null view.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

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

  public static MscoLayoutIconButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it, which is why bind then
    // searches the parent rather than a returned view.
    inflater.inflate(R.layout.msco_layout_icon_button, parent);
    return bind(parent);
  }

  public static MscoLayoutIconButtonBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.libContentTxt;
      AppCompatTextView libContentTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (libContentTxt == null) {
        break missingId;
      }

      id = R.id.libIconImg;
      AppCompatImageView libIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (libIconImg == null) {
        break missingId;
      }

      return new MscoLayoutIconButtonBinding((View) rootView, libContentTxt, libIconImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
