package com.karumi.dexter.listener;

import snackbar.ActionClickListener;
import snackbar.BarCallback;
import snackbar.SnackbarCallback;
import snackbar.SnackbarRecord;
import snackbar.TransientBar;

import snackbarmanager.SnackbarManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Shows a bar on the nearest CoordinatorLayout above the given view, or on a FrameLayout fallback,
 * and queues it with the shared manager.
 */
public class SnackbarUtils {
    /**
     * A null actionText or listener leaves the action view untouched; an empty actionText hides
     * the action.
     */
    public static void show(View view, String message, int duration, String actionText,
                            View.OnClickListener onClickListener,
                            SnackbarCallback callback) {


        ViewGroup rootView = null;
        // Walks up the hierarchy; the last FrameLayout seen stays as fallback until a
        // CoordinatorLayout or the content view ends the walk.
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                rootView = (ViewGroup) view;
                break;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    rootView = (ViewGroup) view;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    rootView = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // Reached when neither a CoordinatorLayout nor any FrameLayout lies between the view and
        // the top.
        if (rootView == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = rootView.getContext();

        final LayoutInflater inflater = LayoutInflater.from(context);

        // Layout resources we need to inflate for the snackbar
        final @LayoutRes int snackbarLayoutId;
        final @LayoutRes int contentLayoutId;

        // Both style attributes must resolve; -1 marks an unset attribute.
        final TypedArray attributes = context.obtainStyledAttributes(TransientBar.ATTRS);
        snackbarLayoutId = attributes.getResourceId(0, -1);
        contentLayoutId = attributes.getResourceId(1, -1);
        // TypedArray must be recycled after reading; the ids are already copied into locals.
        attributes.recycle();

        final @LayoutRes int layoutId;
        final boolean hasCustomComponent = snackbarLayoutId != -1 && contentLayoutId != -1;
        // The layout depends on whether both style attributes are set
        if (hasCustomComponent) {
            layoutId = 2131559158;
        } else {
            layoutId = 2131558731;
        }

        final SnackbarContentLayout snackbarLayout = (SnackbarContentLayout) inflater.inflate(layoutId, rootView, false);
        final TransientBar mSnackbar = new TransientBar(context, rootView, snackbarLayout, snackbarLayout);


        // Reads the content back through the bar's container, so the layout must end up as its
        // first child.
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) mSnackbar.container.getChildAt(0);
        final TextView tv = contentLayout.getMessageView();
        tv.setText(message);

        mSnackbar.duration = duration;

        // With both set, the action's visibility, listener and hasAction flag are kept in step;
        // hasAction later widens the accessibility timeout.
        if (actionText != null && onClickListener != null) {
            final Button actionView = ((SnackbarContentLayout) mSnackbar.container.getChildAt(0)).getActionView();
            if (TextUtils.isEmpty(actionText)) {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                mSnackbar.hasAction = false;
            } else {
                mSnackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new ActionClickListener(0, mSnackbar, onClickListener));
            }
        }

        // The caller's callback hears when the bar is shown and dismissed
        if (callback != null) {
            mSnackbar.addCallback(callback);
        }

        // Show the snackbar
        final SnackbarManager snackbarManager = SnackbarManager.getInstance();
        int mDuration = mSnackbar.duration;
        // Indefinite bars skip the accessibility adjustment, since there is no timeout to extend.
        if (mDuration != Snackbar.LENGTH_INDEFINITE) {
            final int originalDuration = mDuration;
            // If touch exploration is enabled override duration to give people chance to interact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mDuration = mSnackbar.accessibilityManager.getRecommendedTimeoutMillis(originalDuration,
                        (mSnackbar.hasAction
                                ? AccessibilityManager.FLAG_CONTENT_CONTROLS
                                : 0)
                                | AccessibilityManager.FLAG_CONTENT_ICONS
                                | AccessibilityManager.FLAG_CONTENT_TEXT);
            } else if (mSnackbar.hasAction && mSnackbar.accessibilityManager.isTouchExplorationEnabled()) {
                mDuration = Snackbar.LENGTH_INDEFINITE;
            }
        }
        final BarCallback managerCallback = mSnackbar.managerCallback;
        // All record changes happen under the manager's lock so the current and next record stay
        // consistent with the scheduled timeouts.
        synchronized (snackbarManager.lock) {
            if (snackbarManager.isCurrent(managerCallback)) {
                // The bar is already being shown. We'll just update the duration
                SnackbarRecord currentRecord = (SnackbarRecord) snackbarManager.currentRecord;
                currentRecord.duration = mDuration;

                // Re-schedule its timeout
                ((Handler) snackbarManager.handler).removeCallbacksAndMessages(currentRecord);
                snackbarManager.scheduleTimeoutLocked((SnackbarRecord) snackbarManager.currentRecord);
            } else {
                SnackbarRecord nextRecord = (SnackbarRecord) snackbarManager.nextRecord;
                // Compares callbacks by identity so a repeat show of the same bar updates its
                // queued record instead of adding a second one.
                if (nextRecord != null && managerCallback != null && nextRecord.callback.get() == managerCallback) {
                    ((SnackbarRecord) snackbarManager.nextRecord).duration = mDuration;
                } else {
                    // Else, we need to create a new record and queue it
                    snackbarManager.nextRecord = new SnackbarRecord(mDuration, managerCallback);
                }

                // If we currently have a Snackbar, try and cancel it and wait for it to be dismissed
                SnackbarRecord currentRecord = (SnackbarRecord) snackbarManager.currentRecord;
                // If a current bar is being cancelled, the next record shows after its dismissal;
                // otherwise it shows right away.
                if (currentRecord == null || !snackbarManager.cancelRecord(currentRecord,
                        4 /* BaseCallback.DISMISS_EVENT_CONSECUTIVE */)) {
                    // Clear out the current snackbar
                    snackbarManager.currentRecord = null;
                    // Otherwise, just show it now
                    snackbarManager.showNextRecordLocked();
                }
            }
        }
    }
}
