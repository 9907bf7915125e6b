/*
 * The two outcomes a payment activity's result is mapped to.
 */
package com.mineto.digital.msco.core2.payment

sealed class PaymentActivityIntentResult {
    data object PaymentSuccessResult : PaymentActivityIntentResult()

    data object PaymentCanceledResult : PaymentActivityIntentResult()
}
