package app.colors

import androidx.compose.ui.graphics.Color

/** "#RRGGBB" or "#AARRGGBB" as a colour; null when the text is no colour. */
fun parseColor(value: String): Color? =
    runCatching { Color(android.graphics.Color.parseColor(value)) }.getOrNull()
