/*
 * Binds the base product item layout, holding references to its badges layout, base list item
 * layout and price layout. inflate adds the layout's content into the given parent and then binds
 * that parent. The three references are therefore descendants of the caller's container, and
 * getRoot returns that container.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.list_items.BadgesLayout;
import com.mineto.digital.msco.core.views.list_items.BaseListItemLayout;
import com.mineto.digital.msco.core.views.list_items.PriceLayout;

public final class MscoLayoutProductBaseItemBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BadgesLayout lpbiBadgeLayout;

  @NonNull
  public final BaseListItemLayout lpbiBaseLyt;

  @NonNull
  public final PriceLayout lpbiPriceLyt;

  private MscoLayoutProductBaseItemBinding(@NonNull View rootView,
      @NonNull BadgesLayout lpbiBadgeLayout, @NonNull BaseListItemLayout lpbiBaseLyt,
      @NonNull PriceLayout lpbiPriceLyt) {
    this.rootView = rootView;
    this.lpbiBadgeLayout = lpbiBadgeLayout;
    this.lpbiBaseLyt = lpbiBaseLyt;
    this.lpbiPriceLyt = lpbiPriceLyt;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutProductBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Content is attached into parent because the two-argument inflate receives a non-null root.
    // Binding parent afterwards is what lets the lookups below find the three ids.
    inflater.inflate(R.layout.msco_layout_product_base_item, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutProductBaseItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.lpbi_badge_layout;
      // A view with this id that is not a BadgesLayout passes the null check but raises
      // ClassCastException at this cast.
      BadgesLayout lpbiBadgeLayout = (BadgesLayout) ViewBindings.findChildViewById(rootView, id);
      if (lpbiBadgeLayout == null) {
        break missingId;
      }

      id = R.id.lpbi_base_lyt;
      BaseListItemLayout lpbiBaseLyt = (BaseListItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (lpbiBaseLyt == null) {
        break missingId;
      }

      id = R.id.lpbi_price_lyt;
      PriceLayout lpbiPriceLyt = (PriceLayout) ViewBindings.findChildViewById(rootView, id);
      if (lpbiPriceLyt == null) {
        break missingId;
      }

      return new MscoLayoutProductBaseItemBinding(rootView, lpbiBadgeLayout, lpbiBaseLyt,
          lpbiPriceLyt);
    }
    // Lookup order is badge, base, price. For example, with the badge layout found and both others
    // missing, the reported name is lpbi_base_lyt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
