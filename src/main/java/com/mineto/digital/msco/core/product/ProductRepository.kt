package com.mineto.digital.msco.core.product

import com.mineto.digital.msco.core.product.detail.ProductDetail
import com.mineto.digital.msco.util.resource.Resource

/**
 * A missing value becomes an empty list, not null, while status and error are kept.
 */
internal fun Resource<ProductDetail>.toList(): Resource<List<ProductDetail>> =
    Resource(status, value?.let { listOf(it) } ?: listOf(), error)
