/*
 * Keeps an ordered list of back-press handlers, newest first, and offers each back press to them
 * in turn until one consumes it.
 */
package com.mineto.digital.msco.core.main

import com.mineto.digital.msco.core.support.FragmentBackStackManager

class FragmentBackStackHelper {

	private val backButtonHandlers = mutableListOf<FragmentBackStackManager.BackStackHandler>()

	fun addBackStackListener(handler: FragmentBackStackManager.BackStackHandler) {
		if (backButtonHandlers.contains(handler)) {
			return
		}
		// Index 0 makes the latest handler the first one asked; a handler that is already
		// registered keeps its current position.
		backButtonHandlers.add(0, handler)
	}

	fun moveBackStackHandlerToTop(handler: FragmentBackStackManager.BackStackHandler) {
		backButtonHandlers.remove(handler)
		backButtonHandlers.add(0, handler)
	}

	fun onBackPressed(): Boolean {
		for (handler in backButtonHandlers) {
			if (handler.onBackPressed()) {
				return true
			}
		}
		// Reached when the list is empty or no handler consumed the press.
		return false
	}

	fun removeBackStackListener(handler: FragmentBackStackManager.BackStackHandler) {
		backButtonHandlers.remove(handler)
	}
}
