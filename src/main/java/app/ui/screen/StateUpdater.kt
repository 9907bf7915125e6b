/*
 * Writes a value taken from the single argument into one MutableState, with variant picking both
 * the cast and what is written. Most branches store the argument as it is (a RewardBody,
 * LayoutCoordinates or ImageResource) or a PixelSize rebuilt from its packed value. A few store a
 * flag, a float height or null. Each branch casts p1 first, so passing the wrong type for a
 * variant throws a ClassCastException. Only variant 5 returns a Boolean; every other branch
 * returns Unit.
 */
package app.ui.screen

import android.webkit.WebView
import app.auth4.SignInScreens
import app.coupon.ui3.CouponUiKt
import app.itemsheet.OfferScreensKt
import app.itemsheet.SheetValue
import geometry.Offsets
import imageloading.SuccessState
import layout.LayoutCoordinates
import painting.ImageResource
import runtime.MutableState
import textfield.RewardBody
import units.PixelSize

class StateUpdater(
    val state: MutableState<Any?>,
    val variant: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val done = Unit
        val holder = state
        when (variant) {
            0 -> {
                val value = p1 as RewardBody
                holder.setValue(value)
                return done
            }

            1 -> {
                val coordinates = p1 as LayoutCoordinates
                holder.setValue(coordinates)
                return done
            }

            2 -> {
                val painter = p1 as ImageResource
                holder.setValue(painter)
                return done
            }

            3 -> {
                val painter = p1 as ImageResource
                // Variant 3 only records that an image arrived; unlike variants 2, 15, 16, 18 and
                // 19, the painter itself is not stored.
                holder.setValue(true)
                return done
            }

            4 -> {
                val coordinates = p1 as LayoutCoordinates
                // Show the floating button once the anchor has scrolled to or above the window top.
                holder.setValue(if (!(Offsets.y(coordinates.localToWindow(0L)) <= 0.0f)) false else true)
                return done
            }

            5 -> {
                val sheetState = p1 as SheetValue
                // The hidden state is refused; every other state is accepted.
                var accepted = true
                if (sheetState != SheetValue.Hidden) {
                    // Minimized stores true and any other non-hidden value stores false; for
                    // Hidden the state keeps its previous value.
                    holder.setValue(if (sheetState == SheetValue.Minimized) true else false)
                } else {
                    accepted = false
                }
                return accepted
            }

            6 -> {
                val coordinates = p1 as LayoutCoordinates
                // The low 32 bits of the packed size hold the height.
                holder.setValue((coordinates.size() and 0xffffffffL).toInt().toFloat())
                return done
            }

            7 -> {
                val success = p1 as SuccessState
                val placeholderSize = OfferScreensKt.PlaceholderSize
                // Variant 7 stores true for any successful load, whatever the SuccessState
                // contains.
                holder.setValue(true)
                return done
            }

            8 -> {
                val view = p1 as WebView
                // Variant 8 clears the state to null when given a WebView; the view is not kept.
                holder.setValue(null)
                return done
            }

            9 -> {
                val size = p1 as PixelSize
                val packed = size.packedValue
                // Variants 9 to 12 behave the same: the size is rebuilt from its packed Long, so
                // the state holds a PixelSize rather than a raw Long.
                holder.setValue(PixelSize(packed))
                return done
            }

            10 -> {
                val size = p1 as PixelSize
                val packed = size.packedValue
                holder.setValue(PixelSize(packed))
                return done
            }

            11 -> {
                val size = p1 as PixelSize
                val packed = size.packedValue
                val n = SignInScreens.baseFlags
                holder.setValue(PixelSize(packed))
                return done
            }

            12 -> {
                val size = p1 as PixelSize
                val packed = size.packedValue
                val n = SignInScreens.baseFlags
                holder.setValue(PixelSize(packed))
                return done
            }

            13 -> {
                val coordinates = p1 as LayoutCoordinates
                // Variants 1, 13, 14, 17 and the default branch store the LayoutCoordinates object
                // as received.
                holder.setValue(coordinates)
                return done
            }

            14 -> {
                val coordinates = p1 as LayoutCoordinates
                holder.setValue(coordinates)
                return done
            }

            15 -> {
                val painter = p1 as ImageResource
                holder.setValue(painter)
                return done
            }

            16 -> {
                val painter = p1 as ImageResource
                holder.setValue(painter)
                return done
            }

            17 -> {
                val coordinates = p1 as LayoutCoordinates
                holder.setValue(coordinates)
                return done
            }

            18 -> {
                val painter = p1 as ImageResource
                holder.setValue(painter)
                return done
            }

            19 -> {
                val painter = p1 as ImageResource
                val formatter = CouponUiKt.dateFormatter
                holder.setValue(painter)
                return done
            }

            else -> {
                val coordinates = p1 as LayoutCoordinates
                val formatter = CouponUiKt.dateFormatter
                holder.setValue(coordinates)
                return done
            }
        }
    }
}
