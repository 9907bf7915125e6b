/*
 * Wraps one target object whose kind depends on the integer type code, and gives each kind of
 * target its own group of methods. Each method casts target_ to the type it expects: a logger
 * config, a bounded deque, an identity set, a Session, a Display, a list or a StateHolder. Calling
 * a method that does not match the stored target throws a ClassCastException. Session-backed
 * getters pass the store or queue through Session.checkCreated or checkInitialized before
 * returning it. The membership set reports its first add and last removal through the abstract
 * hooks that subclasses supply.
 */
package app.base

import app.animspec.TransitionState
import app.callbacks.ActionCallback
import app.chars.CharTables
import app.clock.Clock
import app.compose.ComposeSentinel
import app.compose.CouponMapperUtils
import app.core.Campaign
import app.core.DisplayRecord
import app.core.PrimaryStore
import app.core.RequestQueue
import app.core.SecondaryStore
import app.core.Session
import app.events.ListenerRegistry
import app.frames.Entry
import app.loader.DelegatingHandle
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderHandle
import app.loader.LoaderSource
import app.logging.LogLevel
import app.logging.Logger
import app.logging.LoggerConfig
import app.pool.PoolKey
import app.services.ServiceContainer
import result.StateHolder
import app.values.ValueSource
import app.wrap.ValueCallback
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import com.google.android.gms.common.internal.Preconditions
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashMap

/**
 * Every overriding member here reads from target_, and subclasses supply the abstract hooks at the
 * end.
 */
abstract class BaseWrapper : Display, Campaign, ValueSource, Loader {
    @JvmField
    val type: Int

    @JvmField
    var target_: Any? = null

    /**
     * Stores the target unchecked, so the caller must pair the type code with a target of the
     * matching kind.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target_ = target
    }

    /**
     * Only codes 5, 6, 8 and 10 build a target here; any other code leaves target_ null until it
     * is assigned.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> target_ = LinkedHashMap<Any?, Any?>()
            6 -> target_ = CouponMapperUtils.createState(false, ComposeSentinel.defaultPolicy)
            // Membership is by identity, so setMembership keeps two equal but distinct objects as
            // separate members.
            8 -> target_ = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            10 -> {
                val table = CharTables.table
                // The capacity of 20 matches the limit that addBounded enforces.
                target_ = ArrayDeque<Any?>(20)
            }
        }
    }

    constructor(session: Session) {
        this.type = 3
        Preconditions.checkNotNull(session)
        this.target_ = session
    }

    fun getLoggerConfig(): LoggerConfig {
        val config = target_ as LoggerConfig?
        if (config !is LoggerConfig) {
            throw IllegalStateException("Logger config is not mutable")
        }
        return config
    }

    // Keeps at most 20 queued items
    fun addBounded(item: PoolKey) {
        val queue = target_ as ArrayDeque<PoolKey>
        // Once 20 items are queued, new items are dropped rather than evicting old ones: with 19
        // queued, the next item is accepted and the one after it is discarded.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    /**
     * Visits the config's writers in list order and logs only to those whose isLoggable accepts
     * this tag and level; note that log takes the message before the tag.
     */
    fun dispatchLog(level: LogLevel?, tag: String, message: String, e1: Throwable?) {
        for (writer in (target_ as LoggerConfig).writers as List<Logger>) {
            if (writer.isLoggable(tag, level)) {
                writer.log(level, message, tag, e1)
            }
        }
    }

    fun setMembership(item: Any?, add: Boolean) {
        val members = target_ as MutableSet<Any?>
        // The size is captured before the change, so the hooks fire only on the empty-to-one and
        // one-to-empty transitions. Adding a duplicate to a non-empty set fires nothing. With the
        // set {a}, removing b returns false and fires nothing, while removing a calls
        // onLastRemoved.
        val size = members.size
        if (add) {
            members.add(item)
            if (size == 0) {
                onFirstAdded()
            }
        } else if (members.remove(item) && size == 1) {
            onLastRemoved()
        }
    }

