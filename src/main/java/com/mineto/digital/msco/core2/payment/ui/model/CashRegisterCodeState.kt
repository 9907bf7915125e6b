/*
 * Payment screen state with code content, a cash register hint and a close-button flag.
 */
package com.mineto.digital.msco.core2.payment.ui.model

data class CashRegisterCodeState(
    val codeContent: String,
    val cashRegisterHint: CashRegisterHint,
    val showCloseButton: Boolean,
) : PaymentScreenState()
