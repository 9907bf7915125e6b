/*
 * Converts a FirestoreBrochureItem into a BrochureItem by copying plain fields and passing the
 * image to ImageMapper and the validity range to FirestoreMapper. It keeps no state between calls,
 * so one instance can map any number of items.
 */
package de.tellanex.core.brochure.android

import app.brochure.BrochureItem
import app.brochure.BrochureMeta
import brochures.BrochureType
import images.ImageMapper
import app.continuation.FirestoreMapper

internal class BrochureItemMapper(
    private val dateRangeMapper: FirestoreMapper,
    private val imageMapper: ImageMapper
) {
    fun toBrochureItem(firestoreItem: FirestoreBrochureItem): BrochureItem {
        return BrochureItem(
            uuid = firestoreItem.uuid,
            image = imageMapper.toImageWrapper(firestoreItem.image),
            order = firestoreItem.order,
            title = firestoreItem.title,
            meta = BrochureMeta(
                flag = firestoreItem.meta.flag,
                regions = firestoreItem.meta.regions,
                type = when (val type = firestoreItem.meta.type.lowercase()) {
                    "offer" -> BrochureType.Offer
                    "coupon" -> BrochureType.Coupon
                    else -> throw IllegalArgumentException("Unknown item type $type")
                },
                valid = dateRangeMapper.toDateRange(firestoreItem.meta.valid)
            )
        )
    }
}
