/*
 * Back-press handling that first offers the press to the fragment back stacks of a
 * FragmentBackStackManager and otherwise forwards it to the activity's dispatcher.
 */
package de.tellanex.feature.scanandgo.customization.navigation

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.mineto.digital.msco.core.support.FragmentBackStackManager

/**
 * Hands back presses to the fragment back stack handlers of [manager] first; when none of them
 * takes the press, it goes on to the activity as usual.
 */
class BackStackOnBackPressedCallback(private val manager: FragmentBackStackManager) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (manager.backStackHelper.onBackPressed()) return
        // Disabling first stops the dispatcher from handing the press straight back to this
        // callback; it re-enables afterwards.
        isEnabled = false
        (manager as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        isEnabled = true
    }
}
