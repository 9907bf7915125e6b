/*
 * Gives screens a white card with 8.dp rounded corners, whose content is stacked in a column inset
 * by 16.dp on every side.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's white rounded card surface; its content is stacked in a padded column. */
@Composable
fun AppSurface(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Surface(modifier, shape = RoundedCornerShape(8.dp), color = Color.White) {
        // The padding sits inside the surface, so the white reaches the card's edges.
        Column(Modifier.padding(16.dp), content = content)
    }
}
