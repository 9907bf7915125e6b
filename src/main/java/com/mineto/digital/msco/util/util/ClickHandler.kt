/*
 * Clickable text span that runs the given lambda on click and keeps the default link styling, with
 * underlining forced on.
 */
package com.mineto.digital.msco.util.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickHandler(private val handler: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        handler()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
