/*
 * Passes each click to the assigned listener only if more than debounceTimeout milliseconds have
 * passed since the last click that went through.
 */
package com.mineto.digital.msco.util.view

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet

class RateLimitedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IconButton(context, attrs, defStyleAttr) {

    private var originalListener: OnClickListener? = null
    /**
     * Starts at construction, so clicks in the first debounceTimeout after creation are dropped
     * too.
     */
    private var lastClickMillis = SystemClock.elapsedRealtime()
    var debounceTimeout = 1000L

    private val debouncedOnClickListener = OnClickListener {
        val elapsedRealtimeMillis = SystemClock.elapsedRealtime()
        if (elapsedRealtimeMillis - lastClickMillis > debounceTimeout) {
            lastClickMillis = elapsedRealtimeMillis
            originalListener?.onClick(it)
        }
    }

    /**
     * Even a null listener installs the wrapper, which then forwards nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        originalListener = listener
        super.setOnClickListener(debouncedOnClickListener)
    }
}
