/*
 * Holds typed references to the icon, progress bar and title text of the loading-button layout.
 * inflate attaches the layout's views to a required parent and then binds against that parent, so
 * the parent is the root. bind used directly needs a view that contains all three ids. Views are
 * looked up in the order icon, progress bar, title, and the first missing one aborts with its
 * resource name.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutLoadingButtonBinding {
  private final View rootView;

  public final AppCompatImageView llbIcon;

  public final ProgressBar llbLoadingPb;

  public final AppCompatTextView llbTitleTxt;

  private MscoLayoutLoadingButtonBinding(View rootView, AppCompatImageView llbIcon,
      ProgressBar llbLoadingPb, AppCompatTextView llbTitleTxt) {
    this.rootView = rootView;
    this.llbIcon = llbIcon;
    this.llbLoadingPb = llbLoadingPb;
    this.llbTitleTxt = llbTitleTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutLoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_loading_button, parent);
    return bind(parent);
  }

  public static MscoLayoutLoadingButtonBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.llbIcon;
      AppCompatImageView llbIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (llbIcon == null) {
        break missingId;
      }

      id = R.id.llbLoadingPb;
      // If a view with this id exists but is not a ProgressBar, the cast throws ClassCastException
      // rather than reaching the missing-id message.
      ProgressBar llbLoadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (llbLoadingPb == null) {
        break missingId;
      }

      id = R.id.llbTitleTxt;
      AppCompatTextView llbTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (llbTitleTxt == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new MscoLayoutLoadingButtonBinding((View) rootView, llbIcon, llbLoadingPb, llbTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
