/*
 * Exposes a back stack helper and the host's FragmentManager; BackStackHandler lets a screen
 * consume a back press by returning true.
 */
package com.mineto.digital.msco.core.support

import androidx.fragment.app.FragmentManager
import com.mineto.digital.msco.core.main.FragmentBackStackHelper

/** A host of fragments whose back presses go to the registered handlers first. */
interface FragmentBackStackManager {
    val backStackHelper: FragmentBackStackHelper

    fun fragmentManager(): FragmentManager

    /** Asked on a back press; returns true when it consumed the press. */
    interface BackStackHandler {
        fun onBackPressed(): Boolean
    }
}
