/*
 * Holds typed references to the icon and the two text views of the info-message layout. inflate
 * adds the layout's views into the given parent and binds against that parent, so getRoot returns
 * the same parent. bind alone works on any view that contains all three ids. Lookups run icon,
 * message, then title, and bind throws on the first id it cannot find.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutInfoMessageBinding {
  private final View rootView;

  public final AppCompatImageView limIconImg;

  public final AppCompatTextView limMessageTxt;

  public final AppCompatTextView limTitleTxt;

  private MscoLayoutInfoMessageBinding(View rootView, AppCompatImageView limIconImg,
      AppCompatTextView limMessageTxt, AppCompatTextView limTitleTxt) {
    this.rootView = rootView;
    this.limIconImg = limIconImg;
    this.limMessageTxt = limMessageTxt;
    this.limTitleTxt = limTitleTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutInfoMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused up front because the inflated views are attached to it and it
    // doubles as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_info_message, parent);
    return bind(parent);
  }

  public static MscoLayoutInfoMessageBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.limIconImg;
      AppCompatImageView limIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (limIconImg == null) {
        break missingId;
      }

      id = R.id.limMessageTxt;
      AppCompatTextView limMessageTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (limMessageTxt == null) {
        break missingId;
      }

      id = R.id.limTitleTxt;
      AppCompatTextView limTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (limTitleTxt == null) {
        break missingId;
      }

      return new MscoLayoutInfoMessageBinding((View) rootView, limIconImg, limMessageTxt,
          limTitleTxt);
    }
    // The id left over from the block is turned into its resource name. So if both limIconImg and
    // limTitleTxt are absent, the message names only limIconImg, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
