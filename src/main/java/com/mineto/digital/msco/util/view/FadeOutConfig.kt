/*
 * Holds a fade-out on/off flag and an optional threshold from 0 to 1 inclusive.
 */
package com.mineto.digital.msco.util.view

import androidx.annotation.FloatRange

class FadeOutConfig(
    val fadeOutEnabled: Boolean,
    @FloatRange(
        from = 0.0, to = 1.0, fromInclusive = true, toInclusive = true
    ) val customFadeOutThreshold: Float? = null
)
