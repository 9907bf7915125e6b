/*
 * Holds three dp paddings for the prize card in one object.
 */
package app.ui.theme

import androidx.compose.ui.unit.dp

/** Paddings of the raffle's prize card. */
object Dimens {
    val cardPadding = 16.dp
    val titleTopPadding = 24.dp
    val subtitleTopPadding = 8.dp
}
