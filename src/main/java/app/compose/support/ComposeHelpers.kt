/*
 * Gathers static helpers on the companion of an abstract callback class. They cover packed-long
 * encodings, color blending in linear space, list scroll metrics, drawable-to-bitmap conversion,
 * bundle entries nested under a map_state key, credential mapping, and composable functions for
 * the shopping, coach-mark and PIN screens. The abstract members form a callback contract that the
 * companion never calls. textRange, coerceTextRange, packFloats and center share one layout: the
 * first value in the high 32 bits and the second in the low 32. Each composable merges the
 * caller's changed bits with composer comparisons into a dirty mask, skips its body when every
 * slot reads unchanged, and finally stores a restart object built from its own arguments in d of
 * the scope from composer.v(). openSheet is the small non-composable step that sets sheet state
 * before launching ShowSheetCoroutine.
 */
package app.compose.support

import app.event.StateEvent
import app.home.content.ShoppingScreenContent
import app.home.screen.BackPressAction
import app.home.screen.CoachMark
import app.home.screen.CoachMarkKey
import app.home.screen.DialogState
import app.home.screen.DialogStateCollector
import app.home.screen.InviteEventCoroutine
import app.home.screen.PendingActionCoroutine
import app.home.screen.ScreenEventHandler
import app.home.screen.ScrollToTopCoroutine
import app.home.screen.SheetContent
import app.home.screen.SheetDismissAction
import app.home.screen.SheetRequest
import app.home.screen.ShoppingContentRestart
import app.home.screen.ShoppingListRestart
import app.home.screen.ShoppingListViewModel
import app.home.screen.ShoppingUiState
import app.home.screen.ShowSheetCoroutine
import app.home.screen.ViewModelEventCoroutine
import app.home.sheet.SheetCallbacks
import app.home.sheet.SheetViewModel
import app.mapping.TransformingFlow
import app.prize.PrizeState
import app.prize.RafflePrize
import app.shopping.ShoppingComposables
import app.shopping.empty.EmptyStateComposables
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.badge.BadgeColors
import app.ui.badges.CountBadgeRestart
import app.ui.buttons.ButtonRestartLambda
import app.ui.cards.BubbleRestartLambda
import app.ui.cards.ItemClickLambda
import app.ui.chips.ChipContent
import app.ui.chips.ChipRestart
import app.ui.common.StateInitializer
import app.ui.common.TextContent
import app.ui.events.ViewModelEventLambda
import app.ui.outlined.OutlinedButtons
import app.ui.pager.PagerIndicatorRestart
import app.ui.sheets.CoachMarkRestart
import app.ui.sheets.SheetStateLambda
import app.ui.text.TextButtonRestart

import I0.m_2

import Ih.B_2

import P0.N_2
import P0.t_2

import Y7.A_2
import Y7.s_2
import Y7.v_2

import a4.g_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.M_2
import androidx.recyclerview.widget.Z_2

import com.google.android.gms.common.internal.Q_2
import com.google.android.gms.internal.firebase_auth_api.zzags

import d0.V_2
import d0.a0_2
import d0.q_2

import f0.y

import f1.f0_2

import g0.P_2

import h0.j_2
import h0.u_2

import i1.R0_2
import i1.W0_2
import i1.y0_2

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlin.NoWhenBranchMatchedException

import ni.H_2

import q0.X_2

import q1.G_2

import qi.h
import qi.l0_2
import qi.w_2

import t0.I_2
import t0.j2_2
import t0.k1_2
import t0.q2
import t0.r2_2

import w0.J0_2

import w1.D_2

/**
 * Subclasses must supply the seven abstract members; getViewRange, getDefaultRange and
 * onViewChanged may keep their defaults.
 */
abstract class ComposeHelpers {

    /**
     * The base returns 0 for every view, so only subclasses that need a nonzero per-view range
     * override it.
     */
    open fun getViewRange(view: View): Int {
        return 0
    }

    /**
     * The base returns 0 and takes no view, unlike getViewRange.
     */
    open fun getDefaultRange(): Int {
        return 0
    }

    /**
     * Empty by default, so overriding it is optional.
     */
    open fun onViewChanged(view: View, value: Int) {}

    abstract fun getRect(): Rect

    abstract fun onStateChanged(state: Int)

    abstract fun onViewMoved(view: View, x: Int, y: Int)

    abstract fun onViewReleased(view: View, x: Float, y: Float)

    abstract fun canCapture(view: View, id: Int): Boolean

    /**
     * clampX and clampY receive a proposed coordinate for the view and return the value to use;
     * neither has a default, so every subclass supplies both.
     */
    abstract fun clampX(view: View, value: Int): Int

    abstract fun clampY(view: View, value: Int): Int

