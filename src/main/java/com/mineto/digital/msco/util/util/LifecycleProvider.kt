/*
 * Finds the Lifecycle for a Context through LifecycleProviderKt and exposes its coroutineScope.
 * Both return null when no lifecycle owner is found.
 */
package com.mineto.digital.msco.util.util

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope

object LifecycleProvider {
    @JvmStatic
    fun coroutineScopeForContext(context: Context): CoroutineScope? {
        // This scope is tied to the lifecycle and is cancelled when it is destroyed.
        return lifecycleForContext(context)?.let { lifecycle ->
            lifecycle.coroutineScope
        }
    }

    @JvmStatic
    fun lifecycleForContext(context: Context): Lifecycle? {
        return LifecycleProviderKt.getLifecycleOwner(context)?.lifecycle
    }
}
