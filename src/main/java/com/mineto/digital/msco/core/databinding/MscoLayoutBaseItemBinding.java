/*
 * Binds an icon, a title text and a description text that the layout places directly into a
 * caller's parent, which then acts as the root. inflate must be given a non-null parent and calls
 * bind on that parent, so getRoot returns the parent rather than a view created by the layout.
 * bind throws on the first id it cannot find.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutBaseItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView lbiDescriptionTxt;

  @NonNull
  public final AppCompatImageView lbiIconImg;

  @NonNull
  public final AppCompatTextView lbiTitleTxt;

  private MscoLayoutBaseItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView lbiDescriptionTxt, @NonNull AppCompatImageView lbiIconImg,
      @NonNull AppCompatTextView lbiTitleTxt) {
    this.rootView = rootView;
    this.lbiDescriptionTxt = lbiDescriptionTxt;
    this.lbiIconImg = lbiIconImg;
    this.lbiTitleTxt = lbiTitleTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutBaseItemBinding bind(@NonNull View rootView) {
    // id keeps the id of the current lookup. For example, if lbiIconImg is missing, the
    // description was already found, the title is never looked up, and the exception names
    // lbiIconImg.
    int id;
    missingId: {
      id = R.id.lbiDescriptionTxt;
      AppCompatTextView lbiDescriptionTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lbiDescriptionTxt == null) {
        break missingId;
      }

      id = R.id.lbiIconImg;
      AppCompatImageView lbiIconImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lbiIconImg == null) {
        break missingId;
      }

      id = R.id.lbiTitleTxt;
      AppCompatTextView lbiTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lbiTitleTxt == null) {
        break missingId;
      }

      // Reached only once all three views are found. The two text views share a type, so the
      // argument order is what keeps description and title from swapping.
      return new MscoLayoutBaseItemBinding(rootView, lbiDescriptionTxt, lbiIconImg, lbiTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoLayoutBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard for the non-enforced @NonNull, so a null parent fails with its argument name
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent. bind then searches parent's descendants, so the three
    // ids must be reachable from parent.
    inflater.inflate(R.layout.msco_layout_base_item, parent);
    return bind(parent);
  }
}