    companion object {
        /**
         * Exposed to Java as a plain static field, mutable and null until assigned, so readers
         * must handle null.
         */
        @JvmField
        var mainThread: Thread? = null

        /** Keeps both ends of a packed text range within [0, length]. */
        @JvmStatic
        fun coerceTextRange(length: Int, range: Long): Long {
            // The start is read from the high 32 bits and the end from the low 32, matching
            // textRange; each goes through A.e_2.z with 0 and length.
            val start = (range shr 32).toInt()
            val coercedStart = A.e_2.z(start, 0, length)
            val end = (0xffffffffL and range).toInt()
            val coercedEnd = A.e_2.z(end, 0, length)
            // When both ends come back unchanged, the original long is returned as is. Otherwise
            // textRange re-packs them, and it would throw if either end came back negative.
            if (coercedStart == start && coercedEnd == end) {
                return range
            }
            return textRange(coercedStart, coercedEnd)
        }

        @JvmStatic
        fun combineSevenFlows(
            flow: h<*>,
            flow2: h<*>,
            flow3: h<*>,
            flow4: h<*>,
            flow5: h<*>,
            flow6: h<*>,
            flow7: h<*>,
            transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
        ): TransformingFlow {
            // The flows go into the array in parameter order. TransformingFlow also receives the
            // transform and a leading integer that differs between the three combine helpers (11,
            // 13, 10); keep that integer when adapting one helper into another.
            val flows = arrayOf<h<*>>(flow, flow2, flow3, flow4, flow5, flow6, flow7)
            return TransformingFlow(11, flows, transform)
        }

        @JvmStatic
        fun combineTenFlows(
            flow: h<*>,
            flow2: h<*>,
            flow3: h<*>,
            flow4: h<*>,
            flow5: h<*>,
            flow6: h<*>,
            flow7: h<*>,
            flow8: h<*>,
            flow9: h<*>,
            flow10: h<*>,
            transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
        ): TransformingFlow {
            // Same shape as combineSevenFlows, with ten flows and a leading integer of 13.
            val flows = arrayOf<h<*>>(flow, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9, flow10)
            return TransformingFlow(13, flows, transform)
        }

        @JvmStatic
        fun combineSixFlows(
            flow: h<*>,
            flow2: h<*>,
            flow3: h<*>,
            flow4: l0_2<*>,
            flow5: w_2<*>,
            flow6: h<*>,
            transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
        ): TransformingFlow {
            // flow4 and flow5 are declared as l0_2 and w_2 but stored in an array of h, which
            // compiles only because both are subtypes of h; the leading integer here is 10.
            val flows = arrayOf<h<*>>(flow, flow2, flow3, flow4, flow5, flow6)
            return TransformingFlow(10, flows, transform)
        }

        /** Get the scroll extent for the layout. */
        @JvmStatic
        fun countVisibleItems(
            recyclerView: Z_2,
            orientationHelper: androidx.recyclerview.widget.w_2,
            firstVisibleChild: View?,
            lastVisibleChild: View?,
            layoutManager: M_2,
            isHorizontal: Boolean
        ): Int {
            // The three scroll helpers share this guard. They return 0 when layoutManager.G() or
            // recyclerView.b() is zero or either boundary child is null, so callers need no
            // separate empty check.
            if (layoutManager.G() == 0
                || recyclerView.b() == 0
                || firstVisibleChild == null
                || lastVisibleChild == null
            ) {
                return 0
            }

            if (!isHorizontal) {
                // When isHorizontal is false, the result counts positions. With M_2.P giving 3 and
                // 7 for the two children, |3 - 7| + 1 = 5, and abs makes the order of the children
                // irrelevant.
                return Math.abs(M_2.P(firstVisibleChild) - M_2.P(lastVisibleChild)) + 1
            }

            // Otherwise it is the pixel distance from orientationHelper.e of the first child to
            // orientationHelper.b of the last, capped at orientationHelper.l(). For example, 600
            // capped by 480 gives 480.
            val measuredSize = orientationHelper.b(lastVisibleChild) - orientationHelper.e(firstVisibleChild)
            return Math.min(orientationHelper.l(), measuredSize)
        }

        /** Get the scroll offset for the layout. */
        @JvmStatic
        fun computeItemOffset(
            recyclerView: Z_2,
            orientationHelper: androidx.recyclerview.widget.w_2,
            firstVisibleChild: View?,
            lastVisibleChild: View?,
            layoutManager: M_2,
            isHorizontal: Boolean,
            isInverted: Boolean,
        ): Int {
            if (layoutManager.G() == 0
                || recyclerView.b() == 0
                || firstVisibleChild == null
                || lastVisibleChild == null
            ) {
                return 0
            }

            // min and max make the result independent of which child is passed first: with
            // positions 9 and 5, firstPosition is 5 and lastPosition is 9.
            val firstPosition = Math.min(M_2.P(firstVisibleChild), M_2.P(lastVisibleChild))
            val lastPosition = Math.max(M_2.P(firstVisibleChild), M_2.P(lastVisibleChild))

            val offset = when {
                // The inverted case counts items after the visible range: with recyclerView.b() at
                // 20 and lastPosition 9, that is 20 - 9 - 1 = 10. The normal case is
                // firstPosition, 5. Both are floored at 0.
                isInverted -> Math.max(0, recyclerView.b() - lastPosition - 1)
                else -> Math.max(0, firstPosition)
            }

            if (!isHorizontal) {
                // This branch stays in item units, like the matching branches of countVisibleItems
                // and computeItemExtent, so offset, extent and visible count can be compared
                // directly.
                return offset
            }

            // This operation calculates the ratio between the item size in pixels
            // and the measured scroll range.
            val visibleSize = Math.abs(orientationHelper.b(lastVisibleChild) - orientationHelper.e(firstVisibleChild))
            val visibleItemsCount = Math.abs(M_2.P(firstVisibleChild) - M_2.P(lastVisibleChild)) + 1
            // With a 400-pixel span over positions 5 to 9, the count is 5 and the average is 80.
            // With offset 5, and orientationHelper.k() minus e of the first child equal to 30, the
            // return is round(5 * 80 + 30) = 430.
            val averageItemSize = visibleSize.toFloat() / visibleItemsCount

            // Update the number of pixels based on what the current adjusted scroll offset is.
            return Math.round(
                offset * averageItemSize + (orientationHelper.k() - orientationHelper.e(firstVisibleChild))
            )
        }

        /** Get the scroll range for the layout. */
        @JvmStatic
        fun computeItemExtent(
            recyclerView: Z_2,
            orientationHelper: androidx.recyclerview.widget.w_2,
            firstVisibleChild: View?,
            lastVisibleChild: View?,
            layoutManager: M_2,
            isHorizontal: Boolean,
        ): Int {
            if (layoutManager.G() == 0
                || recyclerView.b() == 0
                || firstVisibleChild == null
                || lastVisibleChild == null
            ) {
                return 0
            }

            if (!isHorizontal) {
                // The extent is the whole recyclerView.b() count here, the same unit as the offset
                // and visible count on their non-horizontal branches.
                return recyclerView.b()
            }

            // Measure the combined spacing of the visible views.
            val measuredSize = (orientationHelper.b(lastVisibleChild) - orientationHelper.e(firstVisibleChild)).toFloat()
            // Measure the average size based on the amount of space and the visible item range.
            val visibleItemsCount = Math.abs(M_2.P(firstVisibleChild) - M_2.P(lastVisibleChild)) + 1
            // For example, 400 pixels over 5 visible items averages 80; times a recyclerView.b()
            // of 20 gives 1600, and toInt truncates toward zero.
            val averageSize = measuredSize / visibleItemsCount
            // Estimate the size based on average size.
            return (averageSize * recyclerView.b()).toInt()
        }

        /**
         * The drawable's own bitmap is returned when its config matches and either allowRecycle is
         * true or the G3.g_2.y factor is exactly 1.0. Every other case draws into a newly created
         * bitmap.
         */
        @JvmStatic
        fun Drawable.drawableToBitmap(
            bitmapConfig: Bitmap.Config?,
            size: g_2,
            scale: a4.f_2,
            allowRecycle: Boolean
        ): Bitmap {
            // A null config, or one for which F7.k.W returns true, falls back to ARGB_8888; the
            // chosen config is also what the reuse check compares against.
            val parsedConfig =
                if (bitmapConfig != null && !F7.k.W(bitmapConfig)) bitmapConfig else Bitmap.Config.ARGB_8888
            if (this is BitmapDrawable) {
                val bitmap = bitmap
                if (bitmap.config == parsedConfig) {
                    // With allowRecycle true, the existing bitmap is returned even if its
                    // dimensions differ from those the size and scale would produce.
                    if (allowRecycle) {
                        return bitmap
                    } else {
                        val width = bitmap.width
                        val height = bitmap.height
                        val original = g_2.c
                        // Comparing size with g_2.c decides whether the bitmap's own dimensions or
                        // values from d4.e_2.e, built from size and scale, are the target.
                        val scaleWidth = if (size == original) bitmap.width else d4.e_2.e(size.a, scale)
                        val scaleHeight = if (size == original) bitmap.height else d4.e_2.e(size.b, scale)
                        // Reuse needs an exact 1.0 factor; any other factor, however close, falls
                        // through to drawing a new bitmap.
                        if (G3.g_2.y(width, height, scaleWidth, scaleHeight, scale) == 1.0) {
                            return bitmap
                        }
                    }
                }
            }

            // mutate() is the platform call that stops later state changes from being shared with
            // other drawables built from the same constant state. It runs before bounds are
            // changed for drawing.
            val drawable = mutate()

            // Compute the bitmap's size.
            val drawableWidth = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
            val width = when {
                drawableWidth > 0 -> drawableWidth
                else -> 512  // Create a 512px drawable bitmap if width or height is <= 0.
            }
            val drawableHeight = (drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight
            val height = when {
                drawableHeight > 0 -> drawableHeight
                else -> 512  // Create a 512px drawable bitmap if width or height is <= 0.
            }

            val original = g_2.c
            val scaleWidth = if (size == original) width else d4.e_2.e(size.a, scale)
            val scaleHeight = if (size == original) height else d4.e_2.e(size.b, scale)
            // dstScale applies to both sides: a 200 by 100 drawable with dstScale 0.5 yields 100
            // and 50 before Xh.a_2.z0 is applied to each product.
            val dstScale = G3.g_2.y(width, height, scaleWidth, scaleHeight, scale)
            val dstWidth = Xh.a_2.z0(width * dstScale)
            val dstHeight = Xh.a_2.z0(dstScale * height)

            val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, parsedConfig)
            // The four sides are copied into locals before setBounds, because drawable.bounds can
            // be the drawable's own Rect, which setBounds would overwrite.
            val oldBounds = drawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            drawable.apply {
                setBounds(0, 0, dstWidth, dstHeight)
                // Drawing uses bounds that cover the whole new bitmap. The saved bounds are then
                // restored, so the drawable keeps the layout its owner gave it.
                draw(Canvas(bitmap))
                setBounds(oldLeft, oldTop, oldRight, oldBottom)
            }
            return bitmap
        }

        @JvmStatic
        fun createFontResolver(context: Context): v1.o_2 {
            // A6.b_2 is built from the context and 6. v1.o_2 pairs it with a v1.b_2 carrying the
            // font weight adjustment.
            val fontLoader = A6.b_2(context, 6)
            // Configuration.fontWeightAdjustment exists only from API 31; earlier versions pass 0.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
                context.resources.configuration.fontWeightAdjustment
            } else {
                0
            }
            val typefaceAdapter = v1.b_2(fontWeightAdjustment)
            return v1.o_2(fontLoader, typefaceAdapter)
        }

        /** Blends two ARGB colors in linear space; alpha is blended directly. */
        @JvmStatic
        fun blendColors(from: Int, progress: Float, to: Int): Int {
            // Equal colors, and a progress at or outside 0 and 1, return an endpoint unchanged.
            // The conversion below runs only for two differing colors with progress strictly
            // between 0 and 1.
            if (from == to) {
                return from
            }
            if (progress <= 0f) {
                return from
            }
            if (progress >= 1f) {
                return to
            }

            // Channels are unpacked from ARGB bits: alpha from bits 24 to 31, red 16 to 23, green
            // 8 to 15 and blue 0 to 7, each scaled to 0..1. Only the three color channels go
            // through srgbToLinear.
            val origAlpha = (from shr 24 and 0xFF) / 255.0f
            val origRed = srgbToLinear((from shr 16 and 0xFF) / 255.0f)
            val origGreen = srgbToLinear((from shr 8 and 0xFF) / 255.0f)
            val origBlue = srgbToLinear((from and 0xFF) / 255.0f)

            val newRed = srgbToLinear((to shr 16 and 0xFF) / 255.0f)
            val newGreen = srgbToLinear((to shr 8 and 0xFF) / 255.0f)
            val newBlue = srgbToLinear((to and 0xFF) / 255.0f)

            // Each output channel comes from K1.c_2.a, given the target value, the source value,
            // progress and the source value again. Alpha uses its raw 0..1 values.
            val outAlpha = K1.c_2.a((to shr 24 and 0xFF) / 255.0f, origAlpha, progress, origAlpha)
            val outRed = K1.c_2.a(newRed, origRed, progress, origRed)
            val outGreen = K1.c_2.a(newGreen, origGreen, progress, origGreen)
            val outBlue = K1.c_2.a(newBlue, origBlue, progress, origBlue)

            // Color channels return through linearToSrgb before being scaled by 255 and rounded.
            // An opaque alpha of 255 shifted left by 24 gives a negative Int, which is the normal
            // ARGB encoding.
            return (
                (Math.round(outAlpha * 255f) shl 24) or
                    (Math.round(linearToSrgb(outRed) * 255f) shl 16) or
                    (Math.round(linearToSrgb(outGreen) * 255f) shl 8) or
                    Math.round(linearToSrgb(outBlue) * 255f)
                )
        }

        @JvmStatic
        fun createPagerItem(
            itemProvider: P_2,
            index: Int,
            offset: Long,
            keyProvider: u_2,
            pageSize: Long,
            contentPadding: I0.f_2,
            node: C1.k,
            horizontal: Boolean,
            position: Int,
        ): j_2 {
            // Both lookups for index run before j_2 is built. j_2 receives index and position
            // first, then the item provider's result, pageSize, the key, padding, node and the
            // horizontal flag.
            val key = keyProvider.a(index)
            val placeables = itemProvider.b(index, offset)
            return j_2(index, position, placeables, pageSize, key, contentPadding, node, horizontal)
        }

