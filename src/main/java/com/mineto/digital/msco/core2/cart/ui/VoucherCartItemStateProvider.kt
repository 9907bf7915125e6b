/*
 * Supplies three sample voucher states for previews: one with a masked identifier, one without,
 * and one with a long title to check wrapping. Each instance draws fresh random UUIDs for the ids,
 * and every thumbnail is null, so the row shows its fallback icon.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.mineto.digital.msco.core2.cart.ui.model.VoucherCartItemState
import java.util.UUID

internal class VoucherCartItemStateProvider :
    PreviewParameterProvider<VoucherCartItemState> {
    /**
     * asSequence adapts the array to the Sequence type that PreviewParameterProvider.values
     * declares.
     */
    override val values = arrayOf(
        VoucherCartItemState(
            id = UUID.randomUUID().toString(),
            title = "Mitarbeiterkarte",
            redactedId = "*** *** 1234",
            thumbnailImageUri = null,
        ),
        VoucherCartItemState(
            id = UUID.randomUUID().toString(),
            title = "Nordmarkt Treuepunkte",
            redactedId = null,
            thumbnailImageUri = null,
        ),
        VoucherCartItemState(
            id = UUID.randomUUID().toString(),
            title = "Nordmarkt Aktionsgutschein mit einem sehr langem Namen",
            redactedId = null,
            thumbnailImageUri = null,
        ),
    ).asSequence()
}
