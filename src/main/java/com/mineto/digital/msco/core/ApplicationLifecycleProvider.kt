package com.mineto.digital.msco.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.mineto.digital.msco.util.util.mutableLazy

object ApplicationLifecycleProvider {

    /**
     * The global [LifecycleOwner] that follows the process lifecycle
     */
    @JvmStatic
    var lifecycleOwner: LifecycleOwner by mutableLazy {
        // Evaluated lazily on first read; a value assigned earlier replaces it.
        ProcessLifecycleOwner.get()
    }
}
