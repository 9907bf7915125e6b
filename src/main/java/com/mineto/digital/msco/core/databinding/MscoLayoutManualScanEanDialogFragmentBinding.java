/*
 * Holds typed references to the thirteen views of the manual EAN entry dialog layout, rooted at a
 * FrameLayout. Unlike the bindings that require a parent, inflate here inflates a standalone tree,
 * optionally adds it to a parent, and binds against the new root, so getRoot returns the inflated
 * FrameLayout itself. bind checks every view in a fixed order, sorted by id name, and stops at the
 * first one it cannot find, naming its resource in the exception. A returned binding therefore has
 * no null fields.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.StyleableLoadingButton;

public final class MscoLayoutManualScanEanDialogFragmentBinding {
  /**
   * Typed as FrameLayout, so bind casts the passed root and fails with ClassCastException when the
   * layout's top view is any other class.
   */
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so its lookup needs no cast and any view class carrying this id is
   * accepted.
   */
  public final View backgroundProtectionView;

  public final AppCompatImageButton closeButton;

  public final ConstraintLayout contentContainer;

  public final TextInputEditText eanInputEditText;

  public final TextView eanInputMessageText;

  public final TextView eanInputTitleText;

  public final LottieAnimationView manualEanInputAnimation;

  /**
   * Also a plain View, so only its presence is checked.
   */
  public final View manualEanInputBackground;

  public final LinearLayout manualEanInputContent;

  public final LinearLayout productPreviewContainer;

  public final ImageView productPreviewImage;

  public final TextView productPreviewText;

  /**
   * A project view class that bind casts to, so the layout must use this class for the
   * submitButton id.
   */
  public final StyleableLoadingButton submitButton;

  private MscoLayoutManualScanEanDialogFragmentBinding(FrameLayout rootView,
      View backgroundProtectionView, AppCompatImageButton closeButton,
      ConstraintLayout contentContainer, TextInputEditText eanInputEditText,
      TextView eanInputMessageText, TextView eanInputTitleText,
      LottieAnimationView manualEanInputAnimation, View manualEanInputBackground,
      LinearLayout manualEanInputContent, LinearLayout productPreviewContainer,
      ImageView productPreviewImage, TextView productPreviewText, StyleableLoadingButton submitButton) {
    this.rootView = rootView;
    this.backgroundProtectionView = backgroundProtectionView;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.eanInputEditText = eanInputEditText;
    this.eanInputMessageText = eanInputMessageText;
    this.eanInputTitleText = eanInputTitleText;
    this.manualEanInputAnimation = manualEanInputAnimation;
    this.manualEanInputBackground = manualEanInputBackground;
    this.manualEanInputContent = manualEanInputContent;
    this.productPreviewContainer = productPreviewContainer;
    this.productPreviewImage = productPreviewImage;
    this.productPreviewText = productPreviewText;
    this.submitButton = submitButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller must add getRoot to a
   * container itself.
   */
  public static MscoLayoutManualScanEanDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MscoLayoutManualScanEanDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately
    // below, so the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.msco_layout_manual_scan_ean_dialog_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MscoLayoutManualScanEanDialogFragmentBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.backgroundProtectionView;
      // Example: a layout lacking backgroundProtectionView ends here at the first check, and the
      // message names that id even if later views are also missing.
      View backgroundProtectionView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProtectionView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.eanInputEditText;
      TextInputEditText eanInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (eanInputEditText == null) {
        break missingId;
      }

      id = R.id.eanInputMessageText;
      TextView eanInputMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eanInputMessageText == null) {
        break missingId;
      }

      id = R.id.eanInputTitleText;
      TextView eanInputTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eanInputTitleText == null) {
        break missingId;
      }

      id = R.id.manualEanInputAnimation;
      // LottieAnimationView comes from the Lottie library; a view with this id of any other class
      // makes the cast throw.
      LottieAnimationView manualEanInputAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (manualEanInputAnimation == null) {
        break missingId;
      }

      id = R.id.manualEanInputBackground;
      View manualEanInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (manualEanInputBackground == null) {
        break missingId;
      }

      id = R.id.manualEanInputContent;
      LinearLayout manualEanInputContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (manualEanInputContent == null) {
        break missingId;
      }

      id = R.id.productPreviewContainer;
      LinearLayout productPreviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (productPreviewContainer == null) {
        break missingId;
      }

      id = R.id.productPreviewImage;
      ImageView productPreviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productPreviewImage == null) {
        break missingId;
      }

      id = R.id.productPreviewText;
      TextView productPreviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (productPreviewText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      StyleableLoadingButton submitButton = (StyleableLoadingButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new MscoLayoutManualScanEanDialogFragmentBinding((FrameLayout) rootView,
          backgroundProtectionView, closeButton, contentContainer, eanInputEditText,
          eanInputMessageText, eanInputTitleText, manualEanInputAnimation,
          manualEanInputBackground, manualEanInputContent, productPreviewContainer,
          productPreviewImage, productPreviewText, submitButton);
    }
    // getResourceName gives the full package:type/name form for the id that stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
