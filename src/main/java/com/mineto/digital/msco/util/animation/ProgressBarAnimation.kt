/*
 * Animates a ProgressBar's progress from its current value to a clamped target, with the duration
 * proportional to the distance moved. The same Animation instance is restarted on every
 * setProgress call.
 */
package com.mineto.digital.msco.util.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

import com.mineto.digital.msco.util.animation.interpolator.EaseInOutPathInterpolator

import kotlin.math.abs

class ProgressBarAnimation(
    private val mProgressBar: ProgressBar,
    duration: Long,
) : Animation() {

    private var mFrom = 0
    private var mTo = 0
    /**
     * This is the time per progress unit. For example, with a duration of 1000 and a max of 100,
     * each unit takes 10 ms.
     */
    private val mStepDuration: Long = duration / mProgressBar.max

    init {
        interpolator = EaseInOutPathInterpolator()
    }

    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        mProgressBar.progress = (mFrom + ((mTo - mFrom) * interpolatedTime)).toInt()
    }

    fun setProgress(progress: Int) {
        var p = progress
        if (p < 0) p = 0
        if (p > mProgressBar.max) p = mProgressBar.max
        mTo = p
        mFrom = mProgressBar.progress
        // For example, moving from 20 to 50 with 10 ms steps takes 300 ms.
        duration = mStepDuration * abs(mTo - mFrom)
        mProgressBar.startAnimation(this)
    }
}
