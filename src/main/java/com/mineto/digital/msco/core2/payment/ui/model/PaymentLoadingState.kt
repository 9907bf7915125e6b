package com.mineto.digital.msco.core2.payment.ui.model

/**
 * The payment is being set up (no transaction yet).
 */
object PaymentLoadingState : PaymentScreenState()
