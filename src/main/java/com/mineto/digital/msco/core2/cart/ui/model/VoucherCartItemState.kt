/*
 * Row model for a voucher: id and title, plus optional redacted id and thumbnail.
 */
package com.mineto.digital.msco.core2.cart.ui.model

data class VoucherCartItemState(
    val id: String,
    val title: String,
    val redactedId: String?,
    val thumbnailImageUri: String?
)