    fun getPrimaryHandle(): PrimaryStore {
        val store = (target_ as Session).primaryStore
        // As in getSecondaryHandle, the store passes through Session.checkCreated before it is
        // returned, whereas the display record and request queue use checkInitialized.
        Session.checkCreated(store)
        return store
    }

    fun getSecondaryHandle(): SecondaryStore {
        val store = (target_ as Session).secondaryStore
        Session.checkCreated(store)
        return store
    }

    fun flushQueue() {
        val queue = (target_ as Session).requestQueue
        // Runs the same checkInitialized step as getRequestQueue before flushing.
        Session.checkInitialized(queue)
        queue.flush()
    }

    override fun apply(state: DisplayState) {
        (target_ as Display).apply(state)
    }

    override fun getBounds(): Rect {
        return (target_ as Display).getBounds()
    }

    override fun setState(state: Int) {
        (target_ as Display).setState(state)
    }

    override fun getCurrent(): DisplayState {
        return (target_ as Display).getCurrent()
    }

    override fun createSession(factory: LoaderFactory): LoaderHandle {
        return DelegatingHandle(target_ as LoaderSource, 2)
    }

    override fun attach(cb: CheckCodeContinuation) {
        (target_ as Display).attach(cb)
    }

    override fun reset() {
        (target_ as Display).reset()
    }

    override fun getItems(): List<*> {
        return target_ as List<*>
    }

    override fun toString(): String {
        return when (type) {
            // For type 7 the target is a list: an empty list gives an empty string, and the list
            // [1, 2] gives values=[1, 2]. Every other type uses the default object string.
            7 -> {
                val builder = StringBuilder()
                val list = target_ as List<*>
                if (!list.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    override fun hasNoEntries(): Boolean {
        val list = target_ as List<*>
        // True for an empty list or for a single entry that reports itself constant; one
        // non-constant entry, or two or more entries, gives false. A first element that is not an
        // Entry makes the cast fail.
        return list.isEmpty() || list.size == 1 && (list[0] as Entry).isConstant()
    }

    // Runs the callback directly on the owner thread, otherwise hands it to the dispatcher
    fun runOnOwnerThread(callback: ValueCallback): Any? {
        val holder = target_ as StateHolder
        val threadCheck = holder.threadCheck
        val id = Thread.currentThread().id
        val result: Any?
        if (threadCheck.ownerThreadId == id) {
            result = callback.invoke(holder.value)
        } else {
            val action = ActionCallback(6, callback, this)
            result = holder.dispatcher.call(action)
        }
        return result
    }

    fun saveTemplateExtra(extras: Bundle) {
        // Stores the subclass-supplied getTemplate() string under the compat template key,
        // replacing any value already under that key.
        extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplate())
    }

    override fun getContext(): Context {
        return (target_ as Session).context
    }

    override fun getClock(): Clock {
        return (target_ as Session).clock
    }

    override fun getServiceContainer(): ServiceContainer {
        return (target_ as Session).serviceContainer
    }

    override fun getDisplayRecord(): DisplayRecord {
        val record = (target_ as Session).displayRecord
        Session.checkInitialized(record)
        return record
    }

    override fun getRequestQueue(): RequestQueue {
        val queue = (target_ as Session).requestQueue
        Session.checkInitialized(queue)
        return queue
    }

    /**
     * Of the abstract hooks, setMembership drives onFirstAdded and onLastRemoved, and
     * saveTemplateExtra reads getTemplate.
     */
    abstract fun createValue(): Any?

    abstract fun onFirstAdded()

    abstract fun onLastRemoved()

    abstract fun onValue(value: Any?)

    abstract fun onTransition(state: TransitionState)

    abstract fun onStart()

    abstract fun onEvent(registry: ListenerRegistry)

    abstract fun getTemplate(): String

    abstract fun currentValue(): Any?
}
