/*
 * Defines the tile style type and one shared instance of it.
 */
package style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Colours and text of a text tile. */
data class TileStyle(val background: Color, val content: Color, val text: TextStyle)

/**
 * Bold 22sp text with fixed background and content colours, suitable for TextTile's style
 * parameter.
 */
val TitleTileStyle = TileStyle(Color(0xFFECEDEF), Color(0xFF1E1E1E), TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold))
