/*
 * Builds a SpannableStringBuilder copy of a text in which chosen substrings are styled, either
 * bold through a typeface span using the bold font resource or struck through. Both methods follow
 * the same path: wrap the text, skip blank sections, find each section's first case-insensitive
 * match and span it.
 */
package com.mineto.digital.msco.util.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.core.content.res.ResourcesCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.span.CustomTypefaceSpan
import java.util.Locale

class TextStyleUtil {

    companion object {

        /**
         * Each section is matched on its own, so overlapping sections each get their own span.
         */
        @JvmStatic
        fun makeSectionsBold(text: String, vararg boldSections: String): SpannableStringBuilder {
            val ssb = SpannableStringBuilder(text)
            if (text.isEmpty()) {
                return ssb
            }

            for (boldSection in boldSections) {
                // Sections made only of whitespace or control characters are skipped.
                if (boldSection.isNotEmpty() && boldSection.trim { it <= ' ' } != "") {
                    // Both strings are lowercased with Locale.US and only the first match counts;
                    // for "Total Price" and "price" the start is 6 and the end is 11.
                    val sectionStart = text.lowercase(Locale.US).indexOf(boldSection.lowercase(Locale.US))
                    val sectionEnd = sectionStart + boldSection.lowercase(Locale.US).length

                    // A section that is not found gives a start of -1 and is skipped.
                    if (sectionStart >= 0 && sectionEnd >= 0) {
                        val typeFaceSpan = CustomTypefaceSpan(ResourcesCompat.getFont(ContextProvider.context, R.font.sc_font_bold))
                        // Exclusive bounds keep text inserted later at either edge unstyled.
                        ssb.setSpan(typeFaceSpan, sectionStart, sectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            return ssb
        }

        @JvmStatic
        fun makeSectionsStrikethrough(text: String, vararg strikethroughSections: String): SpannableStringBuilder {
            val ssb = SpannableStringBuilder(text)
            if (text.isEmpty()) {
                return ssb
            }

            for (strikethroughSection in strikethroughSections) {
                if (strikethroughSection.isNotEmpty() && strikethroughSection.trim { it <= ' ' } != "") {
                    val sectionStart = text.lowercase(Locale.US).indexOf(strikethroughSection.lowercase(Locale.US))
                    val sectionEnd = sectionStart + strikethroughSection.lowercase(Locale.US).length

                    if (sectionStart >= 0 && sectionEnd >= 0) {
                        val strikethroughSpan = StrikethroughSpan()
                        ssb.setSpan(strikethroughSpan, sectionStart, sectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            return ssb
        }
    }
}
