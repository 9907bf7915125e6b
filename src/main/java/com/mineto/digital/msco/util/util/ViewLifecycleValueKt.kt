/*
 * Creates a ViewLifecycleValue for this fragment, for use as a property delegate.
 */
@file:JvmName("ViewLifecycleValueKt")

package com.mineto.digital.msco.util.util

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.viewLifecycleValues(): ViewLifecycleValue<T> {
    return ViewLifecycleValue(this)
}
