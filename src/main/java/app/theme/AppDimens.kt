package app.theme

import androidx.compose.ui.unit.dp

/** Spacings and font resources shared by the app's screens. */
object AppDimens {
    val hintSpacing = 8.dp
    val contentPadding = 16.dp
    val headerPadding = 24.dp
    val titleSpacing = 8.dp
    val sectionSpacing = 8.dp
    val toggleHeight = 32.dp
}
