/*
 * Shows the voucher scanner over the current screen and takes it away on back press or Done.
 * showScanner gets a fragment from the globally configured factory, inserts it, gives it a fade
 * transition manager and registers as a back-stack handler. A back press runs the remove
 * animation, then pops the back stack, resumes the new top fragment and unregisters. Two flags
 * keep add and remove animations from overlapping.
 */
package com.mineto.digital.msco.core.voucher.scanner

import androidx.fragment.app.Fragment

import com.mineto.digital.msco.core.support.ExcludedFragment

import com.mineto.digital.msco.core.support.FragmentBackStackManager

/**
 * By default the scanner is added to android.R.id.content and pushed on the back stack; callers
 * can pass an inserter that uses another container.
 */
class VoucherScannerFragmentController(
    private val manager: FragmentBackStackManager,
    private val inserter: VoucherFragmentInserter = VoucherFragmentInserter { fragment ->
        // Without a container of its own, the scanner is shown over the whole screen.
        manager.fragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
    }
) : VoucherScannerFragment.VoucherScannerFragmentListener, FragmentBackStackManager.BackStackHandler {

    // Holds the fragment from the last successful showScanner; handleBackPressed consumes back
    // only while it is non-null.
    private var _scannerFragment: VoucherScannerFragment? = null
    // This is true from the start of the remove animation until its end callback, and back presses
    // in that window are swallowed.
    private var isAnimatingFragmentTransition = false
    // This is true from insertion until the add animation's end callback, and further adds are
    // refused meanwhile.
    private var isAnimationInProgress = false
    var isShowingScanner = false

    val fragment: VoucherScannerFragment?
        get() = _scannerFragment

    fun interface VoucherFragmentInserter {
        fun insertFragment(fragment: VoucherScannerFragment)
    }

    // The provider's factory is read on every call, so reassigning it affects the next scanner
    // shown.
    private fun createScannerFragment() = VoucherScannerFragmentFactoryProvider.factory.getFragment()

    private fun addFragmentIfNoAnimationInProgress(fragmentFactory: VoucherScannerFragmentFactory) =
        if (isAnimationInProgress) {
            null
        } else {
            val fragment = fragmentFactory.getFragment()

            // The top fragment is taken before insertion, so the transition's source is the screen
            // beneath the scanner.
            val transitionManager = VoucherScannerFragmentTransitionManager(getTopFragment(), fragment)
            isAnimationInProgress = true
            inserter.insertFragment(fragment)
            // The manager is stored on the fragment so that a later back press can run the
            // matching remove animation.
            fragment.baseFragmentTransitionManager = transitionManager
            transitionManager.animateAdd { this.resetAnimationInProgress() }
            // While registered, back presses are routed to onBackPressed.
            manager.backStackHelper.addBackStackListener(this)

            fragment
        }

    private fun resetAnimationInProgress() {
        isAnimationInProgress = false
    }

    // The search runs from the newest fragment and skips ExcludedFragment instances: for [A,
    // B(excluded)] it returns A, and an empty or all-excluded list gives null.
    private fun getTopFragment(): Fragment? {
        val fragments = manager.fragmentManager().fragments
        if (fragments.isEmpty()) {
            return null
        }
        for (i in fragments.indices.reversed()) {
            val f = fragments[i]
            if (f !is ExcludedFragment) {
                return f
            }
        }
        return null
    }

    private fun handleBackPressed(): Boolean {
        if (fragment == null) {
            return false
        }

        // The press is consumed without acting, so a second press during the fade cannot pop
        // twice.
        if (isAnimatingFragmentTransition) {
            return true
        }

        val endAction = Runnable { this.popScannerFragment() }

        val transitionManager = fragment?.baseFragmentTransitionManager
        if (transitionManager != null) {
            isAnimatingFragmentTransition = true
            transitionManager.animateRemove() { onRemoveAnimationEnd(endAction, it) }
            // Cleared so that a later back press takes the direct pop path without animating.
            fragment?.baseFragmentTransitionManager = null
        } else {
            endAction.run()
        }

        return true
    }

    private fun popScannerFragment() {
        if (fragment != null) {
            fragment!!.parentFragmentManager.popBackStack()
            val topFragment = getTopFragment()
            // After the pop, the fragment now on top has onResume called on it directly.
            topFragment?.onResume()
        }
        // The handler is unregistered even when no fragment was present.
        manager.backStackHelper.removeBackStackListener(this)
    }

    private fun onRemoveAnimationEnd(endAction: Runnable, finished: Boolean) {
        isAnimatingFragmentTransition = false
        endAction.run()
    }

    override fun onBackPressed(): Boolean {
        val backPressedHandled = handleBackPressed()
        // A consumed press means the scanner is leaving, so isShowingScanner becomes false.
        isShowingScanner = !backPressedHandled
        return backPressedHandled
    }

    override fun onCloseVoucherScanner() {
        // Done reuses the back-press path, so it removes the scanner with the same fade.
        onBackPressed()
    }

    fun showScanner() {
        // Returns early while a scanner is shown, which prevents stacking a second one.
        if (isShowingScanner) {
            return
        }

        val fragmentFactory = VoucherScannerFragmentFactory { this.createScannerFragment() }
        // May be null if an add animation is still running; isShowingScanner then stays false
        // below.
        _scannerFragment = addFragmentIfNoAnimationInProgress(fragmentFactory)
        _scannerFragment?.listener = this

        isShowingScanner = _scannerFragment != null
    }
}
