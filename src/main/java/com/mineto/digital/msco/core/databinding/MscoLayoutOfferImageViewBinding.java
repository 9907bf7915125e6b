/*
 * Holds typed references to the two image views of the offer-image layout: the offer image, then
 * the special badge. inflate attaches the layout's views to a required parent and binds against
 * it, so that parent is the root. bind alone works on any view containing both ids. Both views
 * must be present, or bind throws with the first missing id's name.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutOfferImageViewBinding {
  private final View rootView;

  public final AppCompatImageView loivOfferImg;

  public final AppCompatImageView loivOfferSpecialBadge;

  private MscoLayoutOfferImageViewBinding(View rootView, AppCompatImageView loivOfferImg,
      AppCompatImageView loivOfferSpecialBadge) {
    this.rootView = rootView;
    this.loivOfferImg = loivOfferImg;
    this.loivOfferSpecialBadge = loivOfferSpecialBadge;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutOfferImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.msco_layout_offer_image_view, parent);
    return bind(parent);
  }

  public static MscoLayoutOfferImageViewBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The offer image is checked first, so when both views are absent the exception names
      // loiv_offer_img.
      id = R.id.loiv_offer_img;
      AppCompatImageView loivOfferImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loivOfferImg == null) {
        break missingId;
      }

      id = R.id.loiv_offer_special_badge;
      AppCompatImageView loivOfferSpecialBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loivOfferSpecialBadge == null) {
        break missingId;
      }

      // Both fields are AppCompatImageView, so a plain ImageView under either id would fail its
      // cast before this point.
      return new MscoLayoutOfferImageViewBinding((View) rootView, loivOfferImg, loivOfferSpecialBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
