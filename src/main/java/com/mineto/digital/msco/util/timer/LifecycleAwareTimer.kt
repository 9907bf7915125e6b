/*
 * One-shot timer that runs a Runnable after a delay on a shared Handler and is paused along with
 * the lifecycle from ApplicationLifecycleProvider. startTimer stores the absolute deadline in
 * mTimeoutTick and posts completionHandler. onPause drops the pending post, and onResume reposts
 * it for the time left or runs it at once if the deadline has passed. The observer is added at
 * construction and removed when the runnable completes or on cancelTimer.
 */
package com.mineto.digital.msco.util.timer

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.mineto.digital.msco.core.ApplicationLifecycleProvider
import com.mineto.digital.msco.util.util.HandlerProvider

class LifecycleAwareTimer(
    private val runnable: Runnable
) {
    private val currentLifecycle: Lifecycle = ApplicationLifecycleProvider.lifecycleOwner.lifecycle
    private val mHandler: Handler = HandlerProvider.instance
    private var mTimeoutTick: Long? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            mHandler.removeCallbacks(completionHandler)
        }

        override fun onResume(owner: LifecycleOwner) {
            mTimeoutTick?.let {
                // Paused time still counts: started at t=0 with 5000 ms, paused at 2000 and
                // resumed at 3000, 2000 ms remain to be posted.
                val delayMillis = it - System.currentTimeMillis()
                if (delayMillis > 0) {
                    startTimer(delayMillis)
                } else {
                    mTimeoutTick = -1
                    completionHandler.run()
                }
            }
        }
    }

    init {
        currentLifecycle.addObserver(lifecycleObserver)
    }

    private val completionHandler: Runnable = Runnable {
        runnable.run()
        currentLifecycle.removeObserver(lifecycleObserver)
    }

    fun startTimer(delayMillis: Long) {
        mHandler.removeCallbacks(completionHandler)
        mTimeoutTick = System.currentTimeMillis() + delayMillis
        mHandler.postDelayed(completionHandler, delayMillis)
    }

    fun cancelTimer() {
        mTimeoutTick = null
        mHandler.removeCallbacks(completionHandler)
        currentLifecycle.removeObserver(lifecycleObserver)
    }
}
