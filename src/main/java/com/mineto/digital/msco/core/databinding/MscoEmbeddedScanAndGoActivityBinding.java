/*
 * Binds the msco_embedded_scan_and_go_activity layout. bind finds the back button and the cart
 * button under the given root, treats the root itself as rootConstraintLayout, and returns them in
 * an immutable holder. If either button is absent, it throws with the missing view's resource
 * name. The inflate overloads build the layout and delegate to bind.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.cart.CartButton;
import com.mineto.digital.msco.util.view.IconButton;

public final class MscoEmbeddedScanAndGoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconButton backButton;

  @NonNull
  public final CartButton cartButton;

  /**
   * Always the same object as the root returned by getRoot, since bind fills both from the one
   * cast root view.
   */
  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  private MscoEmbeddedScanAndGoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButton backButton, @NonNull CartButton cartButton,
      @NonNull ConstraintLayout rootConstraintLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cartButton = cartButton;
    this.rootConstraintLayout = rootConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoEmbeddedScanAndGoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Example: if backButton is found but cartButton is not, id still holds R.id.cartButton at the
    // break, so the message names cartButton.
    missingId: {
      id = R.id.backButton;
      IconButton backButton = (IconButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cartButton;
      CartButton cartButton = (CartButton) ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // No lookup and no null check: the root was passed in, so only a wrong type can fail here,
      // with ClassCastException.
      ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

      return new MscoEmbeddedScanAndGoActivityBinding((ConstraintLayout) rootView, backButton,
          cartButton, rootConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoEmbeddedScanAndGoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoEmbeddedScanAndGoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root layout itself reaches bind; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.msco_embedded_scan_and_go_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
