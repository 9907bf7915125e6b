package app.catalog.model

/** Where a product shown on the detail card comes from. */
enum class ProductOrigin { Offer, Coupon }
