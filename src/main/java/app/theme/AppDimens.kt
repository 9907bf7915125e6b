/*
 * Collects the app's dp spacings, paddings, sizes and elevations in two objects: AppDimens for
 * screens and Dimens for detail cards. Many names share a value, and 8.dp alone appears ten times
 * in AppDimens, yet each name is its own val.
 */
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
    /**
     * cornerRadius also sets the small corners of AppTextStyles.headlineStyle.
     */
    val cornerRadius = 8.dp
    val labelTopPadding = 4.dp
    val screenPadding = 16.dp
    val gridSpacing = 8.dp
    val spacingSmall = 8.dp
    val spacingMedium = 16.dp
    val spacingLarge = 24.dp
    val itemSpacing = 16.dp
    val paddingSmall = 4.dp
    val paddingMedium = 8.dp
    val paddingLarge = 16.dp
    val stepperHeight = 32.dp
    val spacingXs = 4.dp
    val spacingS = 8.dp
    val spacingL = 16.dp
    val spacingXl = 24.dp
    val textSpacing = 8.dp
    val iconSpacing = 8.dp
    val contentSpacing = 12.dp
    val ShadowElevation = 4.dp
    val SurfaceElevation = 4.dp
    val ButtonPadding = 32.dp
    val imagePadding = 16.dp
    val iconSize = 24.dp
}

/** Paddings of the detail cards. */
object Dimens {
    /**
     * These hold the same values as AppDimens' paddings of the same names, but editing one object
     * does not change the other.
     */
    val paddingSmall = 4.dp
    val paddingMedium = 8.dp
    val paddingLarge = 16.dp
}