        /** Returns the packed center point of a packed size. */
        @JvmStatic
        fun center(size: Long): Long {
            // A size equal to this sentinel is rejected with IllegalStateException before anything
            // is unpacked.
            if (size == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // Width comes from the high 32 bits and height from the low 32, each read as float
            // bits. A 100 by 40 size gives 50 and 20, which F7.l_2.k receives in that order.
            return F7.l_2.k(
                Float.fromBits((size shr 32).toInt()) / 2.0f,
                Float.fromBits((size and 0xffffffffL).toInt()) / 2.0f
            )
        }

        @JvmStatic
        fun isAvailable(element: E2.j_2): Boolean {
            val local = element.a.a(null, E2.e_2.i) as M2.a_2?
            return true
        }

        @JvmStatic
        fun RafflePrize.isPassUnlocked(): Boolean {
            // Uses the device's current local date and time. validUntil must be strictly after it,
            // so a pass expiring at this exact moment already yields false.
            val now = LocalDateTime.now()
            // Any state other than Unlocked or Activated gives false, even when validUntil is
            // still ahead.
            return validUntil.isAfter(now) && (state == PrizeState.Unlocked || state == PrizeState.Activated)
        }

        @JvmStatic
        fun Drawable.ensureBitmap(): Bitmap {
            val bitmapW = intrinsicWidth
            val bitmapH = intrinsicHeight

            // A BitmapDrawable with no bitmap fails require with IllegalArgumentException. One
            // whose bitmap already has the intrinsic size is returned as the same object;
            // otherwise a filtered, scaled copy is made.
            val bitmap = if (this is BitmapDrawable) {
                val safeBitmap = this.bitmap
                require(safeBitmap != null) { "bitmap is null" }
                if (bitmapW != safeBitmap.width || bitmapH != safeBitmap.height) {
                    Bitmap.createScaledBitmap(safeBitmap, bitmapW, bitmapH, true)
                } else {
                    safeBitmap
                }
            } else {
                val oldLeft = bounds.left
                val oldTop = bounds.top
                val oldRight = bounds.right
                val oldBottom = bounds.bottom
                // Other drawables are drawn at intrinsic size into ARGB_8888. Bitmap.createBitmap
                // throws when either intrinsic dimension is zero or negative, since this path has
                // no 512 fallback as drawableToBitmap does.
                Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888).also {
                    setBounds(0, 0, bitmapW, bitmapH)
                    draw(Canvas(it))
                    // Bounds are restored after drawing, so the drawable keeps the layout its
                    // owner gave it.
                    setBounds(oldLeft, oldTop, oldRight, oldBottom)
                }
            }
            return bitmap
        }

        @JvmStatic
        fun getParcelable(key: String?, bundle: Bundle): Parcelable? {
            // The class loader of ComposeHelpers is set on both the caller's bundle and the nested
            // map_state bundle before reading, so parcelables of app classes can be unmarshalled.
            // This changes the class loader of the caller's bundle as a side effect.
            val loader = ComposeHelpers::class.java.classLoader
            Q_2.j(loader)
            bundle.classLoader = loader
            val mapStateBundle = bundle.getBundle("map_state")
            // Values are read only from the nested map_state bundle; a missing nested bundle or a
            // missing key yields null.
            if (mapStateBundle != null) {
                mapStateBundle.classLoader = loader
                return mapStateBundle.getParcelable<Parcelable>(key)
            } else {
                return null
            }
        }

        @JvmStatic
        fun getFirebaseCredential(
            credential: Y7.c_2,
            authTokenType: String?
        ): zzags {
            // The credential type is matched with Class.isAssignableFrom on the runtime class, so
            // the first matching branch wins; branch order matters if one of these types extends
            // another.
            Q_2.j(credential)
            val oAuthCredential: zzags
            if (Y7.k::class.java.isAssignableFrom(credential.javaClass)) {
                val googleCredential = credential as Y7.k
                // Each branch that builds a zzags sets a fixed provider string in the third of its
                // nine arguments and authTokenType in the seventh. The branches differ in which
                // other slots they fill.
                oAuthCredential =
                    zzags(
                        googleCredential.a,
                        googleCredential.b,
                        "google.com",
                        null,
                        null,
                        null,
                        authTokenType,
                        null,
                        null
                    )
            } else if (Y7.e_2::class.java.isAssignableFrom(credential.javaClass)) {
                val facebookCredential = credential as Y7.e_2
                oAuthCredential =
                    zzags(
                        null,
                        facebookCredential.a,
                        "facebook.com",
                        null,
                        null,
                        null,
                        authTokenType,
                        null,
                        null
                    )
            } else if (v_2::class.java.isAssignableFrom(credential.javaClass)) {
                // The v_2 branch is the only fixed-provider branch that also fills the fifth slot,
                // from its b field.
                val twitterCredential = credential as v_2
                oAuthCredential =
                    zzags(
                        null,
                        twitterCredential.a,
                        "twitter.com",
                        null,
                        twitterCredential.b,
                        null,
                        authTokenType,
                        null,
                        null
                    )
            } else if (Y7.j_2::class.java.isAssignableFrom(credential.javaClass)) {
                val githubCredential = credential as Y7.j_2
                oAuthCredential =
                    zzags(
                        null,
                        githubCredential.a,
                        "github.com",
                        null,
                        null,
                        null,
                        authTokenType,
                        null,
                        null
                    )
            } else if (s_2::class.java.isAssignableFrom(credential.javaClass)) {
                // The s_2 branch leaves the first two slots null and fills the sixth from its a
                // field.
                val gamesCredential = credential as s_2
                oAuthCredential =
                    zzags(
                        null,
                        null,
                        "playgames.google.com",
                        null,
                        null,
                        gamesCredential.a,
                        authTokenType,
                        null,
                        null
                    )
            } else {
                // Any other type must be an A_2; otherwise require throws IllegalArgumentException
                // with the unsupported-type message.
                require(A_2::class.java.isAssignableFrom(credential.javaClass)) { "Unsupported credential type." }
                val providerCredential = credential as A_2
                // An A_2 that already holds a zzags in d returns it unchanged, and authTokenType
                // is not applied. A new one is built from the A_2's fields only when d is null.
                oAuthCredential = providerCredential.d
                    ?: zzags(
                        providerCredential.b,
                        providerCredential.c,
                        providerCredential.a,
                        null,
                        providerCredential.f,
                        null,
                        authTokenType,
                        providerCredential.e,
                        providerCredential.i,
                    )
            }
            return oAuthCredential
        }

