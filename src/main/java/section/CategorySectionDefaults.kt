/*
 * Fixed sizes and weights for section headings. No colour or font family is set, so each caller's
 * colour and the surrounding defaults still apply.
 */
package section

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the title, subtitle and image caption of a category section. */
object CategorySectionDefaults {
    val title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val subtitle = TextStyle(fontSize = 14.sp)
    val image = TextStyle(fontSize = 12.sp)
}
