/*
 * Binds the three text views of the total price layout: a total label, the price value and a VAT
 * label. The inflate method adds the layout into the given parent and binds that parent, while
 * bind can also be handed any view that already contains the three ids.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutTotalPriceViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView totalLabelTextView;

  @NonNull
  public final AppCompatTextView totalPriceTextView;

  @NonNull
  public final AppCompatTextView vatLabelTextView;

  private MscoLayoutTotalPriceViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView totalLabelTextView,
      @NonNull AppCompatTextView totalPriceTextView,
      @NonNull AppCompatTextView vatLabelTextView) {
    this.rootView = rootView;
    this.totalLabelTextView = totalLabelTextView;
    this.totalPriceTextView = totalPriceTextView;
    this.vatLabelTextView = vatLabelTextView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutTotalPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, as the layout is added into it and it becomes the root
    // returned by getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_total_price_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutTotalPriceViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Stops at the first missing view; e.g. with the label found and the price missing, the block
    // exits with id equal to R.id.totalPriceTextView and the VAT label is never searched.
    missingId: {
      id = R.id.totalLabelTextView;
      AppCompatTextView totalLabelTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTextView == null) {
        break missingId;
      }

      id = R.id.totalPriceTextView;
      AppCompatTextView totalPriceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTextView == null) {
        break missingId;
      }

      id = R.id.vatLabelTextView;
      AppCompatTextView vatLabelTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (vatLabelTextView == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast of it can fail here.
      return new MscoLayoutTotalPriceViewBinding(rootView, totalLabelTextView, totalPriceTextView,
          vatLabelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