        /**
         * Draws a bubble surface whose content is the given text, sized and padded from the
         * caller's modifier. The shape comes from the caller, so coachMark picks the pointer
         * geometry.
         */
        @JvmStatic
        fun coachMarkBubble(text: String, shape: sa.h, modifier: I0.p_2, composer: w0.p_2, changed: Int) {
            composer.a0(508172695)
            var dirty: Int
            // changed holds one bit slot per parameter: text at mask 6, shape at 0x30 and modifier
            // at 0x180. A zero slot is filled from the composer: 4 for text when composer.h(text)
            // is true, otherwise 2; shape uses 32 or 16 and modifier 256 or 128.
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.j(shape)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(modifier)) 256 else 128)
            }
            // 0x93 keeps bit 0 and the low bit of each slot, and 146 is 0x93 without bit 0.
            // Unchanged slots at 2, 16 and 128 sum to 146, and only then, with composer.C() true,
            // is the body skipped.
            if ((dirty and 0x93) == 146 && composer.C()) {
                composer.R()
            } else {
                // The caller's modifier is wrapped by d_2.o with 250f, then by a_2.m with
                // AppDimens.medium, before it reaches the surface.
                val bubbleModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.o(modifier, 0.0f, 250f, 1),
                    AppDimens.medium
                )
                // Shape is bubbleSurface's first parameter, so its slot shifts down one position.
                // A changed shape at 32 gives (32 shr 3) and 0xe = 4. The text arrives as content
                // built from TextContent, not as a parameter.
                ShoppingComposables.bubbleSurface(
                    shape, t_2.f, bubbleModifier, 0.0f, AppDimens.small, null,
                    E0.j_2.c(1518085982, TextContent(text, 1), composer), composer,
                    ((dirty shr 3) and 0xe) or 0x180030, 40
                )
            }
            // A BubbleRestartLambda holding the original arguments and changed, not dirty, is
            // stored in d of the scope from composer.v(). A null scope stores nothing.
            val scope = composer.v()
            if (scope != null) {
                scope.d = BubbleRestartLambda(changed, 3, text, shape, modifier)
            }
        }

        @JvmStatic
        fun copyOptions(from: Bundle, to: Bundle) {
            // Three parcelable keys are copied through the nested map_state bundles on both sides.
            // A key missing from the source leaves the destination's entry untouched instead of
            // clearing it.
            var parcelable = getParcelable("MapOptions", from)
            if (parcelable != null) {
                putParcelable(to, "MapOptions", parcelable)
            }
            parcelable = getParcelable("StreetViewPanoramaOptions", from)
            if (parcelable != null) {
                putParcelable(to, "StreetViewPanoramaOptions", parcelable)
            }
            parcelable = getParcelable("camera", from)
            if (parcelable != null) {
                putParcelable(to, "camera", parcelable)
            }
            // position and the boolean flag are copied as top-level entries, not through
            // map_state; the flag is read with a default of false.
            if (from.containsKey("position")) {
                to.putString("position", from.getString("position"))
            }
            if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                to.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }

        /**
         * Emits a box holding one of three outcomes from uiState: a loading indicator, the
         * empty-list view, or the grouped shopping list with crossed-off items and selection.
         */
        @JvmStatic
        fun showShoppingContent(
            layoutHolder: oa.t_2,
            uiState: ShoppingUiState,
            paddingValues: V_2,
            gridState: y,
            onItemClick: (Any?) -> Unit,
            onCheckClick: () -> Unit,
            onDeleteClick: () -> Unit,
            onEditClick: () -> Unit,
            onMoveClick: () -> Unit,
            onShareClick: () -> Unit,
            onRenameClick: () -> Unit,
            onAddItemsClick: (Any?, Any?) -> Unit,
            onSort: (Any?, Any?) -> Unit,
            onExitSelection: (Any?) -> Unit,
            modifier: I0.p_2,
            composer: w0.p_2,
            changed: Int,
            changed1: Int,
        ) {
            composer.a0(-1985857525)
            var dirty: Int
            // Fourteen function parameters do not fit one mask. dirty holds the first ten slots,
            // from layoutHolder at mask 6 to onShareClick at 0x30000000; dirty1 holds
            // onRenameClick, onAddItemsClick, onSort and onExitSelection.
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(layoutHolder)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.j(uiState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(paddingValues)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(gridState)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.j(onItemClick)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.j(onCheckClick)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.j(onDeleteClick)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.j(onEditClick)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.j(onMoveClick)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.j(onShareClick)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.j(onRenameClick)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.j(onAddItemsClick)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.j(onSort)) 256 else 128)
            }
            // ORing 0x6000 marks the modifier's slot in dirty1 as set without asking the composer.
            dirty1 = (if ((changed1 and 0xc00) == 0) dirty1 or (if (composer.j(onExitSelection)) 2048 else 1024) else dirty1) or 0x6000
            val currentModifier: I0.p_2
            // 306783378 is 0x12492493 minus bit 0, and 9362 is 0x2493 minus bit 0. Skipping
            // therefore needs every slot of both masks at its unchanged value and composer.C()
            // true.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x2493) == 9362 && composer.C()) {
                composer.R()
                currentModifier = modifier
            } else {
                val defaultModifier = m_2.a
                val measurePolicy = q_2.e(I0.b_2.a, false)
                val compositeKeyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(defaultModifier, composer)
                val nodeFactory = h1.i_2.b
                // If composer.a is not a w0.f_2, w0.e_2.N() is called and a NullPointerException
                // is thrown. The same check precedes node emission in pagerIndicator,
                // iconTextButton and pinErrorText.
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                // composer.O selects between composer.n(nodeFactory) and composer.l0(); the value
                // writes that follow run on either path.
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, measurePolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setCompositeKeyHash = h1.i_2.i
                // The composite key hash goes through K1.c_2.r only when composer.O is set or
                // composer.M() differs from it, so an equal hash is not written again.
                if (composer.O || composer.M() != compositeKeyHash) {
                    K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                // Three outcomes: loading, empty (no groups and no crossed-off items), and the
                // list. Each opens with its own composer.Y key and closes with composer.t(false);
                // a new outcome should follow the same pairing.
                if (uiState.isLoading) {
                    composer.Y(-2067676009)
                    q_2.a(defaultModifier, composer, 6)
                    composer.t(false)
                } else {
                    composer.Y(-2067672710)
                    val userList = uiState.content
                    if (userList.groups().isEmpty() && userList.crossedOffItems().isEmpty()) {
                        composer.Y(326712658)
                        // emptyList gets only onCheckClick's change bits. onCheckClick sits in
                        // 0x30000, so a changed value of 131072 shifted right by 9 becomes 256,
                        // which the 0x380 mask keeps.
                        EmptyStateComposables.emptyList((dirty shr 9) and 0x380, null, onCheckClick, userList.list, composer)
                        composer.t(false)
                    } else {
                        composer.Y(326937005)
                        val groups = userList.groups()
                        val crossedOffItems = userList.crossedOffItems()
                        composer.Y(-2067650444)
                        // The cached item action is rebuilt when onAddItemsClick, onSort or
                        // onExitSelection reads changed in dirty1 (32, 256, 2048), or when nothing
                        // is cached yet. Otherwise the earlier ItemClickLambda is reused, so any
                        // lambda it captures must appear in this test.
                        val invalid = (dirty1 and 0x70) == 32 || (dirty1 and 0x380) == 256 || (dirty1 and 0x1c00) == 2048
                        var itemAction = composer.M()
                        if (invalid || itemAction == w0.m_2.a) {
                            itemAction = ItemClickLambda(onAddItemsClick, onSort, onExitSelection, 4)
                            composer.i0(itemAction)
                        }
                        val onItemAction = itemAction as (Any?) -> Unit
                        composer.t(false)
                        val shifted3 = dirty shr 3
                        val shifted9 = dirty shr 9
                        // Flag bits follow shoppingList's parameter order. paddingValues and
                        // gridState shift right by 3 into slots 2 and 3, onItemClick shifts left
                        // by 6 into slot 7, and onMoveClick and onShareClick stay in place. In the
                        // second mask, onCheckClick, onDeleteClick and onEditClick shift right by
                        // 9 into slots 3 to 5.
                        ShoppingComposables.shoppingList(
                            layoutHolder, paddingValues, gridState, groups, crossedOffItems, userList.selection,
                            onItemClick, onItemAction, onMoveClick, onShareClick, onRenameClick, userList.sortOrder,
                            onCheckClick, onDeleteClick, onEditClick, null, userList.list, composer,
                            (dirty and 0xe) or (shifted3 and 0x70) or (shifted3 and 0x380) or ((dirty shl 6) and 0x380000) or
                                (0xe000000 and dirty) or (0x70000000 and dirty),
                            (dirty1 and 0xe) or (shifted9 and 0x380) or (shifted9 and 0x1c00) or (shifted9 and 0xe000)
                        )
                        composer.t(false)
                    }
                    composer.t(false)
                }
                composer.t(true)
                currentModifier = defaultModifier
            }
            val scope = composer.v()
            if (scope != null) {
                // The restart object gets the original changed and changed1 rather than the dirty
                // masks, plus currentModifier as set on whichever path ran.
                scope.d = ShoppingContentRestart(
                    layoutHolder, uiState, paddingValues, gridState, onItemClick, onCheckClick, onDeleteClick,
                    onEditClick, onMoveClick, onShareClick, onRenameClick, onAddItemsClick, onSort, onExitSelection,
                    currentModifier, changed, changed1
                )
            }
        }

        @JvmStatic
        fun putParcelable(bundle: Bundle, key: String?, parcelable: Parcelable?) {
            val loader = ComposeHelpers::class.java.classLoader
            Q_2.j(loader)
            bundle.classLoader = loader
            var mapStateBundle = bundle.getBundle("map_state")
            if (mapStateBundle == null) {
                mapStateBundle = Bundle()
            }
            mapStateBundle.classLoader = loader
            mapStateBundle.putParcelable(key, parcelable)
            bundle.putBundle("map_state", mapStateBundle)
        }

        /**
         * Converts the sRGB color to a linear color in the working color space.
         */
        @JvmStatic
        fun srgbToLinear(color: Float): Float =
            if (color <= 0.04045f) color / 12.92f else Math.pow(((color + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()

        @JvmStatic
        fun gridItemSpan(span: Int): Long {
            // Zero and negative spans throw IllegalArgumentException; a valid span such as 3
            // becomes 3L unchanged.
            if (span <= 0) {
                throw IllegalArgumentException("The span value should be higher than 0")
            }
            return span.toLong()
        }

        /**
         * Draws a row of two dots, one per page index 0 and 1, filled with the active color for
         * the pager's current page and the inactive color otherwise.
         */
        @JvmStatic
        fun pagerIndicator(
            pagerState: h0.d_2,
            modifier: I0.p_2,
            selectedColor: Long,
            unselectedColor: Long,
            composer: w0.p_2,
            changed: Int
        ) {
            var activeColor = selectedColor
            var inactiveColor = unselectedColor
            composer.a0(-403040009)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(pagerState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(2)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The selectedColor slot is forced to 0x400, and the unselectedColor slot gets
                // 0x2000 inside the skip test, so neither color is compared through the composer.
                dirty = dirty or 0x400
            }
            if (((if ((changed and 0x6000) == 0) dirty or 0x2000 else dirty) and 0x2493) == 9362 && composer.C()) {
                composer.R()
            } else {
                composer.T()
                // When bit 0 of changed is set and composer.B() is false, composer.R() runs and
                // the passed colors stay. On every other run, both are replaced from
                // composer.m(I_2.a), the inactive one through t_2.b with 0.4f.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.R()
                } else {
                    val contentColor = I_2.a
                    activeColor = (composer.m(contentColor) as t_2).a
                    inactiveColor = t_2.b(0.4f, (composer.m(contentColor) as t_2).a)
                }
                composer.u()
                // The same 8f value goes to d0.l_2.g for the row and to d_2.j for each dot.
                val spacing = 8f
                val rowPolicy = a0_2.a(d0.l_2.g(spacing), I0.b_2.b0, composer, 54)
                val compositeKeyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(modifier, composer)
                val nodeFactory = h1.i_2.b
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, rowPolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setCompositeKeyHash = h1.i_2.i
                if (composer.O || composer.M() != compositeKeyHash) {
                    K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                composer.Y(-1576212234)
                // Two page dots; the current page uses the active color.
                for (page in 0 until 2) {
                    // A dot is active only when pagerState.j() equals its index; any value other
                    // than 0 or 1 leaves both dots inactive.
                    val color = if (page == pagerState.j()) activeColor else inactiveColor
                    q_2.a(
                        androidx.compose.foundation.layout.d_2.j(
                            androidx.compose.foundation.a_2.b(m_2.a, color, k0.f_2.a),
                            spacing
                        ),
                        composer,
                        0
                    )
                }
                composer.t(false)
                composer.t(true)
            }
            val scope = composer.v()
            if (scope != null) {
                // The restart object captures the colors as they stand after the body, so on a
                // full run it holds the values read from composer.m, not the arguments.
                scope.d = PagerIndicatorRestart(pagerState, modifier, activeColor, inactiveColor, changed)
            }
        }

        /**
         * Emits one node created through E2.o_2 from E2.p_2.a. Four values are written into it in
         * a fixed order: glanceModifier, properties, an L2.j_2(1) and null.
         */
        @JvmStatic
        fun emitGlanceNode(glanceModifier: E2.r_2, properties: E2.n_2, lines: Int, composer: w0.p_2, changed: Int) {
            var currentLines = lines
            composer.a0(491792371)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(glanceModifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(null)) 32 else 16)
            }
            if ((((if ((changed and 0x180) == 0) dirty or (if (composer.h(properties)) 256 else 128) else dirty) or 0x6c00) and 0x2493) == 9362 &&
                composer.C()
            ) {
                composer.R()
            } else {
                composer.Z(135631275)
                composer.t(false)
                val factory = E2.p_2.a
                composer.Z(-1115894518)
                composer.Z(1886828752)
                // This node check requires composer.a to be an E2.b_2, not the w0.f_2 required by
                // the layout helpers.
                if (composer.a !is E2.b_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.W()
                if (composer.O) {
                    composer.n(E2.o_2(factory, 0))
                } else {
                    composer.l0()
                }
                w0.e_2.a0(E2.e_2.c, glanceModifier, composer)
                w0.e_2.a0(E2.e_2.d_3, properties, composer)
                val lineSetting = L2.j_2(1)
                w0.e_2.a0(E2.e_2.e, lineSetting, composer)
                w0.e_2.a0(E2.e_2.f, null, composer)
                composer.t(true)
                composer.t(false)
                composer.t(false)
                // currentLines is what the restart object receives: 1 after the body runs, the
                // caller's lines when it is skipped.
                currentLines = 1
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = E2.q_2(glanceModifier, properties, currentLines, changed, 0)
            }
        }

        /**
         * Emits a row made clickable with onClick, holding a painter and a label fetched by fixed
         * resource ids. The label is colored AppColors.onSurface and styled from
         * composer.m(r2_2.a).
         */
        @JvmStatic
        fun iconTextButton(changed: Int, modifier: I0.p_2, onClick: () -> Unit, composer: w0.p_2) {
            composer.a0(2103610638)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // 0x13 checks bit 0 and the low bit of the two slots; 18 is 0x13 without bit 0,
            // meaning modifier at 2 and onClick at 16.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.j(onClick)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.C()
            ) {
                composer.R()
            } else {
                val clickableModifier = androidx.compose.foundation.a_2.e(modifier, false, null, onClick, 7)
                val verticalAlignment = I0.b_2.b0
                val rowPolicy = a0_2.a(d0.l_2.e, verticalAlignment, composer, 54)
                val compositeKeyHash = composer.P
                val localMap = composer.o()
                val materialized = I0.a_2.d(clickableModifier, composer)
                val nodeFactory = h1.i_2.b
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.l0()
                }
                w0.e_2.a0(h1.i_2.f, rowPolicy, composer)
                w0.e_2.a0(h1.i_2.e, localMap, composer)
                val setCompositeKeyHash = h1.i_2.i
                if (composer.O || composer.M() != compositeKeyHash) {
                    K1.c_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                w0.e_2.a0(h1.i_2.c, materialized, composer)
                F7.l_2.f(A6.a_2.Q(2131165283, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
                val textModifier = androidx.compose.foundation.layout.a_2.o(m_2.a, AppDimens.medium, 0.0f, 2)
                val label = D.e_2.d0(2131755079, composer)
                val textStyle = (composer.m(r2_2.a) as q2).f
                j2_2.b(
                    label, textModifier, AppColors.onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 0, 0, 65528
                )
                composer.t(true)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = ButtonRestartLambda(modifier, onClick, changed, 0)
            }
        }

        /**
         * The input is wrapped with a collapsed selection at its end. For input 123 the range is
         * textRange(3, 3), with start and end both 3, so the cursor sits after the last character.
         */
        @JvmStatic
        fun pinTextField(input: String, composer: w0.p_2, changed: Int) {
            composer.a0(854474175)
            // This helper uses a narrower layout. The input slot is mask 0xe, and skipping needs
            // bit 1 set with bits 0 and 3 clear, which (x and 0xb) == 2 tests.
            if (((if ((changed and 0xe) == 0) (if (composer.h(input)) 4 else 2) or changed else changed) and 0xb) == 2 &&
                composer.C()
            ) {
                composer.R()
            } else {
                val length = input.length
                l0.i_2.b(
                    D_2(input, textRange(length, length), 4), m4.i_2.c, null, false, false, null, null, null,
                    false, 0, 0, null, null, null, null, E0.j_2.b(composer, -411901195, m4.k(input, 0)), composer,
                    3120, 196608, 32756
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = i4.a_2(input, changed, 1)
            }
        }

        @JvmStatic
        fun showPlaceholderImage(
            modifier: I0.p_2,
            id: Int,
            alignment: I0.c_2,
            contentScale: f1.p_2,
            composer: w0.p_2,
            changed: Int,
            defaults: Int,
        ) {
            var drawableId = id
            composer.a0(-1222990893)
            // In defaults, bit 1 marks modifier as defaulted, bit 4 alignment and bit 8
            // contentScale. A defaulted parameter gets its slot forced (6, 0x180, 0xc00) instead
            // of being compared.
            val modifierDefault = defaults and 1
            var dirty: Int
            var imageModifier: I0.p_2
            if (modifierDefault != 0) {
                dirty = changed or 6
                imageModifier = modifier
            } else if ((changed and 6) == 0) {
                imageModifier = modifier
                dirty = (if (composer.h(modifier)) 4 else 2) or changed
            } else {
                imageModifier = modifier
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // The id slot is always marked with 0x10 and never compared; dirtyWithoutId later
                // clears that slot with 0x70.inv().
                dirty = dirty or 0x10
            }
            val alignmentDefault = defaults and 4
            var imageAlignment: I0.c_2
            if (alignmentDefault != 0) {
                dirty = dirty or 0x180
                imageAlignment = alignment
            } else if ((changed and 0x180) == 0) {
                imageAlignment = alignment
                dirty = dirty or (if (composer.h(alignment)) 256 else 128)
            } else {
                imageAlignment = alignment
            }
            val scaleDefault = defaults and 8
            var imageScale: f1.p_2
            if (scaleDefault != 0) {
                dirty = dirty or 0xc00
                imageScale = contentScale
            } else if ((changed and 0xc00) == 0) {
                imageScale = contentScale
                dirty = dirty or (if (composer.h(contentScale)) 2048 else 1024)
            } else {
                imageScale = contentScale
            }
            // 1170 is 0x493 without bit 0. That means modifier, alignment and contentScale at
            // their unchanged values 2, 128 and 1024, plus the id slot's fixed 0x10.
            if ((dirty and 0x493) == 1170 && composer.C()) {
                composer.R()
            } else {
                composer.T()
                val dirtyWithoutId: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.R()
                    dirtyWithoutId = dirty and 0x70.inv()
                } else {
                    // Defaults are substituted only on this path: m_2.a for modifier, I0.b_2.e for
                    // alignment and f1.o_2.g for contentScale.
                    if (modifierDefault != 0) {
                        imageModifier = m_2.a
                    }
                    dirtyWithoutId = dirty and 0x70.inv()
                    if (alignmentDefault != 0) {
                        imageAlignment = I0.b_2.e
                    }
                    if (scaleDefault != 0) {
                        val defaultScale = f1.o_2.g
                        drawableId = 2131165526
                        imageScale = defaultScale
                    } else {
                        drawableId = 2131165526
                    }
                }
                composer.u()
                // Throws IllegalArgumentException, with the given message, unless
                // composer.m(y0_2.a) is true.
                require(composer.m(y0_2.a) as Boolean) {
                    "Using InspectablePlaceholderImage when LocalInspectionMode is false is an error"
                }
                val painter = A6.a_2.Q(drawableId, composer, 0)
                // Slots are moved to F7.l_2.f's order. Modifier shifts up 6 bits from slot 1 to
                // slot 3, and alignment and contentScale shift up 3 bits to slots 4 and 5; 0x30
                // marks slot 2, the null, as fixed.
                val shifted = dirtyWithoutId shl 3
                F7.l_2.f(
                    painter, null, imageModifier, imageAlignment, imageScale, 0.0f, null, composer,
                    ((dirtyWithoutId shl 6) and 0x380) or 0x30 or (shifted and 0x1c00) or (shifted and 0xe000),
                    96
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = Cc.a_2(imageModifier, drawableId, imageAlignment, imageScale, changed, defaults)
            }
        }

        /**
         * Converts the linear color in the working space to a sRGB color.
         */
        @JvmStatic
        fun linearToSrgb(color: Float): Float =
            if (color <= 0.0031308f) {
                color * 12.92f
            } else {
                (Math.pow(color.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f.toDouble() - 0.055f.toDouble()).toFloat()
            }

        @JvmStatic
        fun actionButton(changed: Int, modifier: I0.p_2, onClick: () -> Unit, composer: w0.p_2) {
            composer.a0(-2059345834)
            // The modifier slot is forced with 6 and never compared; only onClick goes through
            // composer.j, giving 32 or 16.
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.j(onClick)) 32 else 16)
            }
            val currentModifier: I0.p_2
            if ((dirty and 0x13) == 18 && composer.C()) {
                composer.R()
                currentModifier = modifier
            } else {
                // currentModifier starts from m_2.a on this path. a_2.n then receives
                // AppDimens.medium and verticalPadding to build the button's modifier.
                currentModifier = m_2.a
                val verticalPadding = AppDimens.large
                val buttonModifier = androidx.compose.foundation.layout.a_2.n(currentModifier, AppDimens.medium, verticalPadding)
                val icon = A6.a_2.Q(2131165548, composer, 0)
                // dirty and 0x70 passes onClick's slot through unchanged, since onClick is the
                // second argument of F7.l_2.d just as it holds the second slot here.
                F7.l_2.d(D.e_2.d0(2131755617, composer), onClick, buttonModifier, icon, 0L, null, 0L, composer, dirty and 0x70, 112)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = ButtonRestartLambda(currentModifier, onClick, changed, 8)
            }
        }

        @JvmStatic
        fun pinErrorText(text: String, composer: w0.p_2, changed: Int) {
            composer.a0(693481658)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.h(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composer.C()) {
                composer.R()
            } else {
                val arrangement = d0.l_2.e
                val verticalAlignment = I0.b_2.Z
                // Unlike the other rows here, density, layout direction and view configuration are
                // read one by one through composer.m and written with their own h1.i_2 keys.
                composer.Z(693286680)
                val defaultModifier = m_2.a
                val rowPolicy = a0_2.a(arrangement, verticalAlignment, composer, 54)
                composer.Z(-1323940314)
                val density = composer.m(i1.l0_2.f) as C1.b_2
                val layoutDirection = composer.m(i1.l0_2.l) as C1.k
                val viewConfiguration = composer.m(i1.l0_2.q) as W0_2
                val nodeFactory = h1.i_2.b
                val skippableUpdate = f0_2.j(defaultModifier)
                if (composer.a !is w0.f_2) {
                    w0.e_2.N()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.n(nodeFactory)
                } else {
                    composer.l0()
                }
                composer.x = false
                w0.e_2.a0(h1.i_2.f, rowPolicy, composer)
                w0.e_2.a0(h1.i_2.d, density, composer)
                w0.e_2.a0(h1.i_2.g, layoutDirection, composer)
                K1.c_2.p(0, skippableUpdate, d.j_2.i(composer, viewConfiguration, h1.i_2.h_2, composer), composer, 2058660585)
                val textColor = t_2.f
                val fontWeight = v1.n_2.b
                val fontSize = D.e_2.N(18)
                val fontFamily = v1.x_2.f
                // The style fixes color t_2.f, size D.e_2.N(18), weight v1.n_2.b and family
                // v1.x_2.f; callers have no parameter to change them.
                val textStyle = G_2(textColor, fontSize, fontFamily, fontWeight, B1.i_2(4), 4177880)
                val textModifier = androidx.compose.foundation.layout.d_2.q(androidx.compose.foundation.layout.d_2.a, I0.b_2.e, 2)
                // The literal pinErrorContent is attached to the text's modifier through
                // androidx.compose.ui.platform.a_2.a. The flags pass text's slot through and mark
                // slot 2 as fixed with 0x30.
                X_2.b(
                    text,
                    androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.a_2.q(textModifier, 0.0f, 0.0f, 0.0f, r4.b_2.b.a, 7),
                        "pinErrorContent"
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, (dirty and 0xe) or 0x30, 0, 65532
                )
                K1.c_2.u(composer, false, true, false, false)
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = i4.a_2(text, changed, 2)
            }
        }

        @JvmStatic
        fun outlinedTextButton(changed: Int, modifier: I0.p_2, onClick: () -> Unit, text: String, composer: w0.p_2) {
            composer.a0(-2006444948)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.j(onClick)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.C()) {
                composer.R()
            } else {
                // Arguments reach outlinedButton as text, modifier, border and onClick. Text and
                // modifier slots pass through with 0x7e, while onClick shifts up 3 bits from slot
                // 3 to slot 4. The border from D.e_2.a(1f, AppColors.primary) has no slot bits.
                OutlinedButtons.outlinedButton(
                    text, modifier, D.e_2.a(1f, AppColors.primary), onClick, composer,
                    (dirty and 0x7e) or ((dirty shl 3) and 0x1c00), 0
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = TextButtonRestart(text, modifier, onClick, changed, 4)
            }
        }

        @JvmStatic
        fun coachMark(scope: oa.s_2, key: Any?, composer: w0.p_2, changed: Int) {
            composer.a0(1863354042)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(scope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Same skip rule as iconTextButton: 18 means scope at 2 and key at 16, with bit 0
            // clear.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.j(key)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.C()
            ) {
                composer.R()
            } else if (key == CoachMarkKey.Add) {
                composer.Y(-1650905991)
                val revealModifier = C6.f_2.B(scope, oa.o_2.a)
                val horizontalPadding = sa.e_2.b
                val verticalPadding = sa.e_2.c
                val alignment = I0.b_2.b0
                val ordinal = (composer.m(i1.l0_2.l) as C1.k).ordinal
                // The shape factory depends on the ordinal of composer.m(i1.l0_2.l): 0 picks
                // sa.a_2.a and 1 picks sa.b_2.a, and any other ordinal throws
                // NoWhenBranchMatchedException.
                val shapeFactory = when (ordinal) {
                    0 -> sa.a_2.a
                    1 -> sa.b_2.a
                    else -> throw NoWhenBranchMatchedException()
                }
                val shape = shapeFactory.invoke(C1.e_2(horizontalPadding), C1.e_2(verticalPadding), alignment) as sa.h
                // Every branch passes 0 as changed, so coachMarkBubble compares its text, shape
                // and modifier itself on each call.
                coachMarkBubble(D.e_2.d0(2131755580, composer), shape, revealModifier, composer, 0)
                composer.t(false)
            } else if (key == CoachMarkKey.Check) {
                composer.Y(-1650585513)
                val revealModifier = C6.f_2.B(scope, oa.m_2.a)
                val shape = sa.e_2.b(composer)
                coachMarkBubble(D.e_2.d0(2131755581, composer), shape, revealModifier, composer, 0)
                composer.t(false)
            } else if (key == CoachMarkKey.Menu) {
                composer.Y(-1650260013)
                val defaultModifier = m_2.a
                val revealKey = oa.l_2.a
                val alignment = I0.b_2.f0
                val revealModifier = scope.a(defaultModifier, revealKey, alignment, false)
                val verticalPadding = sa.e_2.c
                val horizontalPadding = sa.e_2.b
                // sa.g_2 receives the vertical padding first and the horizontal second, the
                // reverse of the order given to the shape factory in the Add branch.
                val shape = sa.g_2(verticalPadding, horizontalPadding, alignment)
                coachMarkBubble(D.e_2.d0(2131755582, composer), shape, revealModifier, composer, 0)
                composer.t(false)
            } else {
                composer.Y(-1649854285)
                composer.t(false)
            }
            val restartScope = composer.v()
            if (restartScope != null) {
                restartScope.d = CoachMarkRestart(scope, key, changed, 1)
            }
        }

        /**
         * Builds the shopping list screen. It wires the view model's state, dialog state, sheet
         * visibility and requests, back handling, invite and scroll-to-top effects and coach-mark
         * reveal, and passes them into ShoppingScreenContent through A6.a_2.l.
         */
        @JvmStatic
        fun showShoppingList(
            navContentPadding: V_2,
            onNavigateToShoppingListDetails: (listId: String) -> Unit,
            onNavigateToCouponDetails: (listId: String, couponId: String) -> Unit,
            onNavigateToOfferDetails: (listId: String, offerId: String) -> Unit,
            inviteId: StateEvent,
            scrollToTopEvent: StateEvent,
            revealCanvasState: oa.d_2,
            modifier: I0.p_2,
            viewModel: ShoppingListViewModel,
            sheetViewModel: SheetViewModel,
            composer: w0.p_2,
            changed: Int,
        ) {
            composer.a0(-1883793385)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(navContentPadding)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.j(onNavigateToShoppingListDetails)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.j(onNavigateToCouponDetails)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.j(onNavigateToOfferDetails)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // For inviteId, bit 0x8000 of changed selects the comparison: composer.h when
                // clear, composer.j when set. scrollToTopEvent uses bit 0x40000 the same way.
                dirty = dirty or (if (if ((changed and 0x8000) == 0) composer.h(inviteId) else composer.j(inviteId)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or
                    (if (if ((changed and 0x40000) == 0) composer.h(scrollToTopEvent) else composer.j(scrollToTopEvent)) 131072 else 65536)
            }
            // ORing 0xc00000 forces the modifier's slot, so modifier is never compared.
            dirty = (if ((0x180000 and changed) == 0) dirty or (if (composer.h(revealCanvasState)) 1048576 else 524288) else dirty) or 0xc00000
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.j(viewModel)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.j(sheetViewModel)) 536870912 else 268435456)
            }
            val currentModifier: I0.p_2
            if ((dirty and 0x12492493) == 306783378 && composer.C()) {
                composer.R()
                currentModifier = modifier
            } else {
                composer.T()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.R()
                    currentModifier = modifier
                } else {
                    // On a full run, currentModifier is m_2.a, and that value goes to
                    // ShoppingScreenContent and the restart object.
                    currentModifier = m_2.a
                }
                composer.u()
                // uiState is what i8.l0_2.D returns for viewModel.uiState. Its value is cast to
                // ShoppingUiState here and again for the effect keys, so any other value type
                // fails with ClassCastException.
                val uiState = i8.l0_2.D(viewModel.uiState, composer)
                val noDialog = DialogState.None
                val event = (uiState.value as ShoppingUiState).event
                composer.Y(439937901)
                val uiStateChanged = composer.h(uiState)
                var pendingAction = composer.M()
                val emptySlot = w0.m_2.a
                // Every remembered object here follows the same rule: the value from composer.M()
                // is reused unless a listed input changed or it equals emptySlot, and otherwise a
                // new one is built and passed to composer.i0.
                if (uiStateChanged || pendingAction == emptySlot) {
                    pendingAction = PendingActionCoroutine(uiState, null)
                    composer.i0(pendingAction)
                }
                val pendingActionBlock = pendingAction as (Any?, Any?) -> Any?
                composer.t(false)
                var dialogStateSlot = composer.M()
                val policy = w0.P_2.f
                // dialogState has no inputs. It is created only on an emptySlot read, with
                // DialogState.None and w0.P_2.f, and then kept across runs.
                if (dialogStateSlot == emptySlot) {
                    dialogStateSlot = w0.e_2.S(noDialog, policy)
                    composer.i0(dialogStateSlot)
                }
                val dialogState = dialogStateSlot as w0.V_2<Any?>
                val pendingActionChanged = composer.j(pendingActionBlock)
                var dialogEffect = composer.M()
                // J0_2 holds the pending-action block and dialogState and is rebuilt when
                // composer.j reports the block changed. w0.e_2.g receives it with the current
                // event as key.
                if (pendingActionChanged || dialogEffect == emptySlot) {
                    dialogEffect = J0_2(pendingActionBlock, dialogState, null)
                    composer.i0(dialogEffect)
                }
                w0.e_2.g(dialogEffect as (Any?, Any?) -> Any?, event, composer)
                // sheetRequest and sheetVisible both come from A.e_2.Q with an empty input array
                // and StateInitializer 15 and 16; sheetVisible's value is later read as Boolean.
                val sheetRequest =
                    A.e_2.Q(arrayOf<Any?>(), null, null, StateInitializer(15), composer, 3072, 6) as w0.V_2<Any?>
                val sheetVisible =
                    A.e_2.Q(arrayOf<Any?>(), null, null, StateInitializer(16), composer, 3072, 6) as w0.V_2<Any?>
                composer.Y(439954898)
                var payloadSlot = composer.M()
                if (payloadSlot == emptySlot) {
                    payloadSlot = w0.e_2.S(null, policy)
                    composer.i0(payloadSlot)
                }
                val sheetPayload = payloadSlot as w0.V_2<Any?>
                composer.t(false)
                val keyboardController = composer.m(i1.l0_2.n) as R0_2
                composer.Y(439959452)
                var callbacksSlot = composer.M()
                if (callbacksSlot == emptySlot) {
                    callbacksSlot = SheetCallbacks()
                    composer.i0(callbacksSlot)
                }
                // SheetCallbacks is built once with no inputs. The same instance reaches both the
                // sheet state lambda and SheetContent.
                val sheetCallbacks = callbacksSlot as SheetCallbacks
                composer.t(false)
                composer.Y(439965115)
                val sheetHandlerChanged = composer.h(sheetVisible) or composer.h(keyboardController)
                var sheetHandlerSlot = composer.M()
                if (sheetHandlerChanged || sheetHandlerSlot == emptySlot) {
                    val sheetHandler = SheetStateLambda(keyboardController, sheetCallbacks, sheetVisible, sheetPayload, 1)
                    composer.i0(sheetHandler)
                    sheetHandlerSlot = sheetHandler
                }
                val confirmValueChange = sheetHandlerSlot as (Any?) -> Boolean
                composer.t(false)
                // confirmValueChange captures the keyboard controller, callbacks, sheetVisible and
                // payload, and is rebuilt when sheetVisible or the keyboard controller change.
                // t0.J0_2.f receives it with true.
                val sheetState = t0.J0_2.f(true, confirmValueChange, composer, 6, 0)
                val scopeSlot = composer.M()
                // The scope holder is built through d.j_2.h only when the slot is empty and then
                // read from its field a. The later casts to ti.e_2 rely on that value's type.
                val coroutineScope =
                    ((if (scopeSlot == emptySlot) d.j_2.h(w0.e_2.F(composer), composer) else scopeSlot) as w0.w_2).a
                val revealState = E.h.Q(composer)
                val gridState = f0.z_2.a(composer)
                val sheetOpen = sheetState.d()
                composer.Y(439988683)
                val backChanged = composer.j(coroutineScope) or composer.h(sheetVisible) or composer.h(sheetState)
                var backSlot = composer.M()
                if (backChanged || backSlot == emptySlot) {
                    backSlot = BackPressAction(coroutineScope as ti.e_2, sheetState, sheetVisible, 0)
                    composer.i0(backSlot)
                }
                val onBack = backSlot as () -> Unit
                composer.t(false)
                // a.a_2.b receives the result of sheetState.d() and the BackPressAction, which
                // captures the scope, sheetState and sheetVisible.
                a.a_2.b(sheetOpen, onBack, composer, 0, 0)
                val unit = B_2.a
                composer.Y(439994546)
                val viewModelChanged = composer.j(viewModel)
                var viewModelEffect = composer.M()
                if (viewModelChanged || viewModelEffect == emptySlot) {
                    viewModelEffect = ViewModelEventCoroutine(viewModel, null)
                    composer.i0(viewModelEffect)
                }
                val viewModelBlock = viewModelEffect as (Any?, Any?) -> Any?
                composer.t(false)
                // ViewModelEventCoroutine is passed to w0.e_2.g with the constant B_2.a as key;
                // the block itself is rebuilt only when composer.j(viewModel) is true.
                w0.e_2.g(viewModelBlock, unit, composer)
                composer.Y(439996875)
                // inviteChanged is true when the inviteId slot reads 16384, or when bit 0x8000 is
                // set and composer.j(inviteId) is true. Together with viewModel, it decides
                // whether InviteEventCoroutine is rebuilt.
                val inviteChanged = (dirty and 0xe000) == 16384 || (dirty and 0x8000) != 0 && composer.j(inviteId)
                val inviteInvalid = composer.j(viewModel) or inviteChanged
                var inviteEffect = composer.M()
                if (inviteInvalid || inviteEffect == emptySlot) {
                    inviteEffect = InviteEventCoroutine(inviteId, viewModel, null)
                    composer.i0(inviteEffect)
                }
                val inviteBlock = inviteEffect as (Any?, Any?) -> Any?
                composer.t(false)
                w0.e_2.g(inviteBlock, inviteId, composer)
                composer.Y(440002227)
                // The same rule for scrollToTopEvent uses 131072 and bit 0x40000; a change of
                // gridState also rebuilds ScrollToTopCoroutine.
                val scrollChanged =
                    (dirty and 0x70000) == 131072 || (dirty and 0x40000) != 0 && composer.j(scrollToTopEvent)
                val scrollInvalid = composer.h(gridState) or scrollChanged
                var scrollEffect = composer.M()
                if (scrollInvalid || scrollEffect == emptySlot) {
                    scrollEffect = ScrollToTopCoroutine(scrollToTopEvent, gridState, null)
                    composer.i0(scrollEffect)
                }
                val scrollBlock = scrollEffect as (Any?, Any?) -> Any?
                composer.t(false)
                w0.e_2.g(scrollBlock, scrollToTopEvent, composer)
                composer.Y(440008389)
                // The sheet host is emitted only while F7.l_2.A(sheetState) is true. Its dismiss
                // action and SheetContent capture the same scope, sheetVisible, sheetRequest,
                // sheetState and payload as the rest of the screen.
                if (F7.l_2.A(sheetState)) {
                    val scrimColor = t_2.j
                    composer.Y(440012881)
                    val dismissChanged = composer.j(coroutineScope) or composer.h(sheetState)
                    var dismissSlot = composer.M()
                    if (dismissChanged || dismissSlot == emptySlot) {
                        dismissSlot = SheetDismissAction(coroutineScope as ti.e_2, sheetState, 0)
                        composer.i0(dismissSlot)
                    }
                    val onDismiss = dismissSlot as () -> Unit
                    composer.t(false)
                    a.a_2.q(
                        onDismiss, null, sheetState, null, scrimColor, 0L, 0L, null,
                        E0.j_2.c(
                            1776932500,
                            SheetContent(
                                sheetCallbacks, sheetViewModel, coroutineScope as ti.e_2, sheetVisible, sheetState,
                                sheetRequest, sheetPayload
                            ),
                            composer
                        ),
                        composer, 100687872, 234
                    )
                }
                composer.t(false)
                composer.Y(440069334)
                // ScreenEventHandler becomes the click handler for revealable targets and is
                // rebuilt when viewModel, sheetVisible, sheetRequest, the scope or sheetState
                // change.
                val eventsChanged = composer.j(viewModel) or composer.h(sheetVisible) or composer.h(sheetRequest) or
                    composer.j(coroutineScope) or composer.h(sheetState)
                var eventSlot = composer.M()
                if (eventsChanged || eventSlot == emptySlot) {
                    val eventHandler =
                        ScreenEventHandler(viewModel, coroutineScope as ti.e_2, sheetVisible, sheetRequest, sheetState)
                    composer.i0(eventHandler)
                    eventSlot = eventHandler
                }
                val onRevealableClick = eventSlot as (Any?) -> Unit
                composer.t(false)
                composer.Y(440088476)
                val overlayChanged = composer.j(viewModel)
                var overlaySlot = composer.M()
                if (overlayChanged || overlaySlot == emptySlot) {
                    overlaySlot = ViewModelEventLambda(viewModel, 10)
                    composer.i0(overlaySlot)
                }
                val onOverlayClick = overlaySlot as (Any?) -> Unit
                composer.t(false)
                // revealCanvasState is the first argument of A6.a_2.l, so its slot moves down 18
                // bits from 0x180000: a changed value of 1048576 becomes 4.
                A6.a_2.l(
                    revealCanvasState, null, onRevealableClick, onOverlayClick, revealState, null, CoachMark.overlayContent,
                    E0.j_2.c(
                        166051581,
                        ShoppingScreenContent(
                            currentModifier, viewModel, sheetVisible, sheetRequest, coroutineScope as ti.e_2, sheetState,
                            uiState, navContentPadding, inviteId, dialogState, gridState, onNavigateToOfferDetails,
                            onNavigateToCouponDetails, onNavigateToShoppingListDetails, sheetPayload
                        ),
                        composer
                    ),
                    composer, ((dirty shr 18) and 0xe) or 0xd80000, 34
                )
                // The four keys are read again on every full run: the reveal state's e.c, the
                // current ui state, the dialog state and sheet visibility. DialogStateCollector is
                // passed with them to w0.e_2.j.
                val keys = arrayOfNulls<Any>(4)
                keys[0] = revealState.e.c
                keys[1] = uiState.value as ShoppingUiState
                keys[2] = dialogState.value as DialogState
                keys[3] = sheetVisible.value as Boolean
                composer.Y(440302353)
                val revealChanged = composer.h(dialogState) or composer.h(sheetVisible) or composer.h(uiState) or
                    composer.h(revealState)
                var revealSlot = composer.M()
                if (revealChanged || revealSlot == emptySlot) {
                    revealSlot = DialogStateCollector(revealState, dialogState, sheetVisible, uiState, null)
                    composer.i0(revealSlot)
                }
                val revealEffect = revealSlot as (Any?, Any?) -> Any?
                composer.t(false)
                w0.e_2.j(keys, revealEffect, composer)
            }
            val scope = composer.v()
            if (scope != null) {
                // The restart object receives the original changed and currentModifier, the same
                // argument list in the same order as the call.
                scope.d = ShoppingListRestart(
                    navContentPadding, onNavigateToShoppingListDetails, onNavigateToCouponDetails,
                    onNavigateToOfferDetails, inviteId, scrollToTopEvent, revealCanvasState, currentModifier, viewModel,
                    sheetViewModel, changed
                )
            }
        }

        @JvmStatic
        fun openSheet(
            coroutineScope: ni.F_2,
            sheetVisible: w0.V_2<Any?>,
            sheetRequest: w0.V_2<Any?>,
            sheetState: k1_2,
            request: SheetRequest
        ) {
            // Both state writes happen before H_2.C launches ShowSheetCoroutine, so sheetVisible
            // is already true and the new request is stored when the coroutine is created.
            sheetVisible.value = true
            sheetRequest.value = request
            H_2.C(coroutineScope, null, null, ShowSheetCoroutine(sheetState, null), 3)
        }

        /** Packs two floats into a long, [x] in the high bits and [y] in the low bits. */
        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            // Raw float bits keep the exact value. The mask on y stops sign extension: y = -1f has
            // raw bits 0xBF800000, which toLong would extend with ones into the high half. x = 1f
            // (0x3F800000) and y = 2f (0x40000000) pack to 0x3F80000040000000.
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun textRange(start: Int, end: Int): Long {
            // Both ends must be zero or more, but start may exceed end, since their order is not
            // checked. textRange(2, 5) gives (2 shl 32) or 5 = 8589934597, and coerceTextRange
            // reads start back with shr 32 and end from the low 32 bits.
            if (start < 0) {
                val message = "start cannot be negative. [start: $start, end: $end]"
                throw IllegalArgumentException(message)
            }
            if (end < 0) {
                val message = "end cannot be negative. [start: $start, end: $end]"
                throw IllegalArgumentException(message)
            }
            // The mask on end keeps only its low 32 bits, so the two halves never overlap.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        @JvmStatic
        fun countBadge(count: Int, modifier: I0.p_2, composer: w0.p_2, changed: Int, defaults: Int) {
            composer.a0(-1772492728)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(count)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var badgeModifier: I0.p_2
            // Bit 2 of defaults marks modifier as defaulted: its slot is forced to 0x30 and m_2.a
            // is substituted in the body.
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                badgeModifier = modifier
            } else if ((changed and 0x30) == 0) {
                badgeModifier = modifier
                dirty = dirty or (if (composer.h(modifier)) 32 else 16)
            } else {
                badgeModifier = modifier
            }
            if ((dirty and 0x13) == 18 && composer.C()) {
                composer.R()
            } else {
                if (modifierDefault != 0) {
                    badgeModifier = m_2.a
                }
                composer.Y(2122952905)
                val countBits = dirty and 0xe
                // Both colors are cached and recomputed only when count's slot reads 4 or the slot
                // holds emptySlot.
                val countChanged = countBits == 4
                var backgroundSlot = composer.M()
                val emptySlot = w0.m_2.a
                if (countChanged || backgroundSlot == emptySlot) {
                    // More than one gets primaryContainer, exactly one secondaryContainer, and
                    // zero or negative counts BadgeColors.emptyBackground; the text color below
                    // follows the same three cases.
                    val color = if (count > 1) AppColors.primaryContainer else if (count == 1) AppColors.secondaryContainer else BadgeColors.emptyBackground
                    val background = t_2(color)
                    composer.i0(background)
                    backgroundSlot = background
                }
                val backgroundColor = (backgroundSlot as t_2).a
                composer.t(false)
                composer.Y(2122955939)
                val countChangedForText = countBits == 4
                var textColorSlot = composer.M()
                if (countChangedForText || textColorSlot == emptySlot) {
                    val color = if (count > 1) AppColors.primary else if (count == 1) AppColors.secondary else AppColors.neutral
                    textColorSlot = t_2(color)
                    composer.i0(textColorSlot)
                }
                val textColor = (textColorSlot as t_2).a
                composer.t(false)
                val corner = AppDimens.medium
                val textModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.a_2.b(N9.x_2.z(badgeModifier, k0.f_2.a(corner)), backgroundColor, N_2.a),
                    corner,
                    AppDimens.small
                )
                val label: String
                // Positive counts use a plurals resource with count as both quantity and format
                // argument; zero and negative counts each use their own fixed string.
                if (count > 0) {
                    composer.Y(2122968378)
                    label = D.e_2.Y(2131623937, count, arrayOf<Any?>(count), composer)
                    composer.t(false)
                } else if (count == 0) {
                    composer.Y(2122974424)
                    label = D.e_2.d0(2131755130, composer)
                    composer.t(false)
                } else {
                    composer.Y(2122977940)
                    label = D.e_2.d0(2131755115, composer)
                    composer.t(false)
                }
                j2_2.b(
                    label, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.m(r2_2.a) as q2).f, composer, 0, 0, 65528
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = CountBadgeRestart(count, changed, defaults, badgeModifier)
            }
        }

        @JvmStatic
        fun chip(
            text: String,
            modifier: I0.p_2,
            color: Long,
            accentColor: Long,
            composer: w0.p_2,
            changed: Int,
            defaults: Int
        ) {
            var chipColor = color
            composer.a0(195483773)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            var chipModifier: I0.p_2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                chipModifier = modifier
            } else if ((changed and 0x30) == 0) {
                chipModifier = modifier
                dirty = dirty or (if (composer.h(modifier)) 32 else 16)
            } else {
                chipModifier = modifier
            }
            val colorDefault = defaults and 4
            // When bit 4 of defaults is set, the color slot is forced and color becomes t_2.f in
            // the body. accentColor has no default and is compared with composer.g unless its slot
            // is already set.
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(chipColor)) 256 else 128)
            }
            val finalDirty = if ((changed and 0xc00) == 0) dirty or (if (composer.g(accentColor)) 2048 else 1024) else dirty
            if ((finalDirty and 0x493) == 1170 && composer.C()) {
                composer.R()
            } else {
                if (modifierDefault != 0) {
                    chipModifier = m_2.a
                }
                if (colorDefault != 0) {
                    chipColor = t_2.f
                }
                // chipModifier is w2.i_2.a's first argument, so the modifier slot (0x30) shifts
                // down 3 bits to slot 1. text, accentColor and chipColor reach the surface only
                // through ChipContent.
                w2.i_2.a(
                    chipModifier, k0.f_2.a(AppDimens.small), 0L, 0L, AppDimens.medium, null,
                    E0.j_2.c(410366282, ChipContent(text, accentColor, chipColor), composer),
                    composer, ((finalDirty shr 3) and 0xe) or 0x186000, 44
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = ChipRestart(text, chipModifier, chipColor, accentColor, changed, defaults, 0)
            }
        }

        @JvmStatic
        fun pinCell(character: Char, composer: w0.p_2, changed: Int) {
            composer.a0(80373713)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                // This parameter is compared with the previous value from composer.E(). An equal
                // Char gives 2; anything else stores the new character with composer.j0 and gives
                // 4.
                val previous = composer.E()
                val characterBits: Int
                if (previous is Char && character == previous) {
                    characterBits = 2
                } else {
                    composer.j0(character)
                    characterBits = 4
                }
                dirty = characterBits or changed
            } else {
                dirty = changed
            }
            if ((dirty and 0xb) == 2 && composer.C()) {
                composer.R()
            } else {
                // Each cell shows one character at font size D.e_2.N(36) inside a modifier based
                // on d_2.n with 48f, padded from r4.b_2.b and drawn with background t_2.j.
                val label = character.toString()
                val sizeModifier = androidx.compose.foundation.layout.d_2.n(m_2.a, 48f)
                val spacing = r4.b_2.b
                val cellModifier = androidx.compose.ui.draw.a_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.n(sizeModifier, spacing.a, spacing.b),
                        t_2.j,
                        N_2.a
                    ),
                    m4.i_2.b
                )
                val fontWeight = v1.n_2.b
                val fontSize = D.e_2.N(36)
                X_2.b(
                    label, cellModifier, t_2.f, fontSize, null, null, fontWeight, 0L, null, B1.i_2(3), 0L, 0, false, 0, 0,
                    null, null, composer, 3456, 0, 130480
                )
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = m4.j_2(character, changed)
            }
        }

        @JvmStatic
        fun I0.p_2.applyAlpha(alpha: Float): I0.p_2 {
            // Exactly 1.0f returns the receiver itself, adding no layer. Any other value, 0.5f for
            // example, wraps it through a_2.b with alpha as the third float.
            return if (alpha != 1.0f) {
                androidx.compose.ui.graphics.a_2.b(this, 0.0f, 0.0f, alpha, 0.0f, 0.0f, null, true, 126971)
            } else {
                this
            }
        }

        /** True if the nodes are spread wider horizontally than vertically. */
        @JvmStatic
        fun ArrayList<*>.isLayoutSpread(): Boolean {
            // Fewer than two nodes count as spread and return true without reading any positions.
            if (size < 2) {
                return true
            }
            val distances: List<*>
            if (size != 0 && size != 1) {
                val offsets = ArrayList<Any?>()
                distances = offsets
                // One distance per adjacent pair, so n nodes give n - 1 entries. Each element must
                // be an o1.n_2, or the cast throws ClassCastException.
                var previous = get(0)
                val lastIndex = Jh.o_2.M0(this)
                var index = 0
                while (index < lastIndex) {
                    index++
                    val current = get(index)
                    val currentNode = current as o1.n_2
                    val previousNode = previous as o1.n_2
                    // Each entry holds the absolute differences of O0.c_2.e and of O0.c_2.f
                    // between two neighbours' e().c() values, packed by F7.l_2.k. The sum
                    // therefore depends on node order, not just the set of nodes.
                    val distance = F7.l_2.k(
                        Math.abs(O0.c_2.e(previousNode.e().c()) - O0.c_2.e(currentNode.e().c())),
                        Math.abs(O0.c_2.f(previousNode.e().c()) - O0.c_2.f(currentNode.e().c()))
                    )
                    offsets.add(O0.c_2(distance))
                    previous = current
                }
            } else {
                distances = Jh.w_2.a
            }
            val total: Long
            // With two nodes there is one entry and it is the total; otherwise the entries are
            // folded left to right with O0.c_2.i, starting from the first.
            if (distances.size == 1) {
                total = (Jh.n_2.h1(distances) as O0.c_2).a
            } else {
                if (distances.isEmpty()) {
                    throw UnsupportedOperationException("Empty collection can't be reduced.")
                }
                var accumulator = Jh.n_2.h1(distances)
                val lastIndex = Jh.o_2.M0(distances)
                if (1 <= lastIndex) {
                    var index = 1
                    while (true) {
                        val next = (distances[index] as O0.c_2).a
                        val sum = O0.c_2.i((accumulator as O0.c_2).a, next)
                        accumulator = O0.c_2(sum)
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                total = (accumulator as O0.c_2).a
            }
            val totalX = O0.c_2.e(total)
            // True only when the f component is strictly smaller, so equal totals give false.
            // Three nodes with e differences of 10 and 20 and f differences of 5 and 5 total 30
            // against 10, giving true.
            return O0.c_2.f(total) < totalX
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            // min is checked first, so when min exceeds max, values below min return min: clamp(5,
            // 10, 0) gives 10, while clamp(20, 10, 0) gives 0.
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }
    }
}
