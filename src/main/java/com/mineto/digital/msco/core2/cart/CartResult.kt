/*
 * Sealed set of data-free outcomes a cart screen can report, so callers branch on the case's type
 * alone.
 */
package com.mineto.digital.msco.core2.cart

import com.mineto.digital.msco.core2.ExperimentalMscoApi

@ExperimentalMscoApi
sealed class CartResult {

    data object UnknownResult : CartResult()
    data object ScanOpenResult : CartResult()
    data object CartActivityCannotHandleExitDetectedSiteEvent : CartResult()

    @ExperimentalMscoApi
    data object SuccessResult : CartResult()
}
