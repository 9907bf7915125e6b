/*
 * Binds the cart promotions layout, rooted at a CoordinatorLayout, to a RecyclerView field and a
 * Toolbar field. inflate builds the view tree and hands it to bind, which checks that both
 * children exist before constructing the binding.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoActivityCartPromotionsBinding implements ViewBinding {

    @NonNull public final RecyclerView acpPromotionRv;

    @NonNull
    public final Toolbar acpToolbar;

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Private, so the only path to an instance is through bind's checks.
     */
    private MscoActivityCartPromotionsBinding(
        @NonNull CoordinatorLayout rootView, @NonNull RecyclerView acpPromotionRv,
        @NonNull Toolbar acpToolbar) {
        this.rootView = rootView;
        this.acpPromotionRv = acpPromotionRv;
        this.acpToolbar = acpToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MscoActivityCartPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MscoActivityCartPromotionsBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes layout parameters; attaching is done by hand so bind receives
        // the inflated root.
        View root = inflater.inflate(R.layout.msco_activity_cart_promotions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MscoActivityCartPromotionsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id
        int id;
        missingId: {
            // The list is looked up before the toolbar, so when both are absent the error names
            // acpPromotionRv.
            id = R.id.acpPromotionRv;
            RecyclerView acpPromotionRv = ViewBindings.findChildViewById(rootView, id);
            if (acpPromotionRv == null) {
                break missingId;
            }

            id = R.id.acpToolbar;
            Toolbar acpToolbar = ViewBindings.findChildViewById(rootView, id);
            if (acpToolbar == null) {
                break missingId;
            }

            // The cast expects a CoordinatorLayout root; any other root type throws
            // ClassCastException here.
            return new MscoActivityCartPromotionsBinding((CoordinatorLayout) rootView, acpPromotionRv,
                    acpToolbar);
        }
        // Reached only through a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
