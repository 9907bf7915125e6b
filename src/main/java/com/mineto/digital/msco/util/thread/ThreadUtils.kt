/*
 * Runs code on the main thread through one shared main-looper Handler; lambda overloads wrap the
 * function in a Runnable, and the enqueue methods always post, even when called from the main
 * thread.
 */
package com.mineto.digital.msco.util.thread

import android.os.Handler
import android.os.Looper

class ThreadUtils {
    companion object {
        private val sMainThreadDispatcher = Handler(Looper.getMainLooper())

        @JvmStatic
        fun delayedOnUiThread(delayMillis: Long, r: () -> Unit) {
            sMainThreadDispatcher.postDelayed({ r() }, delayMillis)
        }

        @JvmStatic
        fun enqueueOnUiThread(r: () -> Unit) {
            sMainThreadDispatcher.post { r() }
        }

        @JvmStatic
        fun delayedOnUiThread(delayMillis: Long, r: Runnable) {
            sMainThreadDispatcher.postDelayed(r, delayMillis)
        }

        @JvmStatic
        fun enqueueOnUiThread(r: Runnable) {
            sMainThreadDispatcher.post(r)
        }

        @JvmStatic
        fun dispatchToUiThread(r: Runnable) {
            // On the main thread r runs synchronously and finishes before this returns; from any
            // other thread it is queued and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run()
            } else {
                sMainThreadDispatcher.post(r)
            }
        }
    }
}
