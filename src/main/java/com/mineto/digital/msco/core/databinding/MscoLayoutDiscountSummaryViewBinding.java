/*
 * Binds a savings summary row made of an arrow image, a divider, a label and a price text,
 * inflated straight into a caller's parent. inflate insists on a non-null parent, attaches the
 * layout to it and binds against that same parent. bind looks up the four views in a fixed order,
 * casting each, and returns a new instance only if all are found. Otherwise it throws with the
 * failing view's resource name.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutDiscountSummaryViewBinding {
  private final View rootView;

  public final AppCompatImageView savingsArrowImageView;

  public final View savingsDividerView;

  public final AppCompatTextView savingsLabelTextView;

  public final AppCompatTextView savingsPriceTextView;

  /**
   * Private so that only bind, after all null checks pass, can build an instance.
   */
  private MscoLayoutDiscountSummaryViewBinding(View rootView,
      AppCompatImageView savingsArrowImageView, View savingsDividerView,
      AppCompatTextView savingsLabelTextView,
      AppCompatTextView savingsPriceTextView) {
    this.rootView = rootView;
    this.savingsArrowImageView = savingsArrowImageView;
    this.savingsDividerView = savingsDividerView;
    this.savingsLabelTextView = savingsLabelTextView;
    this.savingsPriceTextView = savingsPriceTextView;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutDiscountSummaryViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Without a parent there is nothing to attach the views to or to search, so the call fails
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_discount_summary_view, parent);
    return bind(parent);
  }

  public static MscoLayoutDiscountSummaryViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.savingsArrowImageView;
      AppCompatImageView savingsArrowImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (savingsArrowImageView == null) {
        break missingId;
      }

      id = R.id.savingsDividerView;
      // The divider is kept as a plain View, so no cast is needed and any view class under this id
      // is accepted.
      View savingsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (savingsDividerView == null) {
        break missingId;
      }

      id = R.id.savingsLabelTextView;
      AppCompatTextView savingsLabelTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (savingsLabelTextView == null) {
        break missingId;
      }

      id = R.id.savingsPriceTextView;
      AppCompatTextView savingsPriceTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (savingsPriceTextView == null) {
        break missingId;
      }

      return new MscoLayoutDiscountSummaryViewBinding(rootView, savingsArrowImageView,
          savingsDividerView, savingsLabelTextView, savingsPriceTextView);
    }
    // Example: with the arrow, divider and label present but savingsPriceTextView absent, id is
    // R.id.savingsPriceTextView and its package:id/name string ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
