/*
 * Builds a popup bubble with an arrow, adds it over a window's decor view beside an anchor view,
 * and animates it in and out. Builder collects the settings, the constructor copies them and
 * builds the whole view tree at once, and show attaches it, places it on the first pre-draw pass,
 * and starts the entry animation. Touches, an optional timer, or a newer tooltip end it through
 * dismissTooltip, which fades it out and detaches it. showTimestamp is zero while the tooltip is
 * not live, and both dismissal and the hover animation check it. One tooltip per window is found
 * through a shared view id.
 */
package com.mineto.digital.msco.core.support.ui.tooltip

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.support.ui.helper.DpConverter
import com.mineto.digital.msco.util.animation.interpolator.SpringInterpolator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage

class Tooltip(builder: Tooltip.Builder) {
    private val mActivity: Activity
    private val mContentView: View?
    private val mAnchorView: View?
    private val mWindow: Window?
    private val mMessage: CharSequence
    private val mPosition: Position
    private val mTouchDismissalMode: TouchDismissalMode
    private val mColor: Color
    private val mMargin: Int
    private val mPadding: Int
    private val mArrowOffset: Int
    private val mMinimumShowDuration: Long
    private val mShowDuration: Long
    private val mUseFocusedBackground: Boolean
    private val mHover: Boolean
    private val mFocusedBackgroundPadding: Int
    /**
     * Holds the arrow and the bubble, and is the view that is scaled on entry and bobbed by the
     * hover animation.
     */
    private lateinit var mPopupLayout: FrameLayout
    private lateinit var mContentLayout: FrameLayout
    private lateinit var mArrowView: AppCompatImageView

    /**
     * Full-screen root added to the decor view; it is set to null only when the fade-out ends, so
     * isShown stays true during that fade.
     */
    private var mTooltipLayout: FrameLayout? = null
    /**
     * Set when the first positioned frame is about to draw and reset to 0 on dismissal; 0 means
     * not live.
     */
    private var showTimestamp: Long = 0

    init {
        mActivity = builder.getContext()
        mContentView = builder.getContentView()
        mAnchorView = builder.getAnchorView()
        mWindow = builder.getWindow()
        mMessage = builder.getText()
        mPosition = builder.getPosition()
        mTouchDismissalMode = builder.getTouchDismissalMode()
        mColor = builder.getColor()
        mMargin = builder.getContext().resources.getDimensionPixelSize(R.dimen.sc_default_margin)
        mPadding = builder.getPadding()
        mArrowOffset = DpConverter.convertDpToPx(8f, mActivity)
        mMinimumShowDuration = builder.getMinimumShowDuration()
        mShowDuration = builder.getShowDuration()
        mUseFocusedBackground = builder.getUseFocusedBackground()
        mHover = builder.getHover()
        mFocusedBackgroundPadding = builder.getFocusedBackgroundPadding()

        // The views are built here, before show, so show and the touch listeners can use the
        // lateinit fields.
        init()
    }

