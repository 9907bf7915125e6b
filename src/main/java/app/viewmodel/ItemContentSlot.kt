package app.viewmodel

import app.brochure.BrochureRegion

/** The brochure overview's state: the page to show first and the region's brochure pages. */
data class ItemContentSlot(
    val currentPageIndex: Int,
    val brochures: List<BrochureRegion> = emptyList(),
)
