/*
 * Handles activity lifecycle events in one of three modes, chosen by the constructor. In leak mode
 * each destroyed activity is passed to a callback. In fragment mode a fragment lifecycle watcher
 * is registered on each created FragmentActivity. In foreground mode a shared flag is cleared and
 * the listener is told once. The first two modes pass their other events to a proxy built on
 * NoOpInvocationHandler, while foreground mode has no delegate. Each callback picks its branch by
 * checking which constructor-set field is non-null, so exactly one mode's fields are populated per
 * instance.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.callbacks.FragmentWatcherAction
import app.diagnostics.internal.FragmentLifecycleWatcher
import app.diagnostics.internal.FragmentSupport
import app.diagnostics.internal.NoOpInvocationHandler
import app.foreground.ForegroundListener
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean

class ActivityCallbacksDelegate : ActivityLifecycleCallbacks {
    /**
     * Null only in foreground mode, which is what lets the started and resumed callbacks reach the
     * flag branch.
     */
    private val delegate: ActivityLifecycleCallbacks?
    private val onActivityLeaked: ((Activity) -> Unit)?
    private val app: Application?
    private val foregroundListener: ForegroundListener?
    private val watchersInstalled: AtomicBoolean?

    constructor(onActivityLeaked: (Activity) -> Unit) {
        this.onActivityLeaked = onActivityLeaked
        this.app = null
        this.foregroundListener = null
        this.watchersInstalled = null
        // A dynamic proxy satisfies the interface without a concrete class, so every callback not
        // handled explicitly can still be forwarded.
        this.delegate = Proxy.newProxyInstance(
            ActivityLifecycleCallbacks::class.java.classLoader,
            arrayOf(ActivityLifecycleCallbacks::class.java),
            NoOpInvocationHandler,
        ) as ActivityLifecycleCallbacks
    }

    constructor(app: Application) {
        this.onActivityLeaked = null
        this.app = app
        this.foregroundListener = null
        this.watchersInstalled = null
        this.delegate = Proxy.newProxyInstance(
            ActivityLifecycleCallbacks::class.java.classLoader,
            arrayOf(ActivityLifecycleCallbacks::class.java),
            NoOpInvocationHandler,
        ) as ActivityLifecycleCallbacks
    }

    constructor(foregroundListener: ForegroundListener, watchersInstalled: AtomicBoolean) {
        this.onActivityLeaked = null
        this.app = null
        this.foregroundListener = foregroundListener
        this.watchersInstalled = watchersInstalled
        // With no delegate, every forwarding call below that uses ?. is skipped, and started and
        // resumed fall through to the flag check.
        this.delegate = null
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        when {
            // Leak mode forwards creation unchanged; it acts only on destruction.
            onActivityLeaked != null -> delegate?.onActivityCreated(activity, savedInstanceState)
            // Fragment mode does not forward creation to the delegate; it only attaches watchers.
            app != null -> {
                val callback = FragmentWatcherAction(this, 6)
                // fragment callbacks are only installed when fragment support is present
                if (FragmentSupport.available.value && activity is FragmentActivity) {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        FragmentLifecycleWatcher(callback),
                        true,
                    )
                }
            }
            // compareAndSet(true, false) lets only the first created, started or resumed event
            // after the flag is set to true fire onForeground, even across threads; later events
            // see false and do nothing.
            watchersInstalled?.compareAndSet(true, false) == true -> {
                foregroundListener?.onForeground()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        when {
            // In leak and fragment modes the delegate is non-null, so the flag branch here is
            // reached only in foreground mode.
            delegate != null -> delegate.onActivityStarted(activity)
            watchersInstalled?.compareAndSet(true, false) == true -> {
                foregroundListener?.onForeground()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when {
            delegate != null -> delegate.onActivityResumed(activity)
            watchersInstalled?.compareAndSet(true, false) == true -> {
                foregroundListener?.onForeground()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        delegate?.onActivityPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        delegate?.onActivityStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        when {
            // Leak mode reports the activity and does not also forward the event to the delegate.
            onActivityLeaked != null -> onActivityLeaked.invoke(activity)
            delegate != null -> delegate.onActivityDestroyed(activity)
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        delegate?.onActivitySaveInstanceState(activity, outState)
    }
}
