package overlay

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.reveal.RevealOverlayScope

/** Places overlay content just above the revealed element, at its left edge. */
fun RevealOverlayScope.alignedOverlay(modifier: Modifier = Modifier): Modifier =
    modifier.offset { IntOffset(revealableBounds.left.toInt(), (revealableBounds.top - 200f).coerceAtLeast(0f).toInt()) }
