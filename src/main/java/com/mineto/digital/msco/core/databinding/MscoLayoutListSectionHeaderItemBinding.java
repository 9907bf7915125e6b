/*
 * Wraps the section-header layout, whose root view is itself the title text view, so the binding's
 * root and its only field are the same object.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutListSectionHeaderItemBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView lshiTitleTxt;

  private MscoLayoutListSectionHeaderItemBinding(AppCompatTextView rootView,
      AppCompatTextView lshiTitleTxt) {
    this.rootView = rootView;
    this.lshiTitleTxt = lshiTitleTxt;
  }

  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static MscoLayoutListSectionHeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutListSectionHeaderItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape the new view's layout params
    // without adding it. Adding happens next only on request, and a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.msco_layout_list_section_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutListSectionHeaderItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the title text.
    AppCompatTextView lshiTitleTxt = (AppCompatTextView) rootView;

    // Both casts throw ClassCastException if rootView is not an AppCompatTextView.
    return new MscoLayoutListSectionHeaderItemBinding((AppCompatTextView) rootView, lshiTitleTxt);
  }
}
