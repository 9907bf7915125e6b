/*
 * Binds the views of the msco_activity_sites layout to typed fields. bind takes an already
 * inflated root, looks up the site view, the content layout and the toolbar among its children,
 * and returns an immutable holder. The inflate overloads first build the root from the layout and
 * then pass it to bind, so both paths apply the same checks. A missing view stops binding with an
 * exception naming its id.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.site.SitesView;

public final class MscoActivitySitesBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot hands it back, and the cast in bind fixes its type as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SitesView acSiteView;

  @NonNull
  public final ConstraintLayout asContentLyt;

  @NonNull
  public final Toolbar asToolbar;

  private MscoActivitySitesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SitesView acSiteView, @NonNull ConstraintLayout asContentLyt,
      @NonNull Toolbar asToolbar) {
    this.rootView = rootView;
    this.acSiteView = acSiteView;
    this.asContentLyt = asContentLyt;
    this.asToolbar = asToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoActivitySitesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the block is left with this still set, so
    // the error names the first view not found, checked in the order acSiteView, as_content_lyt,
    // asToolbar.
    int id;
    missingId: {
      id = R.id.acSiteView;
      SitesView acSiteView = (SitesView) ViewBindings.findChildViewById(rootView, id);
      if (acSiteView == null) {
        break missingId;
      }

      id = R.id.as_content_lyt;
      ConstraintLayout asContentLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (asContentLyt == null) {
        break missingId;
      }

      id = R.id.asToolbar;
      Toolbar asToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (asToolbar == null) {
        break missingId;
      }

      return new MscoActivitySitesBinding((CoordinatorLayout) rootView, acSiteView, asContentLyt,
          asToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoActivitySitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoActivitySitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself, which bind needs.
    // Passing parent still lets the root take layout params from it, and addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.msco_activity_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
