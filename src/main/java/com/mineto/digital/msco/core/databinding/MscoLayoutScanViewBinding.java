/*
 * Binds the views of the msco_layout_scan_view layout into one object of typed, non-null
 * references, so callers can reach each view without their own findViewById calls. inflate adds
 * the layout's views under a caller-supplied parent and hands that parent to bind. bind looks up
 * 28 required child ids one after another and builds the object only when every lookup succeeds.
 * If any id is absent, bind stops at the first missing one and throws a NullPointerException
 * naming it, so a returned binding always has every field set. The fields are final and assigned
 * once in the private constructor, so the binding holds no changing state.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each public field refers to a view found beneath the root that was passed to bind.
 */
public final class MscoLayoutScanViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent ViewGroup rather than a
   * view created by the inflation, and it is reachable only through getRoot().
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat actionButtonsParent;

  @NonNull
  public final ConstraintLayout lsvBarcodeFrame;

  @NonNull
  public final ConstraintLayout lsvBarcodeFrameContainer;

  @NonNull
  public final AppCompatImageView lsvBarcodeFrameHighlightImageView;

  @NonNull
  public final AppCompatImageView lsvBarcodeFrameImageView;

  @NonNull
  public final AppCompatImageView lsvBarcodeImageView;

  @NonNull
  public final AppCompatImageView lsvBarcodeLoadingImageView;

  /**
   * Typed as ShimmerFrameLayout from the Facebook shimmer library; bind casts the found view to
   * this type, so the layout element with this id has to be that class or a subclass, otherwise
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ShimmerFrameLayout lsvBarcodeShimmerView;

  @NonNull
  public final AppCompatImageView lsvCancelErrorButton;

  @NonNull
  public final AppCompatImageView lsvCancelLoadingButton;

  /**
   * Declared as plain View, so bind assigns the lookup result without a cast and accepts whatever
   * view class the layout uses for this id.
   */
  @NonNull
  public final View lsvDarkeningView;

  @NonNull
  public final ConstraintLayout lsvErrorLayout;

  @NonNull
  public final AppCompatTextView lsvErrorTextView;

  @NonNull
  public final AppCompatImageButton lsvFlashBtn;

  @NonNull
  public final FrameLayout lsvInfoViewContainer;

  @NonNull
  public final ProgressBar lsvLoadingPb;

  @NonNull
  public final ConstraintLayout lsvLoadingProductView;

  @NonNull
  public final FrameLayout lsvLoadingView;

  @NonNull
  public final AppCompatImageView lsvProductImageView;

  @NonNull
  public final ProgressBar lsvProductImageViewLoadingBar;

  @NonNull
  public final AppCompatTextView lsvProductTitleTextView;

  @NonNull
  public final AppCompatTextView lsvScanInfoTextView;

  /**
   * Like lsvDarkeningView, kept as a plain View, with no cast in bind.
   */
  @NonNull
  public final View lsvScanPreviewBackgroundView;

  @NonNull
  public final ConstraintLayout lsvScanPreviewContainer;

  @NonNull
  public final FrameLayout lsvScannerContentLyt;

  @NonNull
  public final AppCompatImageView lsvSquareCodeLoadingImageView;

  @NonNull
  public final FrameLayout lsvTopContainer;

  @NonNull
  public final AppCompatImageButton manualEanInputButton;

  /**
   * Takes the root followed by the 28 child views in the same order as the fields; several
   * parameters share a type (AppCompatImageView, ConstraintLayout, FrameLayout, ProgressBar,
   * AppCompatTextView, AppCompatImageButton), so passing two of them in swapped order would still
   * compile and silently bind each field to the other's view.
   */
  private MscoLayoutScanViewBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat actionButtonsParent,
      @NonNull ConstraintLayout lsvBarcodeFrame, @NonNull ConstraintLayout lsvBarcodeFrameContainer,
      @NonNull AppCompatImageView lsvBarcodeFrameHighlightImageView,
      @NonNull AppCompatImageView lsvBarcodeFrameImageView,
      @NonNull AppCompatImageView lsvBarcodeImageView,
      @NonNull AppCompatImageView lsvBarcodeLoadingImageView,
      @NonNull ShimmerFrameLayout lsvBarcodeShimmerView,
      @NonNull AppCompatImageView lsvCancelErrorButton,
      @NonNull AppCompatImageView lsvCancelLoadingButton, @NonNull View lsvDarkeningView,
      @NonNull ConstraintLayout lsvErrorLayout, @NonNull AppCompatTextView lsvErrorTextView,
      @NonNull AppCompatImageButton lsvFlashBtn, @NonNull FrameLayout lsvInfoViewContainer,
      @NonNull ProgressBar lsvLoadingPb, @NonNull ConstraintLayout lsvLoadingProductView,
      @NonNull FrameLayout lsvLoadingView, @NonNull AppCompatImageView lsvProductImageView,
      @NonNull ProgressBar lsvProductImageViewLoadingBar,
      @NonNull AppCompatTextView lsvProductTitleTextView,
      @NonNull AppCompatTextView lsvScanInfoTextView,
      @NonNull View lsvScanPreviewBackgroundView,
      @NonNull ConstraintLayout lsvScanPreviewContainer, @NonNull FrameLayout lsvScannerContentLyt,
      @NonNull AppCompatImageView lsvSquareCodeLoadingImageView,
      @NonNull FrameLayout lsvTopContainer, @NonNull AppCompatImageButton manualEanInputButton) {
    this.rootView = rootView;
    this.actionButtonsParent = actionButtonsParent;
    this.lsvBarcodeFrame = lsvBarcodeFrame;
    this.lsvBarcodeFrameContainer = lsvBarcodeFrameContainer;
    this.lsvBarcodeFrameHighlightImageView = lsvBarcodeFrameHighlightImageView;
    this.lsvBarcodeFrameImageView = lsvBarcodeFrameImageView;
    this.lsvBarcodeImageView = lsvBarcodeImageView;
    this.lsvBarcodeLoadingImageView = lsvBarcodeLoadingImageView;
    this.lsvBarcodeShimmerView = lsvBarcodeShimmerView;
    this.lsvCancelErrorButton = lsvCancelErrorButton;
    this.lsvCancelLoadingButton = lsvCancelLoadingButton;
    this.lsvDarkeningView = lsvDarkeningView;
    this.lsvErrorLayout = lsvErrorLayout;
    this.lsvErrorTextView = lsvErrorTextView;
    this.lsvFlashBtn = lsvFlashBtn;
    this.lsvInfoViewContainer = lsvInfoViewContainer;
    this.lsvLoadingPb = lsvLoadingPb;
    this.lsvLoadingProductView = lsvLoadingProductView;
    this.lsvLoadingView = lsvLoadingView;
    this.lsvProductImageView = lsvProductImageView;
    this.lsvProductImageViewLoadingBar = lsvProductImageViewLoadingBar;
    this.lsvProductTitleTextView = lsvProductTitleTextView;
    this.lsvScanInfoTextView = lsvScanInfoTextView;
    this.lsvScanPreviewBackgroundView = lsvScanPreviewBackgroundView;
    this.lsvScanPreviewContainer = lsvScanPreviewContainer;
    this.lsvScannerContentLyt = lsvScannerContentLyt;
    this.lsvSquareCodeLoadingImageView = lsvSquareCodeLoadingImageView;
    this.lsvTopContainer = lsvTopContainer;
    this.manualEanInputButton = manualEanInputButton;
  }

  /**
   * Returns the view that bind searched, which after inflate is the caller's own parent ViewGroup,
   * not a new layout root.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no variant without a parent and no attachToParent flag: the two-argument
   * LayoutInflater.inflate call attaches the inflated views to parent immediately, so parent must
   * be non-null and ends up holding this layout's content.
   */
  @NonNull
  public static MscoLayoutScanViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The value returned by inflate is not used; binding starts from parent, so the lookups cover
    // the newly attached views together with any children parent already had.
    inflater.inflate(com.mineto.digital.msco.core.R.layout.msco_layout_scan_view, parent);
    return bind(parent);
  }

  /**
   * Resolves each id with ViewBindings.findChildViewById, which searches beneath rootView, and
   * nests the null checks so control reaches the constructor only when all 28 views were found;
   * any null falls out of the nesting to the error code at the end.
   */
  @NonNull
  public static MscoLayoutScanViewBinding bind(@NonNull View rootView) {
      // Reassigned before each lookup, so when a lookup returns null and the nesting is left, it
      // still holds the id that failed; the error message relies on this.
      int id;
      // Lookups run in alphabetical order of the id names, from actionButtonsParent to
      // manualEanInputButton, and that order decides which id is reported when several are
      // missing; for example, if both lsvErrorLayout and lsvTopContainer are absent, only
      // lsvErrorLayout is named, because its check comes first.
      id = com.mineto.digital.msco.core.R.id.actionButtonsParent;
      // The cast happens before the null check; a null result casts without error, but a found
      // view of another class throws ClassCastException here.
      LinearLayoutCompat actionButtonsParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsParent != null) {
        id = com.mineto.digital.msco.core.R.id.lsvBarcodeFrame;
        ConstraintLayout lsvBarcodeFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (lsvBarcodeFrame != null) {
          id = com.mineto.digital.msco.core.R.id.lsvBarcodeFrameContainer;
          ConstraintLayout lsvBarcodeFrameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
          if (lsvBarcodeFrameContainer != null) {
            id = com.mineto.digital.msco.core.R.id.lsvBarcodeFrameHighlightImageView;
            AppCompatImageView lsvBarcodeFrameHighlightImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (lsvBarcodeFrameHighlightImageView != null) {
              id = com.mineto.digital.msco.core.R.id.lsvBarcodeFrameImageView;
              AppCompatImageView lsvBarcodeFrameImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
              if (lsvBarcodeFrameImageView != null) {
                id = com.mineto.digital.msco.core.R.id.lsvBarcodeImageView;
                AppCompatImageView lsvBarcodeImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (lsvBarcodeImageView != null) {
                  id = com.mineto.digital.msco.core.R.id.lsvBarcodeLoadingImageView;
                  AppCompatImageView lsvBarcodeLoadingImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                  if (lsvBarcodeLoadingImageView != null) {
                    id = com.mineto.digital.msco.core.R.id.lsvBarcodeShimmerView;
                    ShimmerFrameLayout lsvBarcodeShimmerView = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (lsvBarcodeShimmerView != null) {
                      id = com.mineto.digital.msco.core.R.id.lsvCancelErrorButton;
                      AppCompatImageView lsvCancelErrorButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                      if (lsvCancelErrorButton != null) {
                        id = com.mineto.digital.msco.core.R.id.lsvCancelLoadingButton;
                        AppCompatImageView lsvCancelLoadingButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (lsvCancelLoadingButton != null) {
                          id = com.mineto.digital.msco.core.R.id.lsvDarkeningView;
                          // No cast here, matching the plain View field.
                          View lsvDarkeningView = ViewBindings.findChildViewById(rootView, id);
                          if (lsvDarkeningView != null) {
                            id = com.mineto.digital.msco.core.R.id.lsvErrorLayout;
                            ConstraintLayout lsvErrorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (lsvErrorLayout != null) {
                              id = com.mineto.digital.msco.core.R.id.lsvErrorTextView;
                              AppCompatTextView lsvErrorTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                              if (lsvErrorTextView != null) {
                                id = com.mineto.digital.msco.core.R.id.lsvFlashBtn;
                                AppCompatImageButton lsvFlashBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (lsvFlashBtn != null) {
                                  id = com.mineto.digital.msco.core.R.id.lsvInfoViewContainer;
                                  FrameLayout lsvInfoViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                  if (lsvInfoViewContainer != null) {
                                    id = com.mineto.digital.msco.core.R.id.lsvLoadingPb;
                                    ProgressBar lsvLoadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (lsvLoadingPb != null) {
                                      id = com.mineto.digital.msco.core.R.id.lsvLoadingProductView;
                                      ConstraintLayout lsvLoadingProductView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                      if (lsvLoadingProductView != null) {
                                        id = com.mineto.digital.msco.core.R.id.lsvLoadingView;
                                        FrameLayout lsvLoadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (lsvLoadingView != null) {
                                          id = com.mineto.digital.msco.core.R.id.lsvProductImageView;
                                          AppCompatImageView lsvProductImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                          if (lsvProductImageView != null) {
                                            id = com.mineto.digital.msco.core.R.id.lsvProductImageViewLoadingBar;
                                            ProgressBar lsvProductImageViewLoadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                            if (lsvProductImageViewLoadingBar != null) {
                                              id = com.mineto.digital.msco.core.R.id.lsvProductTitleTextView;
                                              AppCompatTextView lsvProductTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                              if (lsvProductTitleTextView != null) {
                                                id = com.mineto.digital.msco.core.R.id.lsvScanInfoTextView;
                                                AppCompatTextView lsvScanInfoTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (lsvScanInfoTextView != null) {
                                                  id = com.mineto.digital.msco.core.R.id.lsvScanPreviewBackgroundView;
                                                  View lsvScanPreviewBackgroundView = ViewBindings.findChildViewById(rootView, id);
                                                  if (lsvScanPreviewBackgroundView != null) {
                                                    id = com.mineto.digital.msco.core.R.id.lsvScanPreviewContainer;
                                                    ConstraintLayout lsvScanPreviewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (lsvScanPreviewContainer != null) {
                                                      id = com.mineto.digital.msco.core.R.id.lsvScannerContentLyt;
                                                      FrameLayout lsvScannerContentLyt = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                      if (lsvScannerContentLyt != null) {
                                                        id = com.mineto.digital.msco.core.R.id.lsvSquareCodeLoadingImageView;
                                                        AppCompatImageView lsvSquareCodeLoadingImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (lsvSquareCodeLoadingImageView != null) {
                                                          id = com.mineto.digital.msco.core.R.id.lsvTopContainer;
                                                          FrameLayout lsvTopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                          if (lsvTopContainer != null) {
                                                            id = com.mineto.digital.msco.core.R.id.manualEanInputButton;
                                                            // Last of the 28 lookups; if it fails, id still
                                                            // holds R.id.manualEanInputButton and that name
                                                            // appears in the exception.
                                                            AppCompatImageButton manualEanInputButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (manualEanInputButton != null) {
                                                              // Arguments follow the constructor's parameter order
                                                              // exactly; adding a view means adding a field, a
                                                              // constructor parameter, a lookup with its own null
                                                              // check at the matching nesting depth, and an
                                                              // argument here in the same position.
                                                              return new MscoLayoutScanViewBinding(rootView, actionButtonsParent, lsvBarcodeFrame, lsvBarcodeFrameContainer, lsvBarcodeFrameHighlightImageView, lsvBarcodeFrameImageView, lsvBarcodeImageView, lsvBarcodeLoadingImageView, lsvBarcodeShimmerView, lsvCancelErrorButton, lsvCancelLoadingButton, lsvDarkeningView, lsvErrorLayout, lsvErrorTextView, lsvFlashBtn, lsvInfoViewContainer, lsvLoadingPb, lsvLoadingProductView, lsvLoadingView, lsvProductImageView, lsvProductImageViewLoadingBar, lsvProductTitleTextView, lsvScanInfoTextView, lsvScanPreviewBackgroundView, lsvScanPreviewContainer, lsvScannerContentLyt, lsvSquareCodeLoadingImageView, lsvTopContainer, manualEanInputButton);
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when some lookup returned null. getResourceName turns the failed integer id
      // into its full resource name of the form package:id/name, so the message identifies the
      // view by its id name, for example ending in id/lsvFlashBtn when that lookup was the first
      // to fail.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException is thrown instead of returning null, so callers never receive a
      // partly filled binding; concat builds the message from the fixed prefix and the resource
      // name.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
