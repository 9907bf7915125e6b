/*
 * Wraps a layout whose root is itself a single text view, so the one exposed field and getRoot
 * refer to the same object. bind does no child search; it only checks for null and casts the given
 * view. inflate produces the root, adds it to parent only on request, and then binds it.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mineto.digital.msco.core.R;

public final class MscoLayoutAddVoucherItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView laviRedeemVoucherTxt;

  private MscoLayoutAddVoucherItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView laviRedeemVoucherTxt) {
    this.rootView = rootView;
    this.laviRedeemVoucherTxt = laviRedeemVoucherTxt;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutAddVoucherItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because @NonNull is not enforced at runtime, and casting null
    // would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so no lookup can fail here; a root of another type fails
    // with ClassCastException instead.
    AppCompatTextView laviRedeemVoucherTxt = (AppCompatTextView) rootView;

    return new MscoLayoutAddVoucherItemBinding((AppCompatTextView) rootView,
        laviRedeemVoucherTxt);
  }

  @NonNull
  public static MscoLayoutAddVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutAddVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout parameters; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.msco_layout_add_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
