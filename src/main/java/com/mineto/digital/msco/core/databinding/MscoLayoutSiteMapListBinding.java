/*
 * Binds the msco_layout_site_map_list layout into typed references for its CardView, ProgressBar,
 * SitesMapView, ConstraintLayout, AppCompatButton, RecyclerView and SegmentedControl. inflate
 * attaches the layout to a required parent and binds from that parent, so getRoot returns the
 * caller's container. bind resolves the seven ids one by one in a fixed order and builds the
 * binding only when all are present. The first absent id ends the search and is reported by name
 * in a NullPointerException.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.site.SitesMapView;
import com.mineto.digital.msco.util.view.SegmentedControl;

public final class MscoLayoutSiteMapListBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView ftsCardView;

  @NonNull
  public final ProgressBar lsmlLoadingPb;

  /**
   * SitesMapView and the SegmentedControl in lsmlTabOptions are classes from this code base's own
   * packages; bind casts to them, so the layout has to use these classes, or subclasses, under
   * these ids.
   */
  @NonNull
  public final SitesMapView lsmlMapView;

  @NonNull
  public final ConstraintLayout lsmlNoGPSPermissionLyt;

  @NonNull
  public final AppCompatButton lsmlShareLocationBtn;

  @NonNull
  public final RecyclerView lsmlStoresRv;

  @NonNull
  public final SegmentedControl lsmlTabOptions;

  private MscoLayoutSiteMapListBinding(@NonNull View rootView, @NonNull CardView ftsCardView,
      @NonNull ProgressBar lsmlLoadingPb, @NonNull SitesMapView lsmlMapView,
      @NonNull ConstraintLayout lsmlNoGPSPermissionLyt,
      @NonNull AppCompatButton lsmlShareLocationBtn, @NonNull RecyclerView lsmlStoresRv,
      @NonNull SegmentedControl lsmlTabOptions) {
    this.rootView = rootView;
    this.ftsCardView = ftsCardView;
    this.lsmlLoadingPb = lsmlLoadingPb;
    this.lsmlMapView = lsmlMapView;
    this.lsmlNoGPSPermissionLyt = lsmlNoGPSPermissionLyt;
    this.lsmlShareLocationBtn = lsmlShareLocationBtn;
    this.lsmlStoresRv = lsmlStoresRv;
    this.lsmlTabOptions = lsmlTabOptions;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutSiteMapListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since the annotation alone does not stop a null argument at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(com.mineto.digital.msco.core.R.layout.msco_layout_site_map_list, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutSiteMapListBinding bind(@NonNull View rootView) {
      // id keeps the last attempted id; after the nesting is left it points at the first missing
      // view, for example R.id.lsmlMapView when the card and progress bar were found but the map
      // view was not.
      int id;
      id = com.mineto.digital.msco.core.R.id.ftsCardView;
      CardView ftsCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (ftsCardView != null) {
        id = com.mineto.digital.msco.core.R.id.lsmlLoadingPb;
        ProgressBar lsmlLoadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (lsmlLoadingPb != null) {
          id = com.mineto.digital.msco.core.R.id.lsmlMapView;
          SitesMapView lsmlMapView = (SitesMapView) ViewBindings.findChildViewById(rootView, id);
          if (lsmlMapView != null) {
            id = com.mineto.digital.msco.core.R.id.lsmlNoGPSPermissionLyt;
            ConstraintLayout lsmlNoGPSPermissionLyt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (lsmlNoGPSPermissionLyt != null) {
              id = com.mineto.digital.msco.core.R.id.lsmlShareLocationBtn;
              AppCompatButton lsmlShareLocationBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
              if (lsmlShareLocationBtn != null) {
                id = com.mineto.digital.msco.core.R.id.lsmlStoresRv;
                RecyclerView lsmlStoresRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (lsmlStoresRv != null) {
                  id = com.mineto.digital.msco.core.R.id.lsmlTabOptions;
                  SegmentedControl lsmlTabOptions = (SegmentedControl) ViewBindings.findChildViewById(rootView, id);
                  if (lsmlTabOptions != null) {
                    // Reached only after all seven lookups returned a view; the arguments follow
                    // the constructor's parameter order.
                    return new MscoLayoutSiteMapListBinding(rootView, ftsCardView, lsmlLoadingPb, lsmlMapView, lsmlNoGPSPermissionLyt, lsmlShareLocationBtn, lsmlStoresRv, lsmlTabOptions);
                  }
                }
              }
            }
          }
        }
      }
      // getResourceName converts the failed id to its package:id/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
