/*
 * Lists the fixed outcomes a cart flow can report; because the class is sealed, a when over it can
 * cover every case without an else.
 */
package com.mineto.digital.msco.core.cart

sealed class CartResult {

    data object SuccessResult : CartResult()

    data object ScanOpenResult : CartResult()

    data object CartActivityCannotHandleExitDetectedSiteEvent : CartResult()

    data object UnknownResult : CartResult()
}
