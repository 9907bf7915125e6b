/*
 * Holds typed references to an icon, a message text and a retry button inside a ConstraintLayout
 * root, so callers can reach them without repeated lookups. The inflate methods load the layout
 * and hand its root to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first one it cannot find, so any instance it returns has all three fields set.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoLayoutActivityPropertiesReadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIconImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final Button retryButton;

  private MscoLayoutActivityPropertiesReadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIconImageView, @NonNull TextView errorMessageTextView,
      @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorIconImageView = errorIconImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MscoLayoutActivityPropertiesReadErrorBinding bind(@NonNull View rootView) {
    // id always holds the id searched for last, so after a break it names the view that was
    // absent. For example, if the message view is missing, the icon was already found, the retry
    // button is never searched, and the exception names the message view's resource.
    int id;
    missingId: {
      id = R.id.errorIconImageView;
      ImageView errorIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIconImageView == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      TextView errorMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Casting the root requires the given view to be a ConstraintLayout; a root of any other
      // type fails here with ClassCastException, even though every child was found.
      return new MscoLayoutActivityPropertiesReadErrorBinding((ConstraintLayout) rootView,
          errorIconImageView, errorMessageTextView, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MscoLayoutActivityPropertiesReadErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MscoLayoutActivityPropertiesReadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so parent only lends layout parameters and
    // may be null; the view is added below only on request, which means attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.msco_layout_activity_properties_read_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