    private fun init() {
        mTooltipLayout = FrameLayout(mActivity)
        mTooltipLayout!!.clipChildren = false
        mTooltipLayout!!.clipToPadding = false
        // Returning false leaves the touch unconsumed, so views under the tooltip still get it
        // while dismissal is decided.
        mTooltipLayout!!.setOnTouchListener { v, event -> processTooltipOnTouch(event);false }
        // The focused background needs an anchor, which is dereferenced with !! here and again
        // when positioning.
        if (mUseFocusedBackground) {

            val outLocation = Rect()
            mAnchorView!!.getGlobalVisibleRect(outLocation)
            // The anchor's visible screen rectangle, grown by the focus padding on every side,
            // becomes the clear hole in the dimmed overlay.
            val mFocusRect = RectF((outLocation.left - mFocusedBackgroundPadding).toFloat(),
                    (outLocation.top - mFocusedBackgroundPadding).toFloat(),
                    (outLocation.right + mFocusedBackgroundPadding).toFloat(),
                    (outLocation.bottom + mFocusedBackgroundPadding).toFloat())

            val cutOutView = TransparentCutOutView(mActivity)
            cutOutView.setOnTouchListener(View.OnTouchListener { v, event ->

                if (mFocusRect.contains(event.x, event.y)) {
                    dismissTooltip()
                    return@OnTouchListener false
                }
                processTooltipOnTouch(event)

                // Touches elsewhere on the overlay are consumed, blocking the screen below while
                // the tooltip is up.
                true
            })
            cutOutView.setRectAndRadius(mFocusRect, DpConverter.convertDpToPx(4f, mActivity))
            mTooltipLayout!!.addView(cutOutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        mPopupLayout = FrameLayout(mActivity)
        mPopupLayout.clipChildren = false
        mPopupLayout.clipToPadding = false

        mTooltipLayout!!.addView(mPopupLayout)

        mContentLayout = FrameLayout(mActivity)
        mContentLayout.elevation = DpConverter.convertDpToPx(4f, mActivity).toFloat()
        // Color picks the bubble drawable here, the text color below, and the arrow tint, so the
        // three always match.
        if (mColor == Color.WHITE) {
            mContentLayout.setBackgroundResource(R.drawable.sc_drawable_tooltip_white_medium_radius)
        } else {
            mContentLayout.setBackgroundResource(R.drawable.sc_drawable_tooltip_prominent_medium_radius)
        }

        val contentLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentLayoutParams.setMargins(mMargin, 0, mMargin, 0)

        mPopupLayout.addView(mContentLayout, contentLayoutParams)

        // A custom content view takes the place of the message text, so text set on the builder
        // has no effect then.
        if (mContentView != null) {
            mContentView.setPadding(mPadding, mPadding, mPadding, mPadding)
            mContentLayout.addView(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // Inflated with no parent, so the layout's root params are replaced by the
            // WRAP_CONTENT ones used in addView.
            val textView = LayoutInflater.from(mActivity).inflate(R.layout.msco_layout_tooltip_mesage, null) as AppCompatTextView

            if (mColor == Color.WHITE) {
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.sc_tooltip_light_text))
            } else {
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.sc_tooltip_prominent_text))
            }
            textView.text = mMessage
            textView.setPadding(mPadding, mPadding, mPadding, mPadding)
            mContentLayout.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        mArrowView = AppCompatImageView(mActivity, null)
        mArrowView.scaleType = ImageView.ScaleType.FIT_XY
        mArrowView.elevation = DpConverter.convertDpToPx(4f, mActivity).toFloat()
        // A tooltip above the anchor points down at it, and one below points up.
        if (mPosition == Position.ABOVE) {
            mArrowView.setMscoImage(MscoImage.TOOLTIP_ARROW_DOWN)
        } else {
            mArrowView.setMscoImage(MscoImage.TOOLTIP_ARROW_UP)
        }

        if (mColor == Color.WHITE) {
            ImageViewCompat.setImageTintList(mArrowView, ContextCompat.getColorStateList(mActivity, R.color.sc_tooltip_white_background))
        } else {
            ImageViewCompat.setImageTintList(mArrowView, ContextCompat.getColorStateList(mActivity, R.color.sc_tooltip_prominent_background))
        }
        mPopupLayout.addView(mArrowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Needs measured sizes, so it runs only from the pre-draw pass in show; maxWidth is the decor
     * view width. The arrow is clamped to stay mMargin plus mArrowOffset inside either edge: with
     * maxWidth 1080, arrow width 40, margin 16, offset 24 and anchor centerX 1060, 1060+20+16+24
     * is 1120, which exceeds 1080, so arrow x becomes 1080-40-16-24 = 1000; with centerX 540 it is
     * 540-20 = 520.
     */
    private fun adjustToAnchor(maxWidth: Int) {

        val outLocation = Rect()
        mAnchorView!!.getGlobalVisibleRect(outLocation)

        if (maxWidth < outLocation.centerX() + mArrowView.width / 2 + mMargin + mArrowOffset) {
            val offset = maxWidth - mArrowView.width - mMargin - mArrowOffset
            mArrowView.x = offset.toFloat()
        } else if (outLocation.centerX() - mArrowView.width / 2 - mMargin - mArrowOffset < 0) {
            val offset = mMargin + mArrowOffset
            mArrowView.x = offset.toFloat()
        } else {
            mArrowView.x = (outLocation.centerX() - mArrowView.width / 2).toFloat()
        }

        // The bubble is centred on the anchor unless it would cross an edge: with width 600 and
        // centerX 200, 200-300 is below 0, so x becomes mMargin.
        if (outLocation.centerX() - mContentLayout.width / 2 < 0) {
            mContentLayout.x = mMargin.toFloat()
        } else if (maxWidth < outLocation.centerX() + mContentLayout.width / 2) {
            val offset = maxWidth - mContentLayout.width - mMargin
            mContentLayout.x = offset.toFloat()
        } else {
            mContentLayout.x = (outLocation.centerX() - mContentLayout.width / 2).toFloat()
        }

        // With a focused background the gap to the anchor is doubled, moving the bubble further
        // out from the cut-out hole.
        val padding = if (mUseFocusedBackground) mPadding * 2 else mPadding

        if (mPosition == Position.ABOVE) {
            mArrowView.y = outLocation.top.toFloat() - mArrowView.height.toFloat() - padding
            // The bubble and arrow overlap by one pixel so they join with no seam between them.
            mContentLayout.y = mArrowView.y - mContentLayout.height.toFloat() + 1

        } else {
            mArrowView.y = outLocation.bottom.toFloat() + padding
            mContentLayout.y = mArrowView.y + mArrowView.height.toFloat() - 1

        }

        // The entry scale grows the popup out of the anchor's centre rather than the popup's own
        // centre.
        mPopupLayout.pivotX = outLocation.centerX().toFloat()
        mPopupLayout.pivotY = outLocation.centerY().toFloat()
    }

    /**
     * Uses the bubble's on-screen rectangle, so only touches on the bubble, not on the arrow,
     * count as inside.
     */
    private fun isPartOfContentArea(x: Int, y: Int): Boolean {
        val outLocation = Rect()
        mContentLayout.getGlobalVisibleRect(outLocation)
        val contains =  outLocation.contains(x, y)
        return contains
    }

    /**
     * Runs for every touch event, so the first qualifying one (down, move or up) starts the
     * dismissal.
     */
    private fun processTooltipOnTouch(event: MotionEvent) {
        if (mTouchDismissalMode == TouchDismissalMode.ALL_TOUCHES ||
            mTouchDismissalMode == TouchDismissalMode.OUTSIDE && !isPartOfContentArea(event.x.toInt(), event.y.toInt())) {

            val duration = System.currentTimeMillis() - showTimestamp
            // With the default minimum of 0, any qualifying touch at least one millisecond after
            // the tooltip appeared dismisses it.
            if (mMinimumShowDuration < duration) {
                dismissTooltip()
            }
        }
    }

    /**
     * Does nothing unless the tooltip is attached and live; zeroing showTimestamp first makes
     * repeated calls, from touches, the timer or a newer tooltip, start only one fade.
     */
    internal fun dismissTooltip() {
        if (mTooltipLayout != null && mTooltipLayout!!.parent != null && showTimestamp > 0) {
            showTimestamp = 0
            // Stops the endless hover and any unfinished entry animation so they do not run
            // against the fade.
            AdditiveAnimator.cancelAnimations(mPopupLayout)
            AdditiveAnimator(300L)
                    .target(mTooltipLayout)
                    .alpha(0f)
                    .apply { addEndAction {
                        // The root is detached only after the 300 ms fade, and nulling it is what
                        // makes isShown turn false.
                        val parent = mTooltipLayout!!.parent as ViewGroup
                        parent.removeView(mTooltipLayout)
                        mTooltipLayout = null
                    } }
                    .start()
        }

    }


    /**
     * True from construction until the fade-out after dismissal ends.
     */
    internal fun isShown(): Boolean {
        return mTooltipLayout != null
    }

    /**
     * Any tooltip already in the target window is dismissed first, so at most one live tooltip
     * holds the shared id there.
     */
    internal fun show() {

        if (mWindow != null) {
            hidePreviousIfExists(mWindow)
        } else {
            hidePreviousIfExists(mActivity)
        }

        // The tag and shared id let hidePreviousIfExists find this instance later from the decor
        // view.
        mTooltipLayout!!.tag = this
        mTooltipLayout!!.id = TOOLTIP_VIEW_ID
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // An explicit window, such as a dialog's, takes priority over the activity's own window.
        val window = if (mWindow != null) mWindow else mActivity.window
        val decorView = window.decorView as ViewGroup

        decorView.addView(mTooltipLayout, lp)

        // Sizes are known only after layout, so positioning waits for the first pre-draw pass.
        mTooltipLayout!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {

                // Removed at once so the placement and entry animation run a single time.
                mTooltipLayout!!.viewTreeObserver.removeOnPreDrawListener(this)

                adjustToAnchor(decorView.width)

                // Starts invisible and at 10% scale so the animation below grows and fades it in.
                mTooltipLayout!!.alpha = 0f

                mPopupLayout.scaleX = 0.1f
                mPopupLayout.scaleY = 0.1f

                // The root fades in over 600 ms while the popup scales with a spring; the popup's
                // own alpha then uses the default interpolator over 200 ms, and hover starts only
                // when all of this ends.
                AdditiveAnimator(600L)
                        .target(mTooltipLayout)
                        .alpha(1f)
                        .target(mPopupLayout)
                        .setInterpolator(SpringInterpolator.extraSoftSpring())
                        .scale(1f)
                        .switchToDefaultInterpolator()
                        .switchDuration(200L)
                        .alpha(1f)
                        .apply { addEndAction { startHoverAnimation() } }
                        .start()

                // A duration of 0 or below, such as INFINITE, sets no timer, leaving touches or a
                // newer tooltip to end it.
                if (mShowDuration > 0) {
                    // Normal expiration.
                    mTooltipLayout!!.postDelayed({ dismissTooltip() }, mShowDuration)
                }

                showTimestamp = System.currentTimeMillis()
                // Returning false cancels this frame, so the tooltip is never drawn at its
                // unplaced position; the next frame shows it placed.
                return false
            }
        })
    }

