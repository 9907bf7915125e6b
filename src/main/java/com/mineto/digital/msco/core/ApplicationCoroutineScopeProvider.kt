package com.mineto.digital.msco.core

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.mineto.digital.msco.util.util.mutableLazy
import kotlinx.coroutines.CoroutineScope

/**
 * A [CoroutineScope] as a singleton whose lifecycle matches the process lifecycle
 */
object ApplicationCoroutineScopeProvider {

    /**
     * The global [CoroutineScope] that follows the process lifecycle
     */
    @JvmStatic
    var coroutineScope: CoroutineScope by mutableLazy {
        // Resolved on first read only; assigning a scope beforehand means the process lifecycle
        // scope is never fetched.
        ProcessLifecycleOwner.get().lifecycleScope
    }
}
