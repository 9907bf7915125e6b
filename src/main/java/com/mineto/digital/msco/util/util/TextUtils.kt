/*
 * Converts an HTML string to styled text in compact mode, then trims the trailing whitespace the
 * conversion leaves behind.
 */
package com.mineto.digital.msco.util.util

import android.text.SpannableString
import androidx.core.text.HtmlCompat

class TextUtils {

    companion object {

        @JvmStatic
        fun extractHTMLText(text: String?): CharSequence {
            if (text.isNullOrEmpty()) {
                return SpannableString("")
            }
            val html = HtmlCompat.fromHtml(text.trim { it <= ' ' }, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Walks back past trailing whitespace; for "Hi\n\n" the index stops at 1 and "Hi" is
            // returned.
            var indexEnd = html.length - 1
            while (indexEnd >= 0 && html[indexEnd].isWhitespace()) {
                indexEnd--
            }
            return html.subSequence(0, indexEnd + 1)
        }
    }
}
