package app.navigation.routes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.tellanex.feature.brochure.view.BrochureRoutes.BrochurePages")
data class BrochurePages(
    val brochureId: String?,
    val regionId: String = "",
    val currentPageIndex: Int = 0,
) {
    // Used by the serializer; fields whose bit in seenMask is clear take their default
    constructor(
        brochureId: String?,
        seenMask: Int,
        currentPageIndex: Int,
        regionId: String?,
    ) : this(
        if ((seenMask and 1) == 0) null else brochureId,
        if ((seenMask and 2) == 0) "" else regionId as String,
        if ((seenMask and 4) == 0) 0 else currentPageIndex,
    )
}
