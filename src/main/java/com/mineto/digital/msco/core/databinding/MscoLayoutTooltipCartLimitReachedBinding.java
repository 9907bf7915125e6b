/*
 * Binds the description and title text views of the cart-limit tooltip layout. Here inflate adds
 * the layout's content straight into the given parent and binds the parent itself, so getRoot
 * returns that parent rather than a new view.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutTooltipCartLimitReachedBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView ltclrDescriptionTxt;

  @NonNull
  public final AppCompatTextView ltclrTitleTxt;

  private MscoLayoutTooltipCartLimitReachedBinding(@NonNull View rootView,
      @NonNull AppCompatTextView ltclrDescriptionTxt, @NonNull AppCompatTextView ltclrTitleTxt) {
    this.rootView = rootView;
    this.ltclrDescriptionTxt = ltclrDescriptionTxt;
    this.ltclrTitleTxt = ltclrTitleTxt;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutTooltipCartLimitReachedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, since the content is attached to this parent and
    // it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_tooltip_cart_limit_reached, parent);
    // Binds the parent, under which the inflated views now sit.
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutTooltipCartLimitReachedBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Lookups run description first, then title; the first one that returns null is the one named
    // in the exception.
    missingId: {
      id = R.id.ltclr_description_txt;
      AppCompatTextView ltclrDescriptionTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ltclrDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.ltclr_title_txt;
      AppCompatTextView ltclrTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ltclrTitleTxt == null) {
        break missingId;
      }

      return new MscoLayoutTooltipCartLimitReachedBinding(rootView, ltclrDescriptionTxt,
          ltclrTitleTxt);
    }
    // getResourceName yields a name of the form package:type/entry, e.g. ending in
    // id/ltclr_title_txt when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
