/*
 * One callback class serves several unrelated state actions, chosen by a caseIndex fixed at
 * construction: rounding a stored offset, recording a layout size as a Rect, drawing motion items,
 * copying a Configuration, choosing a tab value, storing a list, or storing a paint source. Each
 * branch casts its input to the type that case expects, so the caller must pair the index with
 * matching input or the cast throws.
 */
package app.ui.overlay

import units.OffsetValue
import geometry.OffsetUtils
import callbacks.ValueCallback
import numeric.DispatchersFactory
import packing.FloatPacking
import offsets.Logger
import drawing.DestinationHelper
import app.core.TaggedDelegate
import motion.MotionItem
import colors.ComposeColorUtils
import markers.Marker
import canvas.CanvasScope
import android.content.res.Configuration
import android.graphics.Rect
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.compose.support.ComposeHelpers
import layout.RewardTexts
import kotlin.jvm.internal.Lambda
import toggles.CouponTab
import painting.PaintSource
import states.ObservableValue
import states.RaffleNavigation

class ConfigStateLambda(
    private val state: ObservableValue<Any?>,
    private val caseIndex: Int,
) : Lambda<Any?>(1), ValueCallback {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Returns the stored offset with each component passed through roundToInt and
                // repacked into an OffsetValue; the state itself is not changed.
                val packed = FloatPacking.packInts(
                    DispatchersFactory.roundToInt(OffsetUtils.unpackX((state.value as OffsetUtils).packed)),
                    DispatchersFactory.roundToInt(OffsetUtils.unpackY((state.value as OffsetUtils).packed)))
                return OffsetValue(packed)
            }
            1 -> {
                val coordinates = input as RewardTexts
                // Width sits in the upper 32 bits of the packed size, height in the lower 32 bits.
                state.value = Rect(0, 0, (coordinates.packedSize() shr 32).toInt(), (coordinates.packedSize() and 0xffffffffL).toInt())
                return Unit
            }
            2 -> {
                val scope = input as CanvasScope
                // Each item is drawn between save and restoreState: it is rotated about the centre
                // of its box, then scaled horizontally about its top-centre point, and the saved
                // size is restored so transforms do not carry over to the next item.
                for (item in state.value as Iterable<MotionItem>) {
                    val context = scope.drawContext()
                    val savedSize = context.currentSize()
                    context.canvas().save()
                    val rotation = item.rotation
                    val divisor = 2.0f
                    val width = item.width
                    val halfWidth = width / divisor
                    val left = item.left
                    val centerX = halfWidth + left
                    val height = item.height
                    val top = item.top
                    val pivot = Logger.pack(centerX, height / divisor + top)
                    val transform = context.value as TaggedDelegate
                    transform.rotate(rotation, pivot)
                    val topCenter = Logger.pack(centerX, top)
                    transform.scale(item.scale, 1.0f, topCenter)
                    val marker = item.marker
                    val color = item.iconRes
                    if (marker == Marker.Dot) {
                        // A Dot is a circle whose radius is half the width, centred one radius
                        // below top; for example, left 10, top 20 and width 8 give centre (14, 24)
                        // and radius 4.
                        scope.drawCircle(ComposeColorUtils.fromArgb(color), halfWidth, Logger.pack(centerX, top + halfWidth))
                    } else if (marker == Marker.Arrow) {
                        // An Arrow fills the item's whole box. Other markers draw nothing but
                        // still get the transforms and the restore.
                        scope.drawRect(ComposeColorUtils.fromArgb(color), Logger.pack(left, top), ComposeHelpers.packFloatPair(width, height))
                    }
                    DestinationHelper.restoreState(context, savedSize)
                }
                return Unit
            }
            3 -> {
                val configuration = input as Configuration
                // The state receives a copy of the incoming Configuration, not the caller's own
                // object.
                val updated = Configuration(configuration)
                val local: RaffleNavigation = AndroidCompositionLocals_androidKt.a
                state.value = updated
                return Unit
            }
            4 -> {
                val tab = input as CouponTab
                // Stores active when the tab is enabled, otherwise inactive.
                state.value = if (tab.enabled) tab.active else tab.inactive
                return Unit
            }
            5 -> {
                val list = input as List<*>
                if (state != null) {
                    state.value = list
                }
                return Unit
            }
            else -> {
                state.value = input as PaintSource
                return Unit
            }
        }
    }
}
