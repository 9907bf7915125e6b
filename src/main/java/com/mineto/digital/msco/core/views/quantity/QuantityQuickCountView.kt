/*
 * Adds press-and-hold counting to a pair of plus and minus buttons. setup installs touch
 * listeners; after a 200 ms hold they float a pill-shaped counter beside a source view, which
 * steps the quantity every 170 ms until the finger lifts or the listener stops changing the value.
 * The companion holds state shared by every instance: the single live popup, the long-press flag
 * and the handler for the pending hold. The popup adds itself to the activity's decor view, places
 * itself after layout, animates in, and removes itself when hide finishes. Quantities are read and
 * changed only through UpdateListener.
 */
package com.mineto.digital.msco.core.views.quantity

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.style.StylesheetProvider
import com.mineto.digital.msco.core2.ui.components.findActivity
import com.mineto.digital.msco.util.util.VibrationUtils

open class QuantityQuickCountView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : QuantityTextSwitcher(context, attrs) {
    companion object {

        /**
         * The one popup on screen, shared by all buttons. hide's end action clears it, and while
         * it is set a new press schedules no hold.
         */
        private var currentCountView: QuantityQuickCountView? = null
        private val longPressHandler: Handler =
                Handler(Looper.getMainLooper())

        private fun createLongPressRunnable(countView: View, updateListener: UpdateListener, mode: CountMode) =
                Runnable {
                    // Stops a second trigger while a hold is already counting.
                    if (isLongClicking) return@Runnable
                    isLongClicking = true
                    createView(countView, mode, updateListener)
                }

        private fun createTouchListener(countView: View, updateListener: UpdateListener, mode: CountMode) =
                View.OnTouchListener { view, event ->
                    val isMarketMode = mode == CountMode.INCREMENT && !updateListener.isIncrementingQuantityAllowed

                    // isMarketMode is re-read on every event. In that mode the plus button
                    // increments once per press, with no popup and no click.
                    return@OnTouchListener when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            // Stops scrolling parents from taking the gesture; returning true
                            // keeps ACTION_UP coming to this listener.
                            view.parent.requestDisallowInterceptTouchEvent(true)
                            if (isMarketMode) {
                                updateListener.onIncrementQuantity()
                            } else if (currentCountView == null) {
                                // The popup appears only if the finger stays down for 200 ms,
                                // because an earlier ACTION_UP removes this runnable.
                                longPressHandler.postDelayed(createLongPressRunnable(countView, updateListener, mode), 200)
                            }
                            true
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            if (isMarketMode) return@OnTouchListener true
                            view.parent.requestDisallowInterceptTouchEvent(false)
                            longPressHandler.removeCallbacksAndMessages(null)
                            // Only a tap that never reached the hold threshold fires the button's
                            // click.
                            if (!isLongClicking) {
                                view.performClick()
                            }
                            // Resetting the flag also ends counting: the next queued
                            // changeQuantity sees false and does not post again.
                            isLongClicking = false

                            // Keeps the final number visible for 500 ms before the popup animates
                            // away.
                            currentCountView?.hide(500)
                            true
                        }
                        else -> true
                    }
                }

        /**
         * Read by the touch listeners and by each popup's changeQuantity; it is true from the
         * long-press trigger until the finger lifts.
         */
        private var isLongClicking = false

        private fun createView(countView: View, mode: CountMode, updateListener: UpdateListener) {
            // If a popup still exists, for example during its delayed fade-out, it is hidden and
            // no second popup is made for this hold.
            if (currentCountView != null) {
                currentCountView?.hide()
                return
            }

            // listener and countMode must be set before show, which reads the quantity and starts
            // the matching timer.
            currentCountView = QuantityQuickCountView(countView.context).apply {
                listener = updateListener
                countMode = mode
                show(countView)
            }
        }

        /**
         * Both buttons anchor their popup to sourceView and share one listener; only the mode
         * differs.
         */
        fun setup(sourceView: View, incrementingView: View, decrementingView: View, listener: UpdateListener) {
            incrementingView.setOnTouchListener(createTouchListener(sourceView, listener, CountMode.INCREMENT))
            decrementingView.setOnTouchListener(createTouchListener(sourceView, listener, CountMode.DECREMENT))
        }
    }

    enum class CountMode {
        INCREMENT,
        DECREMENT
    }

    private val quantityTextViews = mutableListOf<AppCompatTextView>()

    /**
     * Milliseconds between automatic steps, which is about six changes per second.
     */
    private val quickCountFrequency = 170L

    private var countMode = CountMode.INCREMENT

    private lateinit var listener: UpdateListener


    private val quickCountHandler =
            Handler(Looper.getMainLooper())
    private val incrementQuantityRunnable = Runnable { changeQuantity(true) }
    private val decrementQuantityRunnable = Runnable { changeQuantity(false) }

    /**
     * Computed in show and reused by hide, so the popup shrinks back toward the source's centre.
     */
    private var initialTranslationX: Float = 0f

    init {

        background =
                ContextCompat.getDrawable(
                        context,
                        R.drawable.sc_drawable_quick_count_layout_background
                )

        // Must come before applyQuantityButtonStyle, which takes the corner radius from this
        // width.
        layoutParams = FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.sc_quick_count_width),
                resources.getDimensionPixelSize(R.dimen.sc_quick_count_height)
        )

        clipToOutline = true

        // TextSwitcher alternates between two TextView children, so labels are inflated until both
        // exist.
        while (childCount < 2) {
            (LayoutInflater.from(context)
                    .inflate(R.layout.msco_layout_quick_count_quantity_label, null) as AppCompatTextView)
                    .let {
                        quantityTextViews.add(it)
                        addView(it)
                    }
        }

        applyQuantityButtonStyle()
    }

    private fun applyQuantityButtonStyle() {
        // Styling applies only when the background is a GradientDrawable. The radius is half the
        // width, so a 120 px wide view gets 60 px and fully rounded ends. With no border width
        // there is no stroke, and with no border colour the stroke is transparent.
        val expandedQuantityButtonStyle = StylesheetProvider.stylesheet.expandedQuantityButtonStyle
        (background as? GradientDrawable)?.setColor(expandedQuantityButtonStyle.backgroundColor)
    (background as? GradientDrawable)?.cornerRadius = (layoutParams.width / 2.0).toFloat()
        (background as? GradientDrawable)?.setStroke(
            expandedQuantityButtonStyle.borderWidth?.toInt() ?: 0,
            expandedQuantityButtonStyle.borderColor?.toInt()
                    ?: ContextCompat.getColor(context, android.R.color.transparent)
        )
        elevation = expandedQuantityButtonStyle.elevation

        quantityTextViews.forEach { it.setTextColor(expandedQuantityButtonStyle.foregroundColor ) }
    }

    private fun changeQuantity(isIncrementing: Boolean) {
        // Ticks still queued after the finger lifts stop here.
        if (!isLongClicking) {
            return
        }

        val previousQuantity = listener.currentQuantity
        val newQuantity = if (isIncrementing) listener.onIncrementQuantity() else listener.onDecrementQuantity()

        // An unchanged value means the listener reached a limit, for example incrementing at the
        // maximum, so the popup closes and the loop ends.
        if (newQuantity == previousQuantity) {
            hide()
            return
        }

        val animation = if (isIncrementing) QuantityAnimation.INCREASE else QuantityAnimation.DECREASE
        setText(newQuantity.toString(), animation)

        // Rescheduling after each step forms the repeat loop; the guard above, the limit check or
        // hide ends it.
        if (isIncrementing) startIncrementTimer() else startDecrementTimer()
    }

    private fun hide(delay: Long = 0) {
        quickCountHandler.removeCallbacksAndMessages(null)

        AdditiveAnimator.animate(this, 150L)
                .translationX(initialTranslationX)
                .setStartDelay(delay)
                .scale(0.7f)
                .alpha(0f)
                .addStartAction {
                    VibrationUtils.confirmVibrate(context)
                }
                .addEndAction {
                    // The popup is removed once it is invisible. currentCountView is cleared only
                    // if it still points here, so a newer popup stays tracked.
                    context.findActivity()?.window?.decorView
                            ?.let { it as? ViewGroup }
                            ?.let { viewGroup ->
                                viewGroup.removeView(this@QuantityQuickCountView)

                                if (currentCountView == this@QuantityQuickCountView) {
                                    currentCountView = null
                                }
                            }
                }
                .start()
    }

    private fun show(countView: View) {
        setCurrentText(listener.currentQuantity.toString())

        context.findActivity()?.window?.decorView
                ?.let { it as? ViewGroup }
                ?.let { viewGroup ->
                    alpha = 0f
                    // Added fully transparent so nothing shows at the default position before the
                    // pre-draw pass places it.
                    viewGroup.addView(this)

                    val margin = resources.getDimensionPixelSize(R.dimen.sc_default_margin)
                    // Positioning waits for pre-draw because width and height are known only after
                    // layout.
                    viewTreeObserver.addOnPreDrawListener(
                        object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                viewTreeObserver.removeOnPreDrawListener(this)

                                val rect = Rect()
                                countView.getGlobalVisibleRect(rect)

                                // Defaults to the left of the source. With rect.left 40, width 120
                                // and margin 16, x is -96, so the popup moves to rect.right + 16.
                                var x = (rect.left - width - margin).toFloat()
                                val isLeft = x < 0

                                // Not enough room on the left of the source view, so place it on the right
                                if (isLeft) {
                                    x = (rect.right + margin).toFloat()
                                }

                                this@QuantityQuickCountView.x = x
                                this@QuantityQuickCountView.y =
                                        (rect.centerY() - (height / 2)).toFloat()

                                when (countMode) {
                                    CountMode.INCREMENT -> startIncrementTimer()
                                    CountMode.DECREMENT -> startDecrementTimer()
                                }

                                val translationX = translationX

                                // The offset is the distance between the popup's centre and the
                                // source's centre (margin plus half of each width), so the popup
                                // grows out from over the source. It is subtracted when isLeft is
                                // true, because the popup then sits to the right.
                                initialTranslationX = if (isLeft) translationX - (margin + width / 2 + (rect.width() / 2)) else translationX + (margin + width / 2 + (rect.width() / 2))

                                this@QuantityQuickCountView.translationX = initialTranslationX
                                scaleX = 0.7f
                                scaleY = 0.7f
                                AdditiveAnimator.animate(this@QuantityQuickCountView, 150L)
                                        .alpha(1f)
                                        .translationX(translationX)
                                        .scale(1f)
                                        .start()
                                // Returning false skips this frame's draw, so the first frame
                                // drawn already shows the placed popup.
                                return false
                            }
                        }
                    )
                }
    }

    private fun startIncrementTimer() {
        quickCountHandler.postDelayed(incrementQuantityRunnable, quickCountFrequency)
    }

    private fun startDecrementTimer() {
        quickCountHandler.postDelayed(decrementQuantityRunnable, quickCountFrequency)
    }

    /**
     * The increment and decrement methods return the resulting quantity, which changeQuantity
     * compares with currentQuantity.
     */
    interface UpdateListener {
        val currentQuantity: Int
        val isIncrementingQuantityAllowed: Boolean

        fun onIncrementQuantity(): Int
        fun onDecrementQuantity(): Int
    }
}
