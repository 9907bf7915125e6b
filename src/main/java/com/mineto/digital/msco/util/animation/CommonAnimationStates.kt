/*
 * Builds reusable AnimationState objects for the additive animations library. Each one pairs
 * target values for a view's alpha, translation or scale with actions that switch its visibility.
 * visible() makes the view VISIBLE before it animates back to full alpha and zero offset. gone,
 * goneScaleDownAndFade and invisible animate the view away and set GONE or INVISIBLE when the
 * animation ends. Offsets are given in dp and passed through ConverterUtils.convertDpToPx.
 */
package com.mineto.digital.msco.util.animation

import android.view.View

import com.mineto.digital.msco.util.util.ConverterUtils

import at.wirecube.additiveanimations.additive_animator.animation_set.AnimatedProperty
import at.wirecube.additiveanimations.additive_animator.animation_set.AnimationEndAction
import at.wirecube.additiveanimations.additive_animator.animation_set.AnimationStartAction
import at.wirecube.additiveanimations.additive_animator.animation_set.AnimationState

object CommonAnimationStates {

    @JvmStatic
    fun visible(): AnimationState =
        object : AnimationState() {
            // Visibility is set before the animation starts so the fade-in can be seen, and
            // clearAnimation first drops any view Animation still attached.
            override val animationStartAction: AnimationStartAction
                get() = AnimationStartAction {
                    it.clearAnimation()
                    it.visibility = View.VISIBLE
                }

            // Alpha 1 and zero translations undo the values that the hide states animate to.
            override val animations: List<AnimatedProperty>
                get() = listOf(
                    AnimatedProperty(View.ALPHA, 1f),
                    AnimatedProperty(View.TRANSLATION_Y, 0f),
                    AnimatedProperty(View.TRANSLATION_X, 0f)
                )
        }

  /**
   * With the defaults, the view fades to alpha 0 and moves 20 dp down. A null offset leaves that
   * axis out, so it is not animated.
   */
  @JvmOverloads
  fun gone(
        translationYDp: Float? = 20f,
        translationXDp: Float? = null,
        fadeOut: Boolean = true
    ): AnimationState =
        object : AnimationState() {
            override val animationEndAction: AnimationEndAction
                get() = AnimationEndAction { v, cancelled ->
                    if (!cancelled) {
                        v.clearAnimation()
                        v.visibility = View.GONE
                    }
                }
            // The list is rebuilt on each read, and the arguments captured from the call decide
            // which properties it contains.
            override val animations: List<AnimatedProperty>
                get() = mutableListOf<AnimatedProperty>().apply {
                        if (fadeOut) add(AnimatedProperty(View.ALPHA, 0f))
                        translationYDp?.let { add(AnimatedProperty(View.TRANSLATION_Y, ConverterUtils.convertDpToPx(
                        it
                    ))) }
                        translationXDp?.let { add(AnimatedProperty(View.TRANSLATION_X, ConverterUtils.convertDpToPx(
                        it
                    ))) }
                    }
        }

  /**
   * Scales both axes to scaleFactor, so 0.8 ends at 80% size, with an optional fade to alpha 0.
   */
  @JvmOverloads
  fun goneScaleDownAndFade(
        fadeOut: Boolean,
        scaleFactor:Float,
        animationEndAction: (() ->Unit)? = null
    ): AnimationState =
        object : AnimationState() {
            override val animationEndAction: AnimationEndAction
                get() = AnimationEndAction { v, cancelled ->
                    if (!cancelled) {
                        v.clearAnimation()
                        v.visibility = View.GONE
                        // The callback runs only after a completed hide, once the view is already
                        // GONE.
                        animationEndAction?.invoke()
                    }
                }
            override val animations: List<AnimatedProperty>
                get() = mutableListOf<AnimatedProperty>().apply {
                    if (fadeOut) add(AnimatedProperty(View.ALPHA, 0f))
                    add(AnimatedProperty(View.SCALE_X, scaleFactor))
                    add(AnimatedProperty(View.SCALE_Y, scaleFactor))
                }
        }

    /**
     * Delegates with a zero X offset, so invisible(10f) targets X 0 and Y 10 dp, and invisible()
     * uses 20 dp.
     */
    @JvmStatic
    @JvmOverloads
    fun invisible(translationYDp: Float = 20f): AnimationState = invisible(0f, translationYDp)

    @JvmStatic
    fun invisible(translationXDp: Float, translationYDp: Float): AnimationState =
        object : AnimationState() {
            // Unlike the gone states, this one sets INVISIBLE even when the animation is
            // cancelled.
            override val animationEndAction: AnimationEndAction
                get() = AnimationEndAction { v, cancelled ->
                    v.clearAnimation()
                    v.visibility = View.INVISIBLE
                }
            override val animations: List<AnimatedProperty>
                get() = listOf(
                    AnimatedProperty(View.ALPHA, 0f),
                    AnimatedProperty(
                        View.TRANSLATION_X,
                        ConverterUtils.convertDpToPx(translationXDp)
                    ),
                    AnimatedProperty(
                        View.TRANSLATION_Y,
                        ConverterUtils.convertDpToPx(translationYDp)
                    )
                )
        }
}
