/*
 * Declares text view operations a subclass must supply, and a companion composable that renders
 * bracketed links as clickable spans. The composable resolves one color for plain and link text
 * and rebuilds the annotated string only when the text changes.
 */
package emoji.ui

import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink

abstract class TextViewAdapter
{
    abstract fun applyInputFilters(array: Array<InputFilter>): Array<InputFilter>

    abstract fun isClickable(): Boolean

    abstract fun setClickable(value: Boolean)

    abstract fun setSingleLine(value: Boolean)

    abstract fun applyTransformation(transformationMethod: TransformationMethod?): TransformationMethod?

    companion object {
        // Shows text in which markdown-style links, [label](target), become clickable "link" spans.
        @Composable
        fun linkText(text: String, onLinkClick: (String) -> Unit, modifier: Modifier, color: Color, textAlign: TextAlign, style: TextStyle, linkStyle: SpanStyle) {
            // The explicit color wins, then the style's, then LocalContentColor.
            val textColor = color.takeOrElse { style.color.takeOrElse { LocalContentColor.current } }
            val mergedStyle = style.merge(TextStyle(color = textColor, textAlign = textAlign))
            // Keyed on text alone, so linkStyle, the resolved color and onLinkClick stay as they
            // were when text last changed.
            val annotatedString = remember(text) {
                buildAnnotatedString {
                    var i = 0
                    // "Tap [here](home) now" gives "Tap ", a link "here" calling
                    // onLinkClick("home"), then " now"; a target ends at its first ")" and no
                    // match crosses a line break.
                    for (match in Regex("\\[(.*?)]\\((.*?)\\)").findAll(text)) {
                        append(text.substring(i, match.range.first))
                        withLink(LinkAnnotation.Clickable("link", TextLinkStyles(linkStyle.copy(color = textColor))) {
                            onLinkClick(match.groupValues[2])
                        }) {
                            append(match.groupValues[1])
                        }
                        // range.last is inclusive, so plain text resumes one past it.
                        i = match.range.last + 1
                    }
                    // Appends the tail after the last link, or the whole text when nothing
                    // matched.
                    append(text.substring(i))
                }
            }
            Text(annotatedString, modifier, style = mergedStyle)
        }
    }
}
