/*
 * Holds typed references to the title and subtitle text views of the store item layout, whose root
 * is a ConstraintLayout. Both inflate methods inflate the layout and pass the result to bind,
 * which looks up each child by id and throws rather than leaving a field null.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutStoreItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView lsiSubtitleTxt;

  @NonNull
  public final AppCompatTextView lsiTitleTxt;

  private MscoLayoutStoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView lsiSubtitleTxt, @NonNull AppCompatTextView lsiTitleTxt) {
    this.rootView = rootView;
    this.lsiSubtitleTxt = lsiSubtitleTxt;
    this.lsiTitleTxt = lsiTitleTxt;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the layout's own root, not the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.msco_layout_store_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutStoreItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id still set to that view's id; e.g. subtitle found but title
    // missing leaves id as R.id.lsiTitleTxt for the message.
    missingId: {
      id = R.id.lsiSubtitleTxt;
      AppCompatTextView lsiSubtitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lsiSubtitleTxt == null) {
        break missingId;
      }

      id = R.id.lsiTitleTxt;
      AppCompatTextView lsiTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lsiTitleTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new MscoLayoutStoreItemBinding((ConstraintLayout) rootView, lsiSubtitleTxt,
          lsiTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
