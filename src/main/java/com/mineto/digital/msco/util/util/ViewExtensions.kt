/*
 * Assigns a generated unique ID to a view only when it has none.
 */
@file:JvmName("ViewExtensions")

package com.mineto.digital.msco.util.util

import android.view.View

fun View.generateViewIdIfNeeded() {
    if (id == View.NO_ID) {
        id = View.generateViewId()
    }
}
