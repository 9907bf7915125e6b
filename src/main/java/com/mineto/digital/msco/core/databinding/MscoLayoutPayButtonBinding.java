/*
 * Binds the pay-button layout, exposing its progress bar and rate-limited pay button. inflate adds
 * the layout's content straight into the given parent and then binds that parent. As a result,
 * getRoot returns the caller's container rather than a newly created view.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.util.view.RateLimitedButton;

public final class MscoLayoutPayButtonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RateLimitedButton payNowButton;

  private MscoLayoutPayButtonBinding(@NonNull View rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull RateLimitedButton payNowButton) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.payNowButton = payNowButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check fails fast with the message "parent" before any inflation, since the
    // content can only be attached into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null.
    // bind then searches parent for the two ids.
    inflater.inflate(R.layout.msco_layout_pay_button, parent);
    return bind(parent);
  }

  @NonNull
  public static MscoLayoutPayButtonBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.payNowButton;
      RateLimitedButton payNowButton = (RateLimitedButton) ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      return new MscoLayoutPayButtonBinding(rootView, loadingProgressBar, payNowButton);
    }
    // Reports the first id not found. loadingProgressBar is checked before payNowButton, so if
    // both are absent only loadingProgressBar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
