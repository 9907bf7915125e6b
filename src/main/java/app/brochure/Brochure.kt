/*
 * Immutable models for brochures: the brochure with its regions and time windows, a region's
 * pages, and each page's items with their metadata. Persistent collections keep the brochure and
 * region lists unchangeable once built. BrochurePagesRepository filters brochures on visibleUntil
 * and sorts them by order.
 */
package app.brochure

import app.image.CouponImage
import app.model.DateRange
import brochures.BrochureType
import java.time.Instant
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentSet

/** One week's brochure and the regions it is available in. */
data class Brochure(
    val uuid: String,
    val order: Int,
    val regionsAvailable: PersistentSet<String>,
    val updated: Instant,
    val validFrom: Instant,
    val validUntil: Instant,
    val visibleFrom: Instant,
    val visibleUntil: Instant,
)

/** A brochure's pages for one region. */
data class BrochureRegion(
    val regionId: String,
    val pages: PersistentList<BrochureRegionPage>,
    val validFrom: Instant,
    val validUntil: Instant,
)

/** One page: its image and the offers and coupons shown on it. */
data class BrochureRegionPage(
    val index: Int,
    val imageUrl: String,
    val items: List<BrochureItem>,
)

/**
 * An entry shown on a brochure page. image is nullable, so code that displays items must handle an
 * item without one.
 */
data class BrochureItem(
    val uuid: String,
    val image: CouponImage?,
    val order: Int,
    val title: String,
    val meta: BrochureMeta,
)

/**
 * flag and regions may each be null, which is a different case from an empty region list.
 */
data class BrochureMeta(
    val flag: String?,
    val regions: List<String>?,
    val type: BrochureType,
    val valid: DateRange,
)
