/*
 * Holds typed references to the close icon, message text and progress view of the
 * notification-item layout. inflate attaches the layout's views to a required parent and binds
 * against that parent, which becomes the root. bind alone accepts any view that contains the three
 * ids. Lookups run close icon, message, then progress, and the first absent id ends bind with an
 * exception.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutNotificationItemBinding {
  private final View rootView;

  public final AppCompatImageView lniCloseBtn;

  public final AppCompatTextView lniMessageTxt;

  /**
   * Kept as a plain View, so its lookup needs no cast and any view class with that id fits.
   */
  public final View lniProgressView;

  private MscoLayoutNotificationItemBinding(View rootView, AppCompatImageView lniCloseBtn,
      AppCompatTextView lniMessageTxt, View lniProgressView) {
    this.rootView = rootView;
    this.lniCloseBtn = lniCloseBtn;
    this.lniMessageTxt = lniMessageTxt;
    this.lniProgressView = lniProgressView;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutNotificationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_notification_item, parent);
    return bind(parent);
  }

  public static MscoLayoutNotificationItemBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The resource ids use underscored names, unlike the camel-case fields, so a missing-view
      // message shows the underscored form, for example lni_close_btn.
      id = R.id.lni_close_btn;
      AppCompatImageView lniCloseBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lniCloseBtn == null) {
        break missingId;
      }

      id = R.id.lni_message_txt;
      AppCompatTextView lniMessageTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lniMessageTxt == null) {
        break missingId;
      }

      id = R.id.lni_progress_view;
      View lniProgressView = ViewBindings.findChildViewById(rootView, id);
      if (lniProgressView == null) {
        break missingId;
      }

      return new MscoLayoutNotificationItemBinding((View) rootView, lniCloseBtn, lniMessageTxt,
          lniProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
