package de.tellanex.feature.scanandgo.customization.navigation

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.mineto.digital.msco.core.support.FragmentBackStackManager

/**
 * Gives a back press to the activity's fragment back stack first; when no handler takes it, the
 * activity goes back as usual.
 */
class BackStackOnBackPressedCallback<A>(private val activity: A) : OnBackPressedCallback(true)
        where A : ComponentActivity, A : FragmentBackStackManager {

    override fun handleOnBackPressed() {
        if (!activity.backStackHelper.onBackPressed()) {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
