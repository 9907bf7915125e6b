/*
 * Payback state for a signed-in card, with optional points and feature switches.
 */
package app.coupon

data class LoggedIn(
    val cardNumber: String,
    val points: String?,
    val couponsEnabled: Boolean,
    val vouchersEnabled: Boolean
) : PaybackState
