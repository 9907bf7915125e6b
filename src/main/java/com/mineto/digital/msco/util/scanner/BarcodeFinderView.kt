/*
 * Draws a barcode outline as a closed four-sided shape, stroking its edge and filling it with a
 * translucent overlay color. setCorners either replaces the stored corners and redraws once, or
 * animates the current corner fields toward the new values. While animating, it redraws on every
 * frame so onDraw follows the moving shape.
 */
package com.mineto.digital.msco.util.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import at.wirecube.additiveanimations.helper.LambdaProperty

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.mineto.digital.msco.core.R

class BarcodeFinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr)
{
	/**
	 * Starts as a default ScannedCodeCorners; onDraw reads it, and an animated setCorners writes
	 * its fields in place.
	 */
	private var corners: ScannedCodeCorners = ScannedCodeCorners()
	private val mStrokePaint = Paint()
	private val mFillPaint = Paint()

	init
	{
		mStrokePaint.color = ContextCompat.getColor(context, R.color.sc_barcode_overlay)
		mStrokePaint.style = Paint.Style.STROKE
		mStrokePaint.strokeWidth = resources.getDimension(R.dimen.sc_barcode_border_width)
		mFillPaint.color = ContextCompat.getColor(context, R.color.sc_barcode_overlay)
		mFillPaint.style = Paint.Style.FILL
		// Alpha runs from 0 to 255, so 153 makes the fill about 60% opaque and leaves the code
		// visible beneath it.
		mFillPaint.alpha = 153
	}

	public override fun onDraw(canvas: Canvas)
	{
		// The path runs top-left, bottom-left, bottom-right, top-right, and close() joins back to
		// top-left, so the points give a non-crossing outline only when they lie in that order.
		val path = Path()
		path.apply {
			moveTo(corners.tl_x, corners.tl_y)
			lineTo(corners.bl_x, corners.bl_y)
			lineTo(corners.br_x, corners.br_y)
			lineTo(corners.tr_x, corners.tr_y)
			close()
		}
		canvas.drawPath(path, mStrokePaint)
		// The fill is drawn after the stroke, so it covers the inner half of the border line.
		canvas.drawPath(path, mFillPaint)
	}

	fun setCorners(corners: ScannedCodeCorners, animate: Boolean)
	{
		// Without animation the incoming object is stored; with animation the view's current
		// corners are animated in place toward it.
		if(!animate) this.corners = corners
		if(animate)
		{
			// Each LambdaProperty reads and writes one field of the view's current corners, and
			// the animator moves that field toward the matching field of the argument.
			AdditiveAnimator()
				.target(this)
				.property(corners.tl_x, LambdaProperty("tl_x", { view: BarcodeFinderView -> view.corners.tl_x }, { view: BarcodeFinderView, value: Float -> view.corners.tl_x = value }))
				.property(corners.tl_y, LambdaProperty("tl_y", { view: BarcodeFinderView -> view.corners.tl_y }, { view: BarcodeFinderView, value: Float -> view.corners.tl_y = value }))
				.property(corners.tr_x, LambdaProperty("tr_x", { view: BarcodeFinderView -> view.corners.tr_x }, { view: BarcodeFinderView, value: Float -> view.corners.tr_x = value }))
				.property(corners.tr_y, LambdaProperty("tr_y", { view: BarcodeFinderView -> view.corners.tr_y }, { view: BarcodeFinderView, value: Float -> view.corners.tr_y = value }))
				.property(corners.br_x, LambdaProperty("br_x", { view: BarcodeFinderView -> view.corners.br_x }, { view: BarcodeFinderView, value: Float -> view.corners.br_x = value }))
				.property(corners.br_y, LambdaProperty("br_y", { view: BarcodeFinderView -> view.corners.br_y }, { view: BarcodeFinderView, value: Float -> view.corners.br_y = value }))
				.property(corners.bl_x, LambdaProperty("bl_x", { view: BarcodeFinderView -> view.corners.bl_x }, { view: BarcodeFinderView, value: Float -> view.corners.bl_x = value }))
				.property(corners.bl_y, LambdaProperty("bl_y", { view: BarcodeFinderView -> view.corners.bl_y }, { view: BarcodeFinderView, value: Float -> view.corners.bl_y = value }))
				// animator callback that redraws this view
				.addUpdateAction { this@BarcodeFinderView.invalidate() }
				.start()
		}
		else
		{
			// One redraw is enough here because the new corners are already stored.
			invalidate()
		}
	}
}
