/*
 * Models whether a voucher can be redeemed; the not-redeemable case carries its reason.
 */
package com.mineto.digital.msco.core.voucher

import java.io.Serializable

sealed class VoucherRedeemableState : Serializable {

    object Redeemable : VoucherRedeemableState()

    data class NotRedeemable(val reason: NotRedeemableReason) : VoucherRedeemableState()

}
