/*
 * Defines singleton subclasses of PaymentActionResponse, without data, for kotlinx.serialization.
 * Each @SerialName string must match the JSON value exactly, including its case, for decoding to
 * pick that object.
 */
package com.mineto.digital.msco.core2.network.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The steps of a payment other than SHOW_SUCCESS, chosen by the JSON "currentAction" value.

@Serializable
@SerialName("WAIT_FOR_CASH_REGISTER_HANDOVER")
internal object WaitForCashRegisterHandoverResponse : PaymentActionResponse()

/**
 * Internal, like the others, so these types are not visible outside the module.
 */
@Serializable
@SerialName("WAIT_FOR_PAYMENT_CONFIRMATION")
internal object WaitForPaymentConfirmationResponse : PaymentActionResponse()

@Serializable
@SerialName("CUSTOMER_IS_IN_SPOT_CHECK")
internal object CustomerIsInSpotCheckResponse : PaymentActionResponse()

@Serializable
@SerialName("SPOT_CHECK_SUCCESS")
internal object SpotCheckSuccessResponse : PaymentActionResponse()

@Serializable
@SerialName("SPOT_CHECK_FAILED")
internal object SpotCheckFailedResponse : PaymentActionResponse()

@Serializable
@SerialName("PAYMENT_CANCELED")
internal object PaymentCanceledResponse : PaymentActionResponse()

@Serializable
@SerialName("PAYMENT_ERROR")
internal object PaymentErrorResponse : PaymentActionResponse()