    private fun startHoverAnimation() {
        // The showTimestamp check stops the hover from starting on a tooltip dismissed during its
        // entry animation.
        if (mHover && showTimestamp > 0) {

            val offset = DpConverter.convertDpToPx(10f, mActivity)

            AdditiveAnimator(1000L)
                    .target(mPopupLayout)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .y(if (mPosition == Position.ABOVE) (-offset).toFloat() else offset.toFloat())
                    .setRepeatMode(ValueAnimator.REVERSE)
                    .setRepeatCount(ValueAnimator.INFINITE)
                    .start()
        }
    }

    /**
     * Collects settings with defaults; the getters are read once by the Tooltip constructor, so
     * changes after build have no effect.
     */
    class Builder(private val context: Activity) {

        /**
         * Required for positioning; show dereferences it with !! when placing the tooltip.
         */
        private var anchorView: View? = null

        private var contentView: View? = null

        private var text: CharSequence = ""

        private var window: Window? = null

        private var color: Color = Color.WHITE

        private var position: Position = Position.ABOVE

        /**
         * By default any touch anywhere, bubble included, dismisses the tooltip.
         */
        private var touchDismissalMode: TouchDismissalMode = TouchDismissalMode.ALL_TOUCHES

        /**
         * Milliseconds after appearing during which touches outside the focus hole do not dismiss.
         */
        private var minimumShowDuration: Long = 0

