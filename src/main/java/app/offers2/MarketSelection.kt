/*
 * A navigation event for market selection that carries an optional brochure id.
 */
package app.offers2

internal  data class MarketSelection(val brochureId: String?) : NavigationEvent
