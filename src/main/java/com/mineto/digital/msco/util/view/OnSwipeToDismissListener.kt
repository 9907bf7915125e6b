/*
 * Turns touches on a view into either a click or a swipe-away, dragging the view with additive
 * translation animations while the finger moves. On down it records the raw start position and
 * marks a tap as possible. Each move adds that event's delta to the view's target translation and,
 * if fading is enabled, lowers alpha with distance. On up it calls onClick, flies the view out and
 * calls onDismiss when that animation ends, or springs it back. Cancel springs back without either
 * callback.
 */
package com.mineto.digital.msco.util.view

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import at.wirecube.additiveanimations.additive_animator.AdditiveViewAnimator
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.util.animation.AnimationUtils
import com.mineto.digital.msco.util.animation.interpolator.SpringInterpolator
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * All animations and the pressed state act on view, not on the View passed to onTouch; clickInsets
 * shrinks the area in which a release can count as a click.
 */
abstract class OnSwipeToDismissListener(
    val view: View,
    val direction: SwipeDirection = SwipeDirection.HORIZONTAL,
    val fadeOutConfig: FadeOutConfig,
    private val clickInsets: Rect = Rect(0, 0, 0, 0)
) : View.OnTouchListener {

    /**
     * Raw coordinates of the down event, compared on each move against the click tolerance.
     */
    private var mStartX = 0f
    private var mStartY = 0f
    /**
     * Raw position of the previous event; each move computes its delta against it.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    /**
     * Delta of the latest move only, not the whole drag; on up its sign gives the direction of the
     * final motion. Reset to 0 after up and cancel.
     */
    private var mDiffX = 0f
    private var mDiffY = 0f
    /**
     * Set on down and cleared for the rest of the gesture once either axis leaves the tolerance;
     * moving back does not restore it.
     */
    private var mIsTapPossible = false

    enum class SwipeDirection {
        HORIZONTAL,
        UP,
        DOWN
    }

    abstract fun onDismiss()

    abstract fun onClick()

    /**
     * Returns true for every event so this listener keeps receiving the whole gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates stay stable while the view itself is translated under the
                // finger, unlike event.x and event.y.
                mStartX = event.rawX
                mStartY = event.rawY
                mLastX = mStartX
                mLastY = mStartY
                mIsTapPossible = true
                view.isPressed = true
                // The ripple hotspot uses view-local coordinates.
                view.drawableHotspotChanged(event.x, event.y)
            }

            MotionEvent.ACTION_MOVE -> {
                mDiffX = event.rawX - mLastX
                mDiffY = when (direction) {
                    SwipeDirection.HORIZONTAL -> 0f
                    // Keeps the view from being dragged above its origin: with target translationY
                    // 30 and a 50 px upward move, max(-30, -50) = -30 leaves it at 0. UP mirrors
                    // this below the origin.
                    SwipeDirection.DOWN -> max(-AdditiveViewAnimator.getTargetPropertyValue(View.TRANSLATION_Y, view), event.rawY - mLastY)
                    SwipeDirection.UP -> min(-AdditiveViewAnimator.getTargetPropertyValue(View.TRANSLATION_Y, view), event.rawY - mLastY)
                }
                mLastX = event.rawX
                mLastY = event.rawY

                val animator = AdditiveAnimator(view)
                val translationAmount = when (direction) {
                    SwipeDirection.HORIZONTAL -> {
                        animator.translationXBy(mDiffX)
                        abs(AdditiveViewAnimator.getTargetPropertyValue(View.TRANSLATION_X, view))
                    }

                    SwipeDirection.UP, SwipeDirection.DOWN -> {
                        animator.translationYBy(mDiffY)
                        abs(AdditiveViewAnimator.getTargetPropertyValue(View.TRANSLATION_Y, view))
                    }
                }

                if (fadeOutConfig.fadeOutEnabled) {
                    // Without a custom threshold, the full fade distance is the view's measured
                    // width, or its height for vertical swipes.
                    val threshold = fadeOutConfig.customFadeOutThreshold
                        ?: if (direction == SwipeDirection.HORIZONTAL) view.measuredWidth.toFloat() else view.measuredHeight.toFloat()
                    // Alpha falls linearly with the offset: width 400 and offset 100 give 1 - 0.25
                    // = 0.75, and any offset of 400 or more gives 0.
                    val alpha = 1.0f - (
                            if (translationAmount < 0.0f) 0.0f
                            else AnimationUtils.clamp(0.0f, 1.0f, translationAmount / threshold)
                            )
                    animator.alpha(alpha)
                }

                // A short duration lets the view trail the finger smoothly instead of jumping.
                val duration = 100L
                animator.setDuration(duration).start()

                view.drawableHotspotChanged(event.x, event.y)

                if (abs(mStartX - event.rawX) > view.resources.getDimension(R.dimen.sc_click_move_tolerance)
                    || abs(mStartY - event.rawY) > view.resources.getDimension(R.dimen.sc_click_move_tolerance)
                ) {
                    mIsTapPossible = false
                }
            }

            MotionEvent.ACTION_UP -> {

                val animator = AdditiveAnimator(view).setDuration(300L)

                // View-local rectangle shrunk by the insets: width 200 with left and right insets
                // of 20 accepts x from 20 to 180.
                val clickRect = Rect(clickInsets.left, clickInsets.top, view.width - clickInsets.right, view.height - clickInsets.bottom)

                var dismiss = false
                // A click needs both a still finger and a release inside the inset rectangle;
                // otherwise the release is treated as the end of a swipe.
                if (mIsTapPossible && clickRect.contains(event.x.toInt(), event.y.toInt())) {
                    onClick()
                } else {
                    val translationProperty = if (direction == SwipeDirection.HORIZONTAL) View.TRANSLATION_X else View.TRANSLATION_Y
                    val diff = if (direction == SwipeDirection.HORIZONTAL) mDiffX else mDiffY
                    val currentTranslationAmount = AdditiveViewAnimator.getTargetPropertyValue(translationProperty, view)

                    // Dismisses only when the offset reaches the required swipe amount and the
                    // last move points the same way as the offset, so dragging back toward the
                    // origin before release makes the view spring back.
                    if (abs(currentTranslationAmount) >= view.resources.getDimension(R.dimen.sc_required_swipe_amount)) {
                        if (diff >= 0f && currentTranslationAmount > 0f) {
                            // swipe right / down
                            when (direction) {
                                SwipeDirection.HORIZONTAL -> {
                                    animator.translationX(view.width.toFloat())
                                    dismiss = true
                                }
                                SwipeDirection.DOWN -> {
                                    animator.translationY(view.height.toFloat())
                                    dismiss = true
                                }
                                // An UP control moved downward does not dismiss.
                                SwipeDirection.UP -> {}
                            }
                        } else if (diff < 0f && currentTranslationAmount < 0f) {
                            // swipe left / up
                            when (direction) {
                                // Moving the view by its own width or height carries it out of its
                                // original bounds.
                                SwipeDirection.HORIZONTAL -> animator.translationX(-view.width.toFloat())
                                SwipeDirection.UP, SwipeDirection.DOWN -> animator.translationY(-view.height.toFloat())
                            }
                            dismiss = true
                        }
                    }
                }

                // A dismissal also fades to transparent if enabled; otherwise the view springs
                // back over 800 ms, replacing the 300 ms set above.
                if (dismiss) {
                    if (fadeOutConfig.fadeOutEnabled) animator.alpha(0f)
                    // onDismiss waits until the fly-out animation has finished.
                    animator.addEndAction {
                        onDismiss()
                    }
                } else {
                    // restore original position
                    animator.setDuration(800L)
                        .setInterpolator(SpringInterpolator())
                        .translationX(0f)
                        .translationY(0f)
                        .apply { if (fadeOutConfig.fadeOutEnabled) alpha(1f) }
                }
                animator.start()

                // Clears the deltas so a stale direction cannot leak into the next gesture.
                mDiffX = 0f
                mDiffY = 0f
                view.isPressed = false
            }

            // Restores the resting state without deciding between click and dismiss.
            MotionEvent.ACTION_CANCEL -> {
                // restore original position
                AdditiveAnimator(view).setDuration(800L)
                    .setInterpolator(SpringInterpolator())
                    .translationX(0f)
                    .translationY(0f)
                    .apply { if (fadeOutConfig.fadeOutEnabled) alpha(1f) }
                    .start()
                mDiffX = 0f
                mDiffY = 0f
                view.isPressed = false
            }
        }

        return true
    }
}