        /**
         * Milliseconds until automatic dismissal; 0 or below disables the timer.
         */
        private var showDuration: Long = 2000L

        private var padding: Int = context.resources.getDimensionPixelSize(R.dimen.sc_medium_padding)

        private var useFocusedBackground: Boolean = false

        /**
         * Grows the focus hole beyond the anchor's bounds on every side.
         */
        private var focusedBackgroundPadding: Int = context.resources.getDimensionPixelSize(R.dimen.sc_small_padding)

        private var hover: Boolean = false;

        fun contentView(contentView: View): Builder {
            this.contentView = contentView
            return this
        }

        fun anchorView(anchorView: View): Builder {
            this.anchorView = anchorView
            return this
        }

        fun text(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun window(window: Window): Builder {
            this.window = window
            return this
        }

        fun color(color: Color): Builder {
            this.color = color
            return this
        }

        fun position(position: Position): Builder {
            this.position = position
            return this
        }

        fun touchDismissalMode(touchDismissalMode: TouchDismissalMode): Builder {
            this.touchDismissalMode = touchDismissalMode
            return this
        }

        fun minimumShowDuration(minimumShowDuration: Long): Builder {
            this.minimumShowDuration = minimumShowDuration
            return this
        }

        fun showDuration(showDuration: Long): Builder {
            this.showDuration = showDuration
            return this
        }

        fun useFocusedBackground(useFocusedBackground: Boolean): Builder {
            this.useFocusedBackground = useFocusedBackground
            return this
        }

        fun focusedBackgroundPadding(focusedBackgroundPadding: Int): Builder {
            this.focusedBackgroundPadding = focusedBackgroundPadding
            return this
        }

        fun hover(hover: Boolean): Builder {
            this.hover = hover
            return this
        }

        fun build(): Tooltip {
            return Tooltip(this)
        }

        fun getContext(): Activity {
            return context
        }

        fun getContentView(): View? {
            return contentView
        }

        fun getAnchorView(): View? {
            return anchorView
        }

        fun getText(): CharSequence {
            return text
        }

        fun getWindow(): Window? {
            return window
        }

        fun getColor(): Color {
            return color
        }

        fun getPosition(): Position {
            return position
        }

        fun getTouchDismissalMode(): TouchDismissalMode {
            return touchDismissalMode
        }

        fun getMinimumShowDuration(): Long {
            return minimumShowDuration
        }

        fun getShowDuration(): Long {
            return showDuration
        }

        fun getPadding(): Int {
            return padding
        }

        fun getUseFocusedBackground(): Boolean {
            return useFocusedBackground
        }

        fun getFocusedBackgroundPadding(): Int {
            return focusedBackgroundPadding
        }

        fun getHover(): Boolean {
            return hover
        }

    }

