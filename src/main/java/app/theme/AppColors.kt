package app.theme

import androidx.compose.ui.graphics.Color

/** Named text and surface colours the screens use (the raw palette is AppColors.java, not built yet). */
object AppColors {
    val textPrimary = Color(0xFF1E1E1E)
    val textSecondary = Color(0xFF5F6368)
    val highlight = Color(0xFFF1F3F4)
    val accent = Color(0xFFCD1719)
    val overlay = Color(0xFFE0E0E0)
    val infoBackground = Color(0xFFE8F0FE)
    val primaryText = textPrimary
    val secondaryText = textSecondary
    val couponHighlight = accent
    val Primary = textPrimary
    val TextLight = textSecondary
}
