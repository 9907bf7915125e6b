/*
 * Binds the msco_fragment_custom_dialog layout: a title text, a message text, an icon image, a
 * content frame and an actions layout, all found under a ConstraintLayout root. bind looks each up
 * by id in a fixed order and constructs the holder only when all five are present. Otherwise it
 * throws with the first missing id's resource name. The inflate overloads inflate the layout and
 * hand the root to bind.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoFragmentCustomDialogBinding implements ViewBinding {
  /**
   * Same view given to bind, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fcdActionsLyt;

  @NonNull
  public final FrameLayout fcdContentLyt;

  @NonNull
  public final AppCompatImageView fcdIconimg;

  @NonNull
  public final AppCompatTextView fcdMessageTxt;

  @NonNull
  public final AppCompatTextView fcdTitleTxt;

  /**
   * Private, so every instance comes from bind with all five children already found and non-null.
   */
  private MscoFragmentCustomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fcdActionsLyt, @NonNull FrameLayout fcdContentLyt,
      @NonNull AppCompatImageView fcdIconimg, @NonNull AppCompatTextView fcdMessageTxt,
      @NonNull AppCompatTextView fcdTitleTxt) {
    this.rootView = rootView;
    this.fcdActionsLyt = fcdActionsLyt;
    this.fcdContentLyt = fcdContentLyt;
    this.fcdIconimg = fcdIconimg;
    this.fcdMessageTxt = fcdMessageTxt;
    this.fcdTitleTxt = fcdTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoFragmentCustomDialogBinding bind(@NonNull View rootView) {
    // Remembers the current lookup so the code after the labelled block can report it. For
    // example, a missing fcdIconimg leaves id as R.id.fcdIconimg, and the message names it while
    // fcdMessageTxt and fcdTitleTxt are never searched.
    int id;
    missingId: {
      id = R.id.fcdActionsLyt;
      ConstraintLayout fcdActionsLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fcdActionsLyt == null) {
        break missingId;
      }

      id = R.id.fcdContentLyt;
      FrameLayout fcdContentLyt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fcdContentLyt == null) {
        break missingId;
      }

      id = R.id.fcdIconimg;
      AppCompatImageView fcdIconimg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fcdIconimg == null) {
        break missingId;
      }

      id = R.id.fcdMessageTxt;
      AppCompatTextView fcdMessageTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fcdMessageTxt == null) {
        break missingId;
      }

      id = R.id.fcdTitleTxt;
      AppCompatTextView fcdTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fcdTitleTxt == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new MscoFragmentCustomDialogBinding((ConstraintLayout) rootView, fcdActionsLyt,
          fcdContentLyt, fcdIconimg, fcdMessageTxt, fcdTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoFragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoFragmentCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. When attachToParent
    // is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.msco_fragment_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
