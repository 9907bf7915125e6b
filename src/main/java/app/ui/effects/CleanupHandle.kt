/*
 * Undoes a registration when an effect is disposed. Each instance carries an op code chosen when
 * it is created, plus a target and an argument. dispose casts both to the types that op expects,
 * then removes or releases the argument from the target. The ops cover child views, holders,
 * observers, lifecycle observers, component callbacks, stored config state, listener sets and
 * reveal selections. Any op above 12 goes to the last branch. The casts are unchecked, so a handle
 * built with a mismatched pair throws ClassCastException only when dispose runs.
 */
package app.ui.effects

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.StateObserver
import app.compose.ResultState
import app.compose.ResultStateHolder
import app.content.ChildViewWrapper
import app.content.ConfigurationCallbacks
import app.content.ResourceCallbacks
import app.lifecycle.LifecycleOwnerWrapper
import app.listeners.ListenerSet
import app.loader.ConfigChangeEvent
import app.loader.ConfigListener
import app.loader.ConfigState
import app.observers.HolderHost
import app.observers.LifecycleHolder
import app.observers.ListenerRegistry
import app.observers.ObserverWrapper
import app.registry.ChildViewRegistry
import app.reveal.RevealableState
import app.reveal.SelectionState
import app.runtime.DisposableResult
import app.runtime.MutableValueState
import app.runtime.ValueState
import app.selection.NavDestinationFactory
import app.view.ViewAttachListenerHolder
import app.viewcompat.ViewCompatHelper
import app.viewcompat.ViewTreeHelper

/**
 * DisposableEffect の DisposableResult。op ごとに target と argument を使って
 * 登録の解除やリスナーの削除を行う。
 */
class CleanupHandle(
    val op: Int,
    val target: Any?,
    val argument: Any?
) : DisposableResult {
    /**
     * Only op chooses the branch, and target and argument are read inside that branch alone, so
     * the same two fields hold different types from one handle to the next.
     */
    override fun dispose() {
        when (op) {
            0 -> (target as ViewGroup).removeView(argument as ChildViewWrapper)
            1 -> (target as HolderHost).holders.unregister(argument as LifecycleHolder)
            2 -> (target as ListenerRegistry).children.remove(argument as ListenerRegistry)
            3 -> {
                val registry = target as ListenerRegistry
                // Removal uses the raw key of the holder's current state, not the holder itself. A
                // null state or a null key leaves the registry untouched.
                val prev = (argument as ResultStateHolder).state.value as ResultState?
                if (prev != null) {
                    val key = prev.rawKey
                    if (key != null) {
                        registry.observers.remove(key)
                    }
                }
            }
            4 -> (target as ListenerRegistry).observers.remove(argument as ObserverWrapper)
            5 -> (target as LifecycleOwnerWrapper).lifecycle.removeObserver(argument as StateObserver)
            6 -> {
                // 各エントリの破棄をファクトリの状態へ通知する
                for (entry in (target as ValueState).value as List<LifecycleOwnerWrapper>) {
                    (argument as NavDestinationFactory).state().onEntryDisposed(entry)
                }
            }
            7 -> {
                val holder = target as ViewAttachListenerHolder
                // The holder's count is shared across handles. Only the handle that brings it to
                // zero, for example from 1 to 0, clears the view's listener and callback and
                // detaches the attach listener. Earlier disposals leave the view wired.
                if (--holder.count == 0) {
                    // 共有マップを参照するだけで値は使わない
                    val viewMap = ViewCompatHelper.viewMap
                    val view = argument as View
                    ViewTreeHelper.setListener(view, null)
                    ViewCompatHelper.setCallback(view, null)
                    view.removeOnAttachStateChangeListener(holder.listener)
                }
            }
            8 -> (target as ChildViewRegistry).views.add(argument)
            // Unregistration goes through the application context, not through the context passed
            // in as target.
            9 -> (target as Context).applicationContext.unregisterComponentCallbacks(argument as ConfigurationCallbacks)
            10 -> (target as Context).applicationContext.unregisterComponentCallbacks(argument as ResourceCallbacks)
            11 -> {
                val state = target as MutableValueState
                // A stored config is first reported to the listener as a change event and then
                // cleared. With no stored value neither step happens. A null listener skips the
                // event but the value is still cleared.
                val prev = state.value as ConfigState?
                if (prev != null) {
                    val event = ConfigChangeEvent(prev)
                    (argument as ConfigListener?)?.onEvent(event)
                    state.value = null
                }
            }
            12 -> (target as ListenerSet).listeners.remove(argument as Function1<*, *>)
            else -> {
                // For every key, the key is dropped from the revealables. If the current selection
                // has that key, revealed becomes false, and a previous selection with that key is
                // cleared.
                for (key in target as Iterable<*>) {
                    val store = argument as RevealableState
                    store.revealables.remove(key)
                    if ((store.currentValue.value as SelectionState?)?.key == key) {
                        store.revealed.value = false
                    }
                    val previous = store.previousValue
                    if ((previous.value as SelectionState?)?.key == key) {
                        previous.value = null
                    }
                }
            }
        }
    }
}
