@file:JvmName("TextViewUtilsKt")

package com.mineto.digital.msco.util.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.addClickableSubstring(subString: String, handler: () -> Unit) {
    // Only the first occurrence is made clickable, and the match is case-sensitive. If subString
    // is missing, the text is left as it is.
    val indexStart = text.indexOf(subString)
    if (indexStart < 0) return
    val indexEnd = indexStart + subString.length

    val spannableString = SpannableString(text)
    spannableString.setSpan(ClickHandler(handler), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    linksClickable = true
    isClickable = true
    // LinkMovementMethod is what routes taps to the clickable span, so without it the handler
    // never fires.
    movementMethod = LinkMovementMethod.getInstance()
    text = spannableString
}
