/*
 * JvmName gives Java callers a class called SharedFunctions holding text, a wrapper over Material
 * Text whose parameters are plain nullable types.
 */
@file:JvmName("SharedFunctions")

package shared

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Material 3's Text as the decompiled Java calls it (app/legal/LegalImprintContent): Text's own
 * compiled name is mangled for its inline-class parameters, so Java cannot name it.
 */
@Composable
fun text(text: String, modifier: Modifier? = null, style: TextStyle? = null, fontWeight: FontWeight? = null, maxLines: Int? = null) {
    // A null argument falls back to Text's own default: Modifier, no line limit (Int.MAX_VALUE)
    // and LocalTextStyle.current. A null fontWeight keeps the style's weight.
    Text(text, modifier ?: Modifier, fontWeight = fontWeight, maxLines = maxLines ?: Int.MAX_VALUE, style = style ?: LocalTextStyle.current)
}
