package app.catalog.model

/** One price line of an offer, already formatted, e.g. "1,99 €". */
data class OfferPrice(val text: String)
