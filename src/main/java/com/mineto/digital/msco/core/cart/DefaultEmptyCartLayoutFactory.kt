/*
 * Default factory that builds a new DefaultEmptyCartLayout with the given context on each call.
 */
package com.mineto.digital.msco.core.cart

import android.content.Context

internal class DefaultEmptyCartLayoutFactory: EmptyCartLayoutFactory {
    override fun createEmptyCartLayout(context: Context): DefaultEmptyCartLayout {
        return DefaultEmptyCartLayout(context)
    }
}
