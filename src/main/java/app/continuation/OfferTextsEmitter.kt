/*
 * Collects offer indices and writes the matching offer's four texts into mutable states, so
 * anything reading those states sees the new texts.
 */
package app.continuation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import offers.OfferTexts

/** Copies the texts of the offer at the emitted index into the given states. */
class OfferTextsEmitter(
    private val offers: Map<Int, OfferTexts>,
    private val primaryText: MutableState<String>,
    private val secondaryText: MutableState<String>,
    private val tertiaryText: MutableState<String>,
    private val quaternaryText: MutableState<String>,
) : FlowCollector<Int> {

    /**
     * An index with no entry in the map leaves all four states unchanged, keeping the previous
     * texts.
     */
    override suspend fun emit(value: Int): Unit {
        val offer = offers[value]
        if (offer != null) {
            primaryText.value = offer.primaryText
            secondaryText.value = offer.secondaryText
            tertiaryText.value = offer.tertiaryText
            quaternaryText.value = offer.quaternaryText
        }
    }
}
