package app.theme

import androidx.compose.ui.unit.dp

/** Spacings and font resources shared by the app's screens. */
object AppDimens {
    val hintSpacing = 8.dp
}
