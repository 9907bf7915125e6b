/*
 * Lazily creates a main-looper Handler, and because it uses mutableLazy it can be replaced.
 */
package com.mineto.digital.msco.util.util

import android.os.Handler
import android.os.Looper

object HandlerProvider {
    @JvmStatic
    var instance: Handler  by mutableLazy { 
        Handler(Looper.getMainLooper())
    }
}
