/*
 * Finds the LifecycleOwner behind a Context by walking down its chain of base contexts.
 */
package com.mineto.digital.msco.util.util;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleProviderKt {
    // Unwraps ContextWrappers, trying at most 20 times, until a LifecycleOwner is found.
    static final LifecycleOwner getLifecycleOwner(Context startContext) {
        ContextWrapper contextWrapper;
        // Bounds the walk: the owner test runs as trials counts down from 20 to 0, so at most 20
        // unwrap steps happen before null is returned.
        int trials = 20;
        Context context = startContext;
        while (true) {
            int remainingTrials = trials - 1;
            if (trials <= 0 || (context instanceof LifecycleOwner)) {
                return context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
            }
            if (context instanceof ContextWrapper) {
                contextWrapper = (ContextWrapper) context;
            } else {
                contextWrapper = null;
            }
            ContextWrapper wrapper = contextWrapper;
            Context baseContext = wrapper != null ? wrapper.getBaseContext() : null;
            // When the context is not a ContextWrapper or has no base, it stays unchanged and the
            // loop only uses up its remaining trials, ending with null. An Activity wrapped twice
            // is found on the third check.
            if (baseContext != null) {
                context = baseContext;
            }
            trials = remainingTrials;
        }
    }
}
