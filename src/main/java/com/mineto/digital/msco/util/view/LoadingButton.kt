/*
 * Shows a ConstraintLayout button with an icon, a title and a progress indicator, all inflated
 * from the binding. The constructor applies a ripple background, text colour, text, optional icon
 * and elevation from attributes and resources. setEnabled animates the icon and title between full
 * and dimmed opacity. setLoading crossfades between the progress indicator and the content. Ending
 * the loading state reads isEnabled and whether the icon has a drawable, so set the enabled state
 * and icon before calling setLoading(false).
 */
package com.mineto.digital.msco.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoLayoutLoadingButtonBinding
import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.image.MscoImage
import com.mineto.digital.msco.util.image.setMscoImage
import com.mineto.digital.msco.util.util.generateViewIdIfNeeded

import at.wirecube.additiveanimations.additive_animator.animation_set.AnimatedProperty
import at.wirecube.additiveanimations.additive_animator.animation_set.AnimationState

open class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        MscoLayoutLoadingButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Alpha used for the icon and title while disabled. It is shared with setLoading so that
     * leaving the loading state restores the dimmed look.
     */
    private val disabledTextOpacity = 0.7f

    init {
        generateViewIdIfNeeded()
        background =
            ContextCompat.getDrawable(
                context,
                R.drawable.sc_drawable_neutral_background_button_radius_ripple
            )

        val ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)

        setTextColor(
            ta.getColor(
                R.styleable.LoadingButton_textColor, ContextCompat.getColor(
                    context, R.color.sc_high_contrast_on_neutral
                )
            )
        )
        setText(ta.getString(R.styleable.LoadingButton_text))
        // A missing icon attribute yields -1, which setIcon treats as no icon and hides.
        setIcon(ta.getResourceId(R.styleable.LoadingButton_icon, -1))
        elevation =
            (context.resources.getDimension(R.dimen.sc_button_elevation))

        ta.recycle()
    }

    /**
     * Animates instead of setting alpha directly, then keeps clickability in step with the enabled
     * flag.
     */
    override fun setEnabled(isEnabled: Boolean) {
        (CommonAnimator().targets(binding.llbIcon, binding.llbTitleTxt) as CommonAnimator)
            .alpha(if (isEnabled) 1f else disabledTextOpacity).start()
        isClickable = isEnabled
        super.setEnabled(isEnabled)
    }

    fun setIcon(icon: Int?) {
        // Both null and -1 mean no icon. Clearing the drawable matters because setLoading(false)
        // fades the icon back in only when it has a drawable.
        if (icon == null || icon == -1) {
            binding.llbIcon.visibility = GONE;
            binding.llbIcon.setImageDrawable(null)
        } else {
            binding.llbIcon.visibility = VISIBLE
            binding.llbIcon.setImageResource(icon)
        }
    }

    fun setIcon(image: MscoImage?) {
        if (image != null) {
            binding.llbIcon.visibility = VISIBLE
            binding.llbIcon.setMscoImage(image)
        } else {
            binding.llbIcon.visibility = GONE;
            binding.llbIcon.setImageDrawable(null)
        }
    }

    fun setIconTint(@ColorInt color: Int) =
        binding.llbIcon.setImageTintList(ColorStateList.valueOf(color))

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            // Entering the loading state shows the progress indicator and hides both the icon and
            // the title.
            CommonAnimator().showViews(binding.llbLoadingPb)
                .hideViews(true, binding.llbIcon, binding.llbTitleTxt).start()
        } else {
            // The icon is included only if it has a drawable, so a button without an icon does not
            // fade in an empty view.
            val animator = CommonAnimator().targets(
                listOfNotNull(
                    if (binding.llbIcon.drawable != null) binding.llbIcon else null,
                    binding.llbTitleTxt
                )
            ) as CommonAnimator
            // Target state: fully shown (or dimmed when disabled) and moved back to its origin
            val targetValues = ArrayList<AnimatedProperty>()
            // If the button is disabled, the content returns to 0.7 alpha instead of full opacity.
            targetValues.add(AnimatedProperty(View.ALPHA, if (isEnabled) 1f else disabledTextOpacity))
            targetValues.add(AnimatedProperty(View.TRANSLATION_Y, 0f))
            (animator.state(object : AnimationState() { override val animations = targetValues }) as CommonAnimator)
                .hideViews(true, binding.llbLoadingPb).start()
        }
    }

    fun setLoadingColor(@ColorInt color: Int) =
        binding.llbLoadingPb.setIndeterminateTintList(ColorStateList.valueOf(color))

    fun setText(text: String?) {
        binding.llbTitleTxt.text = text
    }

    fun setTextColor(color: Int) = binding.llbTitleTxt.setTextColor(color)

    /**
     * TextView.setTextSize(float) interprets the value as sp.
     */
    fun setTextSize(size: Float) = binding.llbTitleTxt.setTextSize(size)

    fun setTypeface(@FontRes font: Int) =
        binding.llbTitleTxt.setTypeface(ResourcesCompat.getFont(context, font))

    /**
     * Reads lineCount, which is 0 until the text has been laid out, so this is false before the
     * first layout.
     */
    val isTitleTooLong: Boolean
        get() = binding.llbTitleTxt.lineCount > 1

    fun setText(@StringRes id: Int) = binding.llbTitleTxt.setText(id)
}
