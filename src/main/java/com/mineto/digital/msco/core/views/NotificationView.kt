package com.mineto.digital.msco.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import at.wirecube.additiveanimations.additive_animator.AdditiveViewAnimator

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutNotificationItemBinding
import com.mineto.digital.msco.util.animation.interpolator.SpringInterpolator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

import kotlin.math.abs

/**
 * View that notifies the user about a specific situation.
 */
class NotificationView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Delay until this notification view disappears automatically. */
        const val DELAY_MILLIS = 5000L
    }

    /** Callback that will be informed when the notification view is done and will be removed.*/
    private var mCallback: NotificationCallback? = null

    /** Will be set to true when the user is currently interacting with the notification view. */
    private var mIsUserInteracting = false

    private val binding = MscoLayoutNotificationItemBinding.inflate(LayoutInflater.from(context),
                                                                   this)

    /** Max touch move distance that qualifies as a click. */
    private val clickMoveTolerance by lazy {
        resources.getDimensionPixelSize(R.dimen.sc_click_move_tolerance).toFloat()
    }

    /** Amount that the user needs to swipe the notification view horizontally to dismiss it.*/
    private val requiredSwipeAmount by lazy {
        resources.getDimensionPixelSize(R.dimen.sc_required_swipe_amount).toFloat()
    }

    private val mOnTouchListener = object : View.OnTouchListener {

        // mLastX is the previous raw X; mDiff is the latest per-move delta, whose sign gives the
        // swipe direction at release.
        private var mLastX = 0f
        private var mStartX = 0f
        private var mStartY = 0f
        private var mIsTapPossible = false

        private var mDiff = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {

            when (event.actionMasked) {

                MotionEvent.ACTION_DOWN -> {
                    mIsUserInteracting = true
                    // Raw screen coordinates are used because the view moves under the finger,
                    // which would shift view-local coordinates.
                    mStartX = event.rawX
                    mStartY = event.rawY
                    mLastX = mStartX
                    mIsTapPossible = true

                    isPressed = true

                    // View-local coordinates keep the ripple hotspot at the touch point.
                    drawableHotspotChanged(event.x, event.y)
                }

                MotionEvent.ACTION_MOVE -> {
                    // The delta is truncated to Int, e.g. moving from 100.7 to 103.2 gives 2.
                    mDiff = (event.rawX - mLastX).toInt()
                    mLastX = event.rawX

                    // Additive animations stack, so rapid 100 ms moves accumulate instead of
                    // cancelling each other.
                    AdditiveAnimator(this@NotificationView)
                            .translationXBy(mDiff.toFloat())
                            .setDuration(100)
                            .start()

                    drawableHotspotChanged(event.x, event.y)

                    // Exceeding the tolerance on either axis rules out a tap for the rest of the
                    // gesture.
                    if (abs(mStartX - event.rawX) > clickMoveTolerance
                            || abs(mStartY - event.rawY) > clickMoveTolerance) {
                        mIsTapPossible = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Cleared first so the dismiss() end action below is not ignored.
                    mIsUserInteracting = false
                    val view = this@NotificationView
                    val animator = AdditiveAnimator(view)
                            .setDuration(300L)

                    var dismiss = false

                    // A tap never dismisses; only the close button or a swipe does.
                    if (!mIsTapPossible) {
                        // Reads the animation target, not the current translationX, because move
                        // animations may still be running.
                        val translationX = AdditiveViewAnimator.getTargetPropertyValue(View.TRANSLATION_X, this@NotificationView)

                        // A dismiss also needs the last move to point the same way as the
                        // displacement. For example, after swiping 200 px right and then drawing
                        // back left, the view springs back.
                        if (abs(translationX) >= requiredSwipeAmount) {
                            if (mDiff >= 0 && translationX > 0) {
                                // Slides a full width off screen before dismissing.
                                animator.translationX(view.width.toFloat())
                                dismiss = true
                            } else if (mDiff < 0 && translationX < 0) {
                                animator.translationX(-view.width.toFloat())
                                dismiss = true
                            }

                            if (dismiss) {
                                animator.addEndAction {
                                    dismiss()
                                }
                            }
                        }
                    }

                    // Not swiped far enough: spring back to the original position
                    if (!dismiss) {
                        animator
                                .setDuration(800L)
                                .setInterpolator(SpringInterpolator())
                                .translationX(0f)
                    }
                    animator.start()

                    mDiff = 0

                    isPressed = false
                }

                MotionEvent.ACTION_CANCEL -> {
                    mIsUserInteracting = false
                    AdditiveAnimator(this@NotificationView)
                            .setDuration(800L)
                            .setInterpolator(SpringInterpolator())
                            .translationX(0f)
                            .start()
                    mDiff = 0
                    isPressed = false
                }
            }

            // Consuming every event keeps MOVE and UP events coming for this gesture.
            return true
        }
    }

    init {
        binding.lniCloseBtn.setMscoImage(MscoImage.CLOSE_DARK)
        setBackgroundResource(R.drawable.sc_drawable_notification_background_with_ripple)

        translationY = -resources
                .getDimensionPixelSize(R.dimen.sc_notification_translation).toFloat()

        setOnTouchListener(mOnTouchListener)
        binding.lniCloseBtn.setOnClickListener { dismiss() }
    }

    /**
     * Dismisses this notification view and notifies its callback.
     */
    private fun dismiss() {
        // While the user is touching, dismiss requests are ignored. Clearing the callback means
        // onDismissed fires at most once per callback set.
        if (mCallback != null && !mIsUserInteracting) {
            mCallback!!.onDismissed()
            mCallback = null
        }
    }

    /**
     * Informs this notification view that it is time to animate the time bar and to dismiss it after a fixed time.
     */
    fun postDelayDismiss() {
        // The bar starts one width to the left and slides to 0 after DELAY_MILLIS. It needs a
        // laid-out width; with width 0 the bar starts fully visible.
        binding.lniProgressView.translationX = -width.toFloat()
        binding.lniProgressView.alpha = 1f

        AdditiveAnimator()
        AdditiveAnimator()
                .setStartDelay(DELAY_MILLIS)
                .setInterpolator(LinearInterpolator())
                .target(binding.lniProgressView)
                .translationX(0f)
                .addEndAction { dismiss() }
                .start()
    }

    /**
     * Sets the callback for this notification view.
     *
     * @param callback Callback to inform.
     */
    fun setNotificationCallback(callback: NotificationCallback?) {
        mCallback = callback
    }

    /**
     * Pass the message text to be shown by this notification view.
     *
     * @param charSequence Message to show.
     */
    fun setMessageText(charSequence: CharSequence?) {
        binding.lniMessageTxt.text = charSequence
    }

    /**
     * Callback interface for a notification view.
     */
    interface NotificationCallback {
        /**
         * Called when the notification view has been dismissed.
         */
        fun onDismissed()
    }
}
