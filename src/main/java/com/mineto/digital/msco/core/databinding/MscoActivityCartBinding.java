/*
 * Binds the cart activity layout to typed, final view fields. inflate builds the view tree and
 * passes it to bind, which resolves each required child by id and constructs the binding only when
 * all of them are found. The first missing id ends the lookup with a NullPointerException naming
 * that id. The root FrameLayout appears twice, as the private rootView and as acRootLyt.
 */
package com.mineto.digital.msco.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.mineto.digital.msco.core.R;

public final class MscoActivityCartBinding implements ViewBinding {

    @NonNull
    public final RecyclerView acCartRv;

    @NonNull
    public final ConstraintLayout acContentLyt;

    @NonNull
    public final FrameLayout acEmptyLyt;

    @NonNull
    public final ConstraintLayout acFooterContainer;

    @NonNull
    public final AppCompatTextView acInfoTxt;

    /**
     * Backs getRoot and is the same object as acRootLyt.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout acRootLyt;

    @NonNull
    public final LinearLayoutCompat acSubtitleLyt;

    @NonNull
    public final AppCompatTextView acSubtitleTxt;

    @NonNull
    public final AppCompatTextView acTitleTxt;

    @NonNull
    public final Toolbar acToolbar;

    @NonNull
    public final FrameLayout acToolbarContainer;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private MscoActivityCartBinding(@NonNull FrameLayout rootView,
                                    @NonNull RecyclerView acCartRv,
                                    @NonNull ConstraintLayout acContentLyt,
                                    @NonNull FrameLayout acEmptyLyt,
                                    @NonNull ConstraintLayout acFooterContainer,
                                    @NonNull AppCompatTextView acInfoTxt,
                                    @NonNull FrameLayout acRootLyt,
                                    @NonNull LinearLayoutCompat acSubtitleLyt,
                                    @NonNull AppCompatTextView acSubtitleTxt,
                                    @NonNull AppCompatTextView acTitleTxt,
                                    @NonNull Toolbar acToolbar,
                                    @NonNull FrameLayout acToolbarContainer) {
        this.rootView = rootView;
        this.acCartRv = acCartRv;
        this.acContentLyt = acContentLyt;
        this.acEmptyLyt = acEmptyLyt;
        this.acFooterContainer = acFooterContainer;
        this.acInfoTxt = acInfoTxt;
        this.acRootLyt = acRootLyt;
        this.acSubtitleLyt = acSubtitleLyt;
        this.acSubtitleTxt = acSubtitleTxt;
        this.acTitleTxt = acTitleTxt;
        this.acToolbar = acToolbar;
        this.acToolbarContainer = acToolbarContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the view detached.
     */
    @NonNull
    public static MscoActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MscoActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false because inflate would otherwise return the parent instead of
        // the layout's root, and bind needs that root. The parent only shapes layout parameters,
        // and attaching happens by hand below.
        View root = inflater.inflate(R.layout.msco_activity_cart, parent, false);
        // Passing true with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries the required views in field order and stops at the first one missing, so a returned
     * binding always has every field set.
     */
    @NonNull
    public static MscoActivityCartBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id
        int id;
        // A break leaves this block only when a lookup returned null. On success the block
        // returns, so the code after it runs only on failure.
        missingId:
        {
            // id is reassigned before each lookup, so after a break it holds the failing id. For
            // example, if ac_info_txt is absent, the four earlier lookups succeeded and the
            // message names ac_info_txt.
            id = R.id.ac_cart_rv;
            RecyclerView acCartRv = ViewBindings.findChildViewById(rootView, id);
            if (acCartRv == null) {
                break missingId;
            }
            id = R.id.ac_content_lyt;
            ConstraintLayout acContentLyt = ViewBindings.findChildViewById(rootView, id);
            if (acContentLyt == null) {
                break missingId;
            }
            id = R.id.ac_empty_lyt;
            FrameLayout acEmptyLyt = ViewBindings.findChildViewById(rootView, id);
            if (acEmptyLyt == null) {
                break missingId;
            }
            id = R.id.ac_footer_container;
            ConstraintLayout acFooterContainer = ViewBindings.findChildViewById(rootView, id);
            if (acFooterContainer == null) {
                break missingId;
            }
            id = R.id.ac_info_txt;
            AppCompatTextView acInfoTxt = ViewBindings.findChildViewById(rootView, id);
            if (acInfoTxt == null) {
                break missingId;
            }
            // The root layout is the root view itself rather than a child, so it is cast instead
            // of looked up. A root of another type throws ClassCastException here.
            FrameLayout acRootLyt = (FrameLayout) rootView;
            id = R.id.ac_subtitle_lyt;
            LinearLayoutCompat acSubtitleLyt = ViewBindings.findChildViewById(rootView, id);
            if (acSubtitleLyt == null) {
                break missingId;
            }
            id = R.id.ac_subtitle_txt;
            AppCompatTextView acSubtitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (acSubtitleTxt == null) {
                break missingId;
            }
            id = R.id.ac_title_txt;
            AppCompatTextView acTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (acTitleTxt == null) {
                break missingId;
            }
            id = R.id.ac_toolbar;
            Toolbar acToolbar = ViewBindings.findChildViewById(rootView, id);
            if (acToolbar == null) {
                break missingId;
            }
            id = R.id.ac_toolbar_container;
            FrameLayout acToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (acToolbarContainer == null) {
                break missingId;
            }

            return new MscoActivityCartBinding((FrameLayout) rootView, acCartRv, acContentLyt, acEmptyLyt,
                    acFooterContainer, acInfoTxt, acRootLyt, acSubtitleLyt, acSubtitleTxt, acTitleTxt,
                    acToolbar, acToolbarContainer);
        }
        // Turns the numeric id into its resource name for the message. An id with no resource
        // entry would make getResourceName throw its own exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
