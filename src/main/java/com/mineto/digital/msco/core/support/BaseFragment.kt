/*
 * Base fragment that reports a screen view on every resume and calls an optional listener once,
 * after the first global layout of its view. onViewCreated installs a one-shot layout listener,
 * and onViewLoaded stores the callback it calls. The callback must therefore be set before that
 * first layout pass to run.
 */
package com.mineto.digital.msco.core.support

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import com.mineto.digital.msco.core.support.transitions.BaseFragmentTransitionManager
import com.mineto.digital.msco.core.tracking.ScreenViewTrackable

abstract class BaseFragment : Fragment(), ScreenViewTrackable {

    private var mOnViewLoadedListener: OnViewLoadedListener? = null

    var baseFragmentTransitionManager: BaseFragmentTransitionManager<*, *>? = null

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the screen is tracked
        // on each visit.
        onTrackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so later re-layouts do not call the callback
                // again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mOnViewLoadedListener?.onViewLoaded(view)
            }
        })
    }

    /**
     * Only the latest listener is kept, and passing null clears it.
     */
    fun onViewLoaded(listener: OnViewLoadedListener?) {
        this.mOnViewLoadedListener = listener
    }


    abstract val rootView: View

    fun interface OnViewLoadedListener {
        fun onViewLoaded(view: View)
    }
}
