/*
 * Extends an additive view animator with reusable chains: failure and emphasis shakes, a bounce,
 * showing or hiding views through shared visibility states, and color animation of
 * GradientDrawable backgrounds. Each helper sets its targets on the same builder and returns it,
 * so calls chain. Within a chain, then() starts the next step after the previous one, and
 * switchDuration changes the timing for the steps that follow it. newInstance returns a fresh
 * CommonAnimator for the base class to use.
 */
package com.mineto.digital.msco.util.animation

import android.graphics.drawable.GradientDrawable
import android.view.View

import at.wirecube.additiveanimations.additive_animator.SubclassableAdditiveViewAnimator

import com.mineto.digital.msco.util.util.ConverterUtils

import at.wirecube.additiveanimations.helper.ColorEvaluator

import at.wirecube.additiveanimations.helper.AnimationProperty
import at.wirecube.additiveanimations.helper.LambdaAnimationProperty
import at.wirecube.additiveanimations.helper.PropertyGetter

class CommonAnimator : SubclassableAdditiveViewAnimator<CommonAnimator> {
    constructor()
    constructor(duration: kotlin.Long) {
        setDuration(duration)
    }

    constructor(target: View, duration: kotlin.Long) {
        target(target)
        setDuration(duration)
    }

    @JvmOverloads
    fun failureShake(
        vararg viewsToShake: View,
        peak: Float = ConverterUtils.convertDpToPx(7.0f)
    ): CommonAnimator {
        return targets(*viewsToShake)
            .switchDuration(60L)
            .translationX(peak)
            .then()
            .translationX(-peak)
            .then()
            .translationX(peak)
            .then()
            .translationX(0.0f)
    }

    /**
     * The color is animated as a float with ColorEvaluator. Views whose background is not a
     * GradientDrawable are ignored by the setter.
     */
    fun gradientDrawableBackgroundColor(backgroundColor: kotlin.Int): CommonAnimator {
        return property(
            backgroundColor.toFloat(),
            ColorEvaluator(),
            createBackgroundColorAnimationProperty(backgroundColor)
        )
    }

    // Animates the color of a GradientDrawable background; reads the fallback color when there is none.
    private fun createBackgroundColorAnimationProperty(fallbackBackgroundColor: kotlin.Int): AnimationProperty<View> {
        return LambdaAnimationProperty(
            "backgroundColor",
            { view: View?, value: Float ->
                (view?.background as? GradientDrawable)?.setColor(value.toInt())
            },
            object : PropertyGetter<View> {
                override fun get(`object`: View): Float {
                    // If there is no GradientDrawable or no color list, the getter reports the
                    // target color as the start value, so there is no visible jump.
                    val color = (`object`.background as? GradientDrawable)?.color?.defaultColor
                        ?: fallbackBackgroundColor
                    return color.toFloat()
                }
            })
    }

    public override fun newInstance(): CommonAnimator {
        return CommonAnimator()
    }

    /**
     * bounce(1.2f), for example, scales up to 1.2 and then, in a following step, back to 1.
     */
    fun bounce(scale: Float): CommonAnimator {
        return scale(scale).then().scale(1f)
    }

    fun showViews(invisibleViews: List<View>): CommonAnimator {
        return targets(invisibleViews)
            .state(CommonAnimationStates.visible())
    }

    fun showViews(vararg invisibleViews: View): CommonAnimator {
        return targets(*invisibleViews)
            .state(CommonAnimationStates.visible())
    }

    /**
     * Passing true selects the gone state and false the invisible state.
     */
    fun hideViews(goneState: Boolean, vararg visibleViews: View): CommonAnimator {
        return targets(*visibleViews)
            .state(
                if (goneState) CommonAnimationStates.gone()
                else CommonAnimationStates.invisible()
            )
    }

    fun hideViews(goneState: Boolean, visibleViews: List<View?>): CommonAnimator {
        return targets(visibleViews)
            .state(
                if (goneState) CommonAnimationStates.gone()
                else CommonAnimationStates.invisible()
            )
    }

    /**
     * This variant always uses the invisible state.
     */
    fun hideViews(vararg visibleViews: View): CommonAnimator {
        return targets(*visibleViews)
            .state(CommonAnimationStates.invisible())
    }

    /**
     * The views grow to 1.1x and wobble ±2 degrees in 100 ms steps. The final switch to 200 ms
     * governs returning the scale to 1.
     */
    fun emphasisShake(vararg viewsToShake: View): CommonAnimator {
        return targets(*viewsToShake)
            .scale(1.1f)
            .switchDuration(100)
            .rotation(2f)
            .then()
            .rotation(-2f)
            .then()
            .rotation(2f)
            .then()
            .rotation(0f)
            .switchDuration(200)
            .scale(1f)
    }

    companion object {
        @JvmStatic
        fun animate(v: View, duration: kotlin.Long): CommonAnimator {
            return CommonAnimator(v, duration)
        }

        @JvmStatic
        fun withDuration(duration: kotlin.Long): CommonAnimator {
            return CommonAnimator(duration)
        }
    }
}
