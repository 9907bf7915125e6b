/*
 * Draws one category-section label through Material Text, tagged with testTag for UI tests, and
 * fills in defaults when the caller passes no modifier or colour.
 */
package label

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle

/** One line of a category section header; nothing is shown for a null or blank text. */
@Composable
fun SectionLabel(text: String?, modifier: Modifier?, color: Color?, testTag: String, style: TextStyle) {
    // Returning before Text emits no layout node, so a label such as "  " leaves no empty line
    // between siblings. The isNullOrBlank contract smart-casts text to a non-null String below.
    if (text.isNullOrBlank()) return
    // A null colour becomes Color.Unspecified, which lets Text take its colour from the style or
    // the surrounding content colour.
    Text(
        text = text,
        modifier = (modifier ?: Modifier).testTag(testTag),
        color = color ?: Color.Unspecified,
        style = style,
    )
}
