/*
 * Animates an image flying between a product image and the cart button. Each animation takes an
 * ImageView from a lazily filled pool, places it in the container, and animates it. Its end action
 * then removes the view and pushes it back onto the pool. Add-to-cart moves a copy of the source
 * image to the cart icon's center and bounces the icon and badge; removal runs from the cart icon
 * back to the source. Elevation lives in the companion, so one setting applies to every instance.
 */
package com.mineto.digital.msco.core.cart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator

import com.mineto.digital.msco.util.animation.CommonAnimator
import com.mineto.digital.msco.util.thread.ThreadUtils

import java.util.Stack

class DefaultAddToCartAnimator : AddToCartAnimator {

	private val INITIAL_IMAGE_VIEW_POOL_SIZE = 8

	private var imageViewPool: Stack<ImageView>? = null

	private fun getImageView(context: Context): ImageView =
		when {
			// The first call fills the pool and then recurses once. When the pool is empty, a new
			// view is created, and returnToStack later adds it, so the pool can grow past 8.
			imageViewPool == null -> {
				fillInitialViewPool(context)
				getImageView(context)
			}
			imageViewPool!!.size > 0 -> imageViewPool!!.pop()
			else -> ImageView(context)
		}

	private fun returnToStack(view: ImageView) {
		imageViewPool!!.add(view)
	}

	override fun doAddToCartAnimation(
		context: Context,
		container: ViewGroup, source: ImageView,
		cartButton: CartButton, enterAnimationEndCb: Runnable?, leaveAnimationEndCb: Runnable?
	) {

		// if the cart button isn't visible or it hasn't been positioned yet, we have to postpone this
		if (cartButton.visibility == View.GONE || cartButton.x == 0f) {
			// Retries every 10 ms, with no limit, until the button is visible and has a nonzero x.
			ThreadUtils.delayedOnUiThread(10) {
				doAddToCartAnimation(
					context,
					container,
					source,
					cartButton,
					enterAnimationEndCb,
					leaveAnimationEndCb
				)
			}
			return
		}


		val animatedImageView = getImageView(context)
		insertClonedImageView(animatedImageView, source, container)

		// Runs as soon as the clone is added, before any movement starts.
		enterAnimationEndCb?.run()

		// Posting defers the animation to a later UI pass, after the clone has been added to the
		// container.
		animatedImageView.post {
			performAddToCartAnimation(animatedImageView, cartButton) {
				container.removeView(animatedImageView)
				returnToStack(animatedImageView)

				leaveAnimationEndCb?.run()
			}
		}
	}

	override fun doRemoveFromCartAnimation(
		context: Context, container: ViewGroup, sourceImageView: ImageView,
		cartButton: CartButton
	) {
		val pos = IntArray(2)
		cartButton.cartIconImageView.getLocationOnScreen(pos)

		val animatedImageView = getImageView(context)
		// Starts at the cart icon's top-left corner, offset by half the source size.
		animatedImageView.x = (pos[0] - sourceImageView.width / 2).toFloat()
		animatedImageView.y = (pos[1] - sourceImageView.height / 2).toFloat()
		animatedImageView.elevation = elevation
		animatedImageView.setImageDrawable(sourceImageView.drawable)
		// Starts invisible at 10% scale, then fades in and grows on its way to the source.
		animatedImageView.alpha = 0f
		animatedImageView.scaleX = 0.1f
		animatedImageView.scaleY = 0.1f

		container.addView(animatedImageView, sourceImageView.width, sourceImageView.height)

		performRemoveFromCartAnimation(animatedImageView, sourceImageView, cartButton) {
			container.removeView(animatedImageView)
			returnToStack(animatedImageView)
		}
	}

	fun fillInitialViewPool(context: Context?) {
		if (imageViewPool == null) {
			imageViewPool = Stack()
			for (i in 0 until INITIAL_IMAGE_VIEW_POOL_SIZE) {
				imageViewPool!!.add(ImageView(context))
			}
		}
	}

	fun performAddToCartAnimation(imageView: ImageView?, target: CartButton, onAnimationDone: Runnable) {

		val finalCoords = IntArray(2)
		target.cartIconImageView.getLocationOnScreen(finalCoords)
		// The image flies toward the center of the cart icon rather than its corner.
		finalCoords[0] += target.cartIconImageView.width / 2
		finalCoords[1] += target.cartIconImageView.height / 2

		CommonAnimator(800)
			.target(imageView)

			// scale and rotate simultaneously
			.centerX(finalCoords[0].toFloat())
			.switchDuration(400)
			.rotation(30f)
			.scale(1.4f)
				// then move along Y
			.thenWithDelay(300)
			.setDuration(800)
			.centerY(finalCoords[1].toFloat())
				// bring scale back down
			.thenWithDelay(100)
			.setDuration(400)
			.rotation(0f)
			.scale(0.1f)
				// and fade out
			.switchDuration(600)
			.alpha(0f)
			.then()

			// make cart icon and cart badge "bounce"
			.setDuration(150)
			.targets(target.cartBadgeTextView, target.cartIconImageView)
			.bounce(1.3f)
				// calls onAnimationDone after the last (in this case, bounce) animation is finished
			.addEndAction {
				onAnimationDone.run()
			}
			.start()
	}

	fun performRemoveFromCartAnimation(
		animatedImageView: ImageView?, target: ImageView,
		cartButton: CartButton, onAnimationDone: Runnable
	) {

		val coords = IntArray(2)
		// The source image's screen position is where the image lands.
		target.getLocationOnScreen(coords)

		// cart icon and cart badge bounce
		arrayOf<View>(cartButton.cartBadgeTextView, cartButton.cartIconImageView).let {
			CommonAnimator(150)
				.targets(*it)
				.bounce(1.3f)
				.start()
		}

		// Y, alpha, rotation and scale start together; x follows after a 100 ms delay.
		AdditiveAnimator(800)
			.target(animatedImageView)
			.y(coords[1].toFloat())
			.alpha(1f)
			.rotation(30f)
			.scale(1.4f)
			.thenWithDelay(100)
			.rotation(0f)
			.scale(1f)
			.x(coords[0].toFloat())
			.addEndAction {
				onAnimationDone.run()
			}
			.start()

	}

	override fun setAnimatedImageViewElevation(elevation: Float) {
		// Stored in the companion, so it also applies to insertClonedImageView and to every other
		// instance.
		DefaultAddToCartAnimator.elevation = elevation
	}

	companion object {

		private var elevation: Float = 0f

		fun insertClonedImageView(clonedView: ImageView, originalView: ImageView, container: ViewGroup) {

			val coords = IntArray(2)
			originalView.getLocationOnScreen(coords)

			// reset transforms and copy values from originalView
			clonedView.alpha = 1f
			// Pooled views keep their last transform: an add animation leaves alpha 0 and scale
			// 0.1, so these values must be reset.
			clonedView.scaleX = 1f
			clonedView.scaleY = 1f
			clonedView.setPadding(
				originalView.paddingLeft,
				originalView.paddingTop,
				originalView.paddingRight,
				originalView.paddingBottom
			)
			clonedView.elevation = elevation
			// Screen coordinates are used directly as the view's x and y inside the container.
			clonedView.x = coords[0].toFloat()
			clonedView.y = coords[1].toFloat()
			if (originalView.drawable != null) {
				clonedView.setImageDrawable(originalView.drawable)
			} else {
				clonedView.background = originalView.background
			}
			container.addView(clonedView, originalView.width, originalView.height)
		}
	}
}
