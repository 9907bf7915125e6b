/*
 * Holds back a result until its Lifecycle is at least STARTED, then runs the action once and stops
 * observing. It registers itself when built and unregisters on destroy.
 */
package com.mineto.digital.msco.util.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

open class LifecycleAwareCallback<T>(
    private val lifecycle: Lifecycle,
    private val action: (T) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Holds the pending result. A second onComplete before resume replaces the first one.
     */
    private var actionParam: T? = null

    init{ lifecycle.addObserver(this) }

    fun onComplete(actionParam: T) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycle.removeObserver(this)
            action(actionParam)
        } else {
            this.actionParam = actionParam
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }

    /**
     * A pending result runs here. A null result is never delivered, because null means nothing is
     * pending.
     */
    override fun onResume(owner: LifecycleOwner) {
        actionParam?.let {
            lifecycle.removeObserver(this)
            action(it)
            actionParam = null
        }
    }
}
