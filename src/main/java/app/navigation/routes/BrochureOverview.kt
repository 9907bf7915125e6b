/*
 * Defines the serializable route that opens a brochure at a given page, with all three fields
 * required. A second constructor builds it from decoded values plus a mask of the fields that were
 * seen.
 */
package app.navigation.routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable
@SerialName("de.tellanex.feature.brochure.view.BrochureRoutes.BrochureOverview")
data class BrochureOverview(
    val brochureId: String,
    val regionId: String,
    val currentPageIndex: Int,
) {
    // Used by the serializer; all three bits of seenMask must be set
    constructor(
        brochureId: String?,
        seenMask: Int,
        currentPageIndex: Int,
        regionId: String?,
    ) : this(
        kotlin.run {
            // For example, a mask of 5 (bit 2, which the serializer sets for regionId, was never
            // set) fails here, before any cast.
            if ((seenMask and 7) != 7) {
                throwMissingFieldException(seenMask, 7, BrochureOverview.serializer().descriptor)
            }
            brochureId as String
        },
        regionId as String,
        currentPageIndex,
    )
}
