/*
 * Sealed base for the payment screen states, so a when over them can cover every subtype.
 */
package com.mineto.digital.msco.core2.payment.ui.model

sealed class PaymentScreenState
