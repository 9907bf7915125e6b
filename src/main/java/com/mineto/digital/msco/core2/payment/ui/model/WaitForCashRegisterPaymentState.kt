package com.mineto.digital.msco.core2.payment.ui.model

/**
 * The cart was handed over to the cash register, which now waits for the payment.
 */
object WaitForCashRegisterPaymentState : PaymentScreenState()
