/*
 * Wraps the recent-search-term item layout, a lone AppCompatTextView used as the root, with no
 * child lookups. inflate hands the root, detached or attached, to bind, which only checks it for
 * null and casts it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutRecentSearchTermItemBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private MscoLayoutRecentSearchTermItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutRecentSearchTermItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutRecentSearchTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here. It receives the view only through the
    // addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.msco_layout_recent_search_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutRecentSearchTermItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot returns this same cast view, so text set through it changes the inflated layout
    // directly.
    return new MscoLayoutRecentSearchTermItemBinding((AppCompatTextView) rootView);
  }
}
