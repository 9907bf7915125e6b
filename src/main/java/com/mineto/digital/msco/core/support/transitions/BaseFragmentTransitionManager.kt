package com.mineto.digital.msco.core.support.transitions

import androidx.fragment.app.Fragment

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import at.wirecube.additiveanimations.additive_animator.AdditiveViewAnimator
import at.wirecube.additiveanimations.additive_animator.OnAnimationEndListener

import com.mineto.digital.msco.core.support.BaseFragment

/**
 * Manages the animations of a fragment transition when the fragment is added or removed.
 */
abstract class BaseFragmentTransitionManager<out T : Fragment?, S : BaseFragment>(val mFrom: T, val mTo: S) {

    /**
     * The two flags let add and remove overlap: the second animation skips its prepare step so it
     * starts from the views' current state instead of snapping back.
     */
    private var isAddAnimationRunning: Boolean = false
    private var isRemoveAnimationRunning: Boolean = false

    /**
     * Method for preparing the add animation ([prepareAddAnimation])-and then
     * calling the animation and waiting for the callback ([createAddAnimation]),
     * after that the next action is performed.
     * @param nextAction Action that should be performed after the animation is finished successfully or it was interrupted.
     */
    fun animateAdd(nextAction: Runnable?) {
        // Deferred until the target view exists, so the flag below is set only once the view is
        // loaded, not when animateAdd is called.
        mTo.onViewLoaded { view ->
            // Prepare the add transition only if neither of the transitions is running.
            if (!isRemoveAnimationRunning && !isAddAnimationRunning) {
                prepareAddAnimation()
            }
            isAddAnimationRunning = true
            // isInterrupted is ignored; nextAction runs whether the animation finished or was cut
            // short.
            createAddAnimation().addEndAction { isInterrupted ->
                isAddAnimationRunning = false
                // Reset the from view only if the remove transition is not running.
                if (!isRemoveAnimationRunning) {
                    // Skipped while a remove is running so the from view is not reset in the
                    // middle of that animation.
                    resetFromView()
                }
                nextAction?.run()
            }.start()
        }
    }

    /**
     * Method for preparing the remove animation ([prepareRemovalAnimation])-and then
     * calling the animation and waiting for the callback ([createRemoveAnimation]),
     * after that the next action is performed.
     * @param endAction Action that should be performed after the animation is finished successfully or it was interrupted.
     */
    fun animateRemove(endAction: OnAnimationEndListener?) {
        // Check if no transitions are running and if so call prepareRemovalAnimation.
        if (!isAddAnimationRunning && !isRemoveAnimationRunning) {
            // If an add is still running, preparation is skipped so the remove continues from
            // wherever the add left the views.
            prepareRemovalAnimation()
        }
        isRemoveAnimationRunning = true
        createRemoveAnimation().addEndAction { isInterrupted ->
            isRemoveAnimationRunning = false
            // Unlike animateAdd, the interrupted flag is forwarded to the caller.
            endAction?.onAnimationEnd(isInterrupted)
        }.start()
    }

    /**
     * Called only when no transition is running; must set the start state that createAddAnimation
     * animates from.
     */
    abstract fun prepareAddAnimation()

    abstract fun createAddAnimation(): AdditiveAnimator

    abstract fun prepareRemovalAnimation()

    abstract fun createRemoveAnimation(): AdditiveViewAnimator

    abstract fun resetFromView()

}
