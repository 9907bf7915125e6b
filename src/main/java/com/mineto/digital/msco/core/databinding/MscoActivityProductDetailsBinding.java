/*
 * Binds the product details layout, rooted at a LinearLayout, to final fields for its badges,
 * quantity control, price, image, remove button, title and toolbar. inflate produces the view
 * tree, and bind resolves nine children by id in declaration order, then wraps the root itself as
 * apdRootLyt. The first missing id aborts with a NullPointerException that names it, so a returned
 * binding always has every field set.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;
import com.mineto.digital.msco.core.views.list_items.BadgesLayout;
import com.mineto.digital.msco.core.views.list_items.PriceLayout;
import com.mineto.digital.msco.core.views.quantity.QuantityButton;

public final class MscoActivityProductDetailsBinding implements ViewBinding {
    @NonNull
    public final BadgesLayout apdBadgeLyt;

    @NonNull
    public final QuantityButton apdCartQuantityLyt;

    @NonNull
    public final ConstraintLayout apdContentLyt;

    @NonNull
    public final ConstraintLayout apdImageLyt;

    @NonNull
    public final PriceLayout apdPriceLyt;

    @NonNull
    public final AppCompatImageView apdProductImg;

    @NonNull
    public final AppCompatButton apdRemoveBtn;

    @NonNull
    public final LinearLayout apdRootLyt;

    @NonNull
    public final AppCompatTextView apdTitleTxt;

    @NonNull
    public final Toolbar apdToolbar;

    /**
     * Backs getRoot and is the same object as apdRootLyt.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after every view has been resolved.
     */
    private MscoActivityProductDetailsBinding(
        @NonNull LinearLayout rootView, @NonNull BadgesLayout apdBadgeLyt,
        @NonNull QuantityButton apdCartQuantityLyt, @NonNull ConstraintLayout apdContentLyt,
        @NonNull ConstraintLayout apdImageLyt, @NonNull PriceLayout apdPriceLyt,
        @NonNull AppCompatImageView apdProductImg, @NonNull AppCompatButton apdRemoveBtn,
        @NonNull LinearLayout apdRootLyt, @NonNull AppCompatTextView apdTitleTxt,
        @NonNull Toolbar apdToolbar) {
        this.rootView = rootView;
        this.apdBadgeLyt = apdBadgeLyt;
        this.apdCartQuantityLyt = apdCartQuantityLyt;
        this.apdContentLyt = apdContentLyt;
        this.apdImageLyt = apdImageLyt;
        this.apdPriceLyt = apdPriceLyt;
        this.apdProductImg = apdProductImg;
        this.apdRemoveBtn = apdRemoveBtn;
        this.apdRootLyt = apdRootLyt;
        this.apdTitleTxt = apdTitleTxt;
        this.apdToolbar = apdToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MscoActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MscoActivityProductDetailsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, which bind needs; attaching follows by hand.
        View root = inflater.inflate(R.layout.msco_activity_product_details, parent, false);
        // Passing true with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MscoActivityProductDetailsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id
        int id;
        missingId: {
            // Each id is stored in the shared id variable before its lookup, so a break leaves the
            // failing id behind for the error message.
            id = R.id.apdBadgeLyt;
            // The generic lookup is cast to the declared type on assignment. A view with this id
            // but of another class therefore throws ClassCastException instead of breaking out.
            BadgesLayout apdBadgeLyt = ViewBindings.findChildViewById(rootView, id);
            if (apdBadgeLyt == null) {
                break missingId;
            }

            id = R.id.apdCartQuantityLyt;
            QuantityButton apdCartQuantityLyt = ViewBindings.findChildViewById(rootView, id);
            if (apdCartQuantityLyt == null) {
                break missingId;
            }

            id = R.id.apdContentLyt;
            ConstraintLayout apdContentLyt = ViewBindings.findChildViewById(rootView, id);
            if (apdContentLyt == null) {
                break missingId;
            }

            id = R.id.apdImageLyt;
            ConstraintLayout apdImageLyt = ViewBindings.findChildViewById(rootView, id);
            if (apdImageLyt == null) {
                break missingId;
            }

            id = R.id.apdPriceLyt;
            PriceLayout apdPriceLyt = ViewBindings.findChildViewById(rootView, id);
            if (apdPriceLyt == null) {
                break missingId;
            }

            id = R.id.apdProductImg;
            AppCompatImageView apdProductImg = ViewBindings.findChildViewById(rootView, id);
            if (apdProductImg == null) {
                break missingId;
            }

            id = R.id.apdRemoveBtn;
            AppCompatButton apdRemoveBtn = ViewBindings.findChildViewById(rootView, id);
            if (apdRemoveBtn == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, in field order between the remove button
            // and the title. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout apdRootLyt = (LinearLayout) rootView;

            id = R.id.apdTitleTxt;
            AppCompatTextView apdTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (apdTitleTxt == null) {
                break missingId;
            }

            id = R.id.apdToolbar;
            Toolbar apdToolbar = ViewBindings.findChildViewById(rootView, id);
            if (apdToolbar == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views; the root is passed as both
            // rootView and apdRootLyt.
            return new MscoActivityProductDetailsBinding((LinearLayout) rootView, apdBadgeLyt,
                    apdCartQuantityLyt, apdContentLyt, apdImageLyt, apdPriceLyt, apdProductImg,
                    apdRemoveBtn, apdRootLyt, apdTitleTxt, apdToolbar);
        }
        // For example, with the badge and quantity views present but apdContentLyt absent, id
        // still holds apdContentLyt's id, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
