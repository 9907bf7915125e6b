/*
 * Binds the product chooser layout: a ConstraintLayout root holding a title, subtitle, product
 * RecyclerView, add-to-cart and cancel buttons, two dividers and an inner content container.
 * inflate creates the root detached, optionally adds it to a parent, and passes it to bind, which
 * resolves all eight children by id. Either every reference is set or bind throws, naming the
 * first missing id, so a returned binding never holds a null child.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutProductChooserBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addToCartButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageButton cancelButton;

  /**
   * A nested ConstraintLayout found by id. It is a different object from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout contentContainerLayout;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final View topDivider;

  private MscoLayoutProductChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addToCartButton, @NonNull View bottomDivider,
      @NonNull AppCompatImageButton cancelButton,
      @NonNull ConstraintLayout contentContainerLayout,
      @NonNull RecyclerView productsRecyclerView, @NonNull AppCompatTextView subtitleTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.addToCartButton = addToCartButton;
    this.bottomDivider = bottomDivider;
    this.cancelButton = cancelButton;
    this.contentContainerLayout = contentContainerLayout;
    this.productsRecyclerView = productsRecyclerView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.topDivider = topDivider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutProductChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout parameters from,
    // and the view is not attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutProductChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is the explicit addView below, which
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.msco_layout_product_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MscoLayoutProductChooserBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.addToCartButton;
      AppCompatButton addToCartButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      // Typed as a plain View, so any view class carrying this id is accepted; only its absence
      // fails.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatImageButton cancelButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentContainerLayout;
      ConstraintLayout contentContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainerLayout == null) {
        break missingId;
      }

      id = R.id.productsRecyclerView;
      RecyclerView productsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // rootView is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout but contains every id fails here with ClassCastException.
      return new MscoLayoutProductChooserBinding((ConstraintLayout) rootView, addToCartButton,
          bottomDivider, cancelButton, contentContainerLayout, productsRecyclerView,
          subtitleTextView, titleTextView, topDivider);
    }
    // Ids are checked in the order written. If subtitleTextView and topDivider are both missing,
    // only subtitleTextView is named; adding it and binding again would then report topDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
