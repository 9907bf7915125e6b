/*
 * Payment screen state that carries a UiError for display.
 */
package com.mineto.digital.msco.core2.payment.ui.model

import com.mineto.digital.msco.util.network.response.UiError

data class PaymentErrorState(
    val uiError: UiError
) : PaymentScreenState()
