/*
 * Serializable value naming a region, optionally a brochure (null when omitted), and a page index
 * starting at zero.
 */
package app.navigation.routes2

import kotlinx.serialization.Serializable

@Serializable
data class Brochure(
    val regionId: String,
    val brochureId: String? = null,
    val currentPageIndex: Int = 0,
)