    /**
     * Also selects the arrow image and the hover direction.
     */
    enum class Position {
        ABOVE, BELOW
    }

    enum class TouchDismissalMode {
        ALL_TOUCHES, OUTSIDE
    }

    enum class Color {
        WHITE,
        PROMINENT
    }

    companion object {

        /**
         * Any negative value disables the timer; this constant is just a readable one to pass to
         * showDuration.
         */
        const val INFINITE: Long = -1

        /**
         * Generated once for the class and shared by all tooltips, so each decor view holds at
         * most one view with this id at a time.
         */
        private val TOOLTIP_VIEW_ID = View.generateViewId()

        fun hidePreviousIfExists(context: Activity) {
            hidePreviousIfExists(context.window)
        }

        internal fun hidePreviousIfExists(window: Window) {
            val decorView = window.decorView as ViewGroup
            val previousTooltipView = decorView.findViewById<View>(TOOLTIP_VIEW_ID)
            if (previousTooltipView != null && previousTooltipView.tag is Tooltip) {
                (previousTooltipView.tag as Tooltip).dismissTooltip()
                // The fading view gets a fresh id so it is not found again and a new tooltip can
                // claim the shared id while the old one still fades out.
                previousTooltipView.id = View.generateViewId()
            }
        }
    }

}
