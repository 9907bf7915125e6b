/*
 * A navigation event that opens a region's brochure, with an optional id.
 */
package app.offers2

internal  data class Brochure(val region: String, val brochureId: String?) : NavigationEvent
