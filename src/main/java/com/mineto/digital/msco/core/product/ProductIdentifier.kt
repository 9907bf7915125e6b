package com.mineto.digital.msco.core.product

import java.net.URLEncoder

/**
 *  @property value - String which identifies a product, ean or product id to be exact
 *  @property type - Indicates the id type of the value String
 */
data class ProductIdentifier(val value: String, val type: ProductIdentifierType) {

    /**
     * Encodes with UTF-8 for use as a URL path segment, e.g. "a b" becomes "a+b".
     */
    val urlEncodedValue: String
        get() = URLEncoder.encode(value, "UTF-8")
}
