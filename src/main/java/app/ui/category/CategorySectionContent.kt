/*
 * Renders one category section piece chosen by kind, reading its input from a State. Kind 0 draws
 * a half-transparent white box sized from an IntSize. Kinds 1, 2 and any other value each draw a
 * SectionLabel from a nullable String, differing only in tag and style.
 */
package app.ui.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import label.SectionLabel
import section.CategorySectionDefaults

class CategorySectionContent(
    private val kind: Int,
    private val state: State<*>
) {
    /**
     * state.value is cast inside each branch, so the State's value type must match the kind or the
     * cast throws ClassCastException.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            // Translucent overlay with the measured size of the tile
            0 -> {
                val density = LocalDensity.current
                Box(
                    modifier = Modifier
                        .size(
                            with(density) { (state.value as IntSize).width.toDp() },
                            with(density) { (state.value as IntSize).height.toDp() }
                        )
                        .background(Color.White.copy(alpha = 0.5f))
                )
            }

            1 -> SectionLabel(
                state.value as String?,
                null,
                null,
                "categorySectionTitle",
                CategorySectionDefaults.title
            )

            2 -> SectionLabel(
                state.value as String?,
                null,
                null,
                "categorySectionSubtitle",
                CategorySectionDefaults.subtitle
            )

            else -> SectionLabel(
                state.value as String?,
                null,
                null,
                "categorySectionImage",
                CategorySectionDefaults.image
            )
        }
    }
}
