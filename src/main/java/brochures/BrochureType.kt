package brochures

/** What a brochure item links to: an offer or a coupon. */
enum class BrochureType { Offer, Coupon }
