/*
 * Binds a voucher row whose remove button, subtitle, thumbnail and title are inflated directly
 * into a caller-supplied parent. inflate attaches the layout to that parent and hands the parent
 * itself to bind. bind looks up the four views in order and throws on the first missing one,
 * naming its id.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutDefaultCartVoucherBinding {
  /**
   * After inflate this is the parent passed in, so getRoot returns a view the caller already owns.
   */
  private final View rootView;

  public final AppCompatImageButton lcviRemoveBtn;

  public final AppCompatTextView lcviSubtitleTxt;

  public final AppCompatImageView lcviThumbnailImg;

  public final AppCompatTextView lcviTitleTxt;

  private MscoLayoutDefaultCartVoucherBinding(View rootView,
      AppCompatImageButton lcviRemoveBtn, AppCompatTextView lcviSubtitleTxt,
      AppCompatImageView lcviThumbnailImg, AppCompatTextView lcviTitleTxt) {
    this.rootView = rootView;
    this.lcviRemoveBtn = lcviRemoveBtn;
    this.lcviSubtitleTxt = lcviSubtitleTxt;
    this.lcviThumbnailImg = lcviThumbnailImg;
    this.lcviTitleTxt = lcviTitleTxt;
  }

  public View getRoot() {
    return rootView;
  }

  public static MscoLayoutDefaultCartVoucherBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the returned view is discarded because bind works on
    // parent.
    inflater.inflate(R.layout.msco_layout_default_cart_voucher, parent);
    return bind(parent);
  }

  public static MscoLayoutDefaultCartVoucherBinding bind(View rootView) {
    // Tracks the id of the current lookup so the error below can name the one that failed.
    int id;
    missingId: {
      id = R.id.lcviRemoveBtn;
      AppCompatImageButton lcviRemoveBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (lcviRemoveBtn == null) {
        break missingId;
      }

      id = R.id.lcviSubtitleTxt;
      AppCompatTextView lcviSubtitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lcviSubtitleTxt == null) {
        break missingId;
      }

      id = R.id.lcviThumbnailImg;
      AppCompatImageView lcviThumbnailImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lcviThumbnailImg == null) {
        break missingId;
      }

      id = R.id.lcviTitleTxt;
      AppCompatTextView lcviTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lcviTitleTxt == null) {
        break missingId;
      }

      return new MscoLayoutDefaultCartVoucherBinding(rootView, lcviRemoveBtn, lcviSubtitleTxt, lcviThumbnailImg, lcviTitleTxt);
    }
    // Example: if lcviRemoveBtn and lcviSubtitleTxt are found but lcviThumbnailImg is not, id
    // still holds R.id.lcviThumbnailImg and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
