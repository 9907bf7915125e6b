/*
 * Builds a row of buttons with a sliding selection background behind them. addSegment inflates and
 * appends each button and narrows the selection view to 1/n of the control's width.
 * selectSegmentAtIndex slides that view to the chosen button and animates text colour and scale on
 * every button. Taps on enabled segments select and notify the listener, while taps on disabled
 * ones only notify. Colours and backgrounds come from layout attributes in init or from a style
 * resource via setStyle.
 */
package com.mineto.digital.msco.util.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator
import at.wirecube.additiveanimations.additive_animator.AdditiveObjectAnimator
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutSegmentedControlBinding
import androidx.core.content.ContextCompat as ContextColors
import at.wirecube.additiveanimations.helper.ColorEvaluator
import at.wirecube.additiveanimations.helper.AccessorProperty

class SegmentedControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    interface SelectionListener {
        fun onSelection(index: Int)
        fun onDisabledSegmentClick(index: Int, button: View)
    }

    /**
     * Inflating with this as the parent attaches the layout straight into the control.
     */
    private val binding = MscoLayoutSegmentedControlBinding.inflate(LayoutInflater.from(context), this)
    private val buttons = mutableListOf<AppCompatButton>()

    private var selectionListener: SelectionListener? = null
    /**
     * Only the click handler reads this, to ignore taps on the segment already selected.
     */
    private var selectedIndex = 1

    private var selectedTextColor = ContextColors.getColor(context, R.color.sc_high_contrast_on_neutral)
    private var unselectedTextColor = ContextColors.getColor(context, R.color.sc_high_contrast_on_neutral)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentedControl)
        applyStyleFromTypedArray(ta)
    }

    private fun applyStyleFromTypedArray(ta: TypedArray) {
        selectedTextColor = ta.getColor(
            R.styleable.SegmentedControl_selectedTextColor,
            ContextColors.getColor(context, R.color.sc_high_contrast_on_neutral)
        )
        unselectedTextColor = ta.getColor(
            R.styleable.SegmentedControl_unselectedTextColor,
            ContextColors.getColor(context, R.color.sc_high_contrast_on_neutral)
        )
        binding.lscContrastBackground.background = ta.getDrawable(R.styleable.SegmentedControl_contrastBackground)
        binding.lscSelectionView.background = ta.getDrawable(R.styleable.SegmentedControl_selectedBackground)
        // Without the attribute the colour is 0, which is fully transparent.
        setBackgroundColor(ta.getColor(R.styleable.SegmentedControl_backgroundColor, 0))
    }

    fun addSegment(title: String, enabled: Boolean) {
        val button = LayoutInflater.from(context)
                .inflate(
                    R.layout.msco_layout_segmented_control_button,
                    null
                ) as AppCompatButton

        button.text = title
        button.setTextColor(ContextColors.getColor(context, R.color.sc_high_contrast_on_neutral))
        // Disabled segments stay clickable but are drawn at half opacity.
        button.alpha = if (enabled) 1.0f else 0.5f
        // Weight 1 with wrap-content width makes all segments share the row's width.
        button.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

        button.setOnClickListener {
            // The index is looked up at click time, so it matches the button's current position in
            // the list.
            with(buttons.indexOf(it)) {
                if (this == selectedIndex) {
                    return@setOnClickListener
                }
                if (enabled) {
                    selectSegmentAtIndex(this)
                    selectionListener?.onSelection(this)
                } else {
                    // Passes the tapped view along with its index.
                    selectionListener?.onDisabledSegmentClick(this, button)
                }
            }
        }

        binding.lscButtonsLayout.addView(button)
        buttons.add(button)
        //update selection view layout params
        with(binding.lscSelectionView) {
            (layoutParams as ConstraintLayout.LayoutParams).apply { matchConstraintPercentWidth = 1f / buttons.size.toFloat() }
            // The percentage width is 1 divided by the count: three segments give about 0.333
            // each.
            requestLayout()
        }
    }

    fun getSize() = buttons.size

    /**
     * Leaves selectedIndex and the selection view's width unchanged; the next addSegment
     * recalculates the width.
     */
    fun removeAllSegments() {
        buttons.forEach {
            binding.lscButtonsLayout.removeView(it)
        }
        buttons.clear()
    }

    /**
     * index must be within the current segments. The slide target is the button's left edge from
     * the last layout pass, and animated false applies every change with zero duration.
     */
    fun selectSegmentAtIndex(index: Int, animated: Boolean = true) {
        val duration = if (animated) 150L else 0L
        val selectedButton = buttons[index]
        AdditiveAnimator(binding.lscSelectionView)
            .translationX(selectedButton.left.toFloat())
            .setDuration(duration)
            .start()
        val unselectedButtons = buttons.filter { it != selectedButton }

        // Unselected buttons fade to the unselected text colour and shrink to 90%.
        unselectedButtons.forEach { button ->
            AdditiveObjectAnimator<AppCompatButton>().target(button).property(
                unselectedTextColor.toFloat(),
                ColorEvaluator(),
                AccessorProperty(
                    "textColor",
                    getter = { segment: AppCompatButton -> segment.currentTextColor.toFloat() },
                    setter = { segment: AppCompatButton, color: Float -> segment.setTextColor(color.toInt()) }
                )
            )
                .setDuration(duration).start()
            AdditiveAnimator(button).setDuration(duration).scale(0.9f).start()
        }

        // The selected button animates to the selected colour and back to full scale.
        AdditiveObjectAnimator<AppCompatButton>().target(selectedButton).property(
            selectedTextColor.toFloat(),
            ColorEvaluator(),
            AccessorProperty(
                "textColor",
                getter = { segment: AppCompatButton -> segment.currentTextColor.toFloat() },
                setter = { segment: AppCompatButton, color: Float -> segment.setTextColor(color.toInt()) }
            )
        )
            .setDuration(duration).start()

        AdditiveAnimator(selectedButton).setDuration(duration).scale(1f).start()

        selectedIndex = index
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.selectionListener = listener
    }

    fun setStyle(style: Int) {
        // Reads the same attributes from a style resource, replacing the values taken from the
        // layout.
        val ta = context.obtainStyledAttributes(style, R.styleable.SegmentedControl)
        applyStyleFromTypedArray(ta)
    }

}
