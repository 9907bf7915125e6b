/*
 * Collects unrelated helpers in the companion of an abstract class whose one abstract member draws
 * an arrow. The helpers cover integer division with a rounding mode, saturating duration
 * arithmetic, navigation and execution-context lookups, camera rotation and lens checks, and
 * composable screens and bars that drive a RuntimeComposer directly. Further helpers build a
 * Glance text node, translate widget modifiers onto RemoteViews, parse path data and copy arrays.
 * Every composable follows one protocol: open a restart group, fold per-parameter change checks
 * into a dirty bitmask, skip the body when no tracked slot changed, then give the scope from
 * endRestartGroup a block that reruns it with the same arguments. Remembered values live in the
 * composer's slot table, so every opened group must be closed by endGroup in the order shown. The
 * non-composable helpers keep no state and can be called in any order.
 */
package app.util

import about.AboutViewModel
import aboutscreen.AboutScreenRestart
import aboutui.AboutContent
import actions.ActionModifier
import actions.LambdaAction
import activity.ActivityHelpers
import activityresult.KeyFactory
import activityresult.LauncherHolder
import activityresult.RegistryLocals
import activityresult.ResultLauncher
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import android.widget.RemoteViews
import androidx.camera.core.impl.CameraValidator
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.glance.appwidget.action.InvisibleActionTrampolineActivity
import arrows.Arrow
import arrows.ArrowBoxRestart
import arrows.ArrowFrameRestart
import arrows.ArrowLayerBlock
import bars.SingleButtonBarRestart
import bounds.BoundsProvider
import camerainfo.CameraInfoHandle
import camerarepo.CameraRepository
import checks.Support
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Q_2
import com.google.android.gms.tasks.TaskCompletionSource
import compat.GroupHelpers
import composables.ComposableBodies
import composables.ComposableBody
import contenttypes.ContentTypeOf
import context.ContextCombiner
import context.ContextElement
import context.ContextKey
import context.EmptyContext
import context.ExecutionContext
import contracts.ActivityContract
import core.CameraFilter
import core.CoreHelpers
import core.TextBuilders
import dims.Dimension
import dims.ExpandDimension
import dims.FillDimension
import dims.FixedDimension
import dims.WrapDimension
import durationmath.DurationMath
import durations.Durations
import durations.TimeScale
import extras.Extras
import flows.FlowStates
import foundation.ScrollPriority
import frames.Frame
import geo.Angles
import geometry.Bounds
import glance.GlanceModifier
import glance.GlanceModifiers
import glance.NodeCreator
import glance.Visibility
import glance.WidgetApplier
import glancelayout.HeightModifier
import glancelayout.PaddingModifier
import glancelayout.WidthModifier
import glancetext.GlanceTextRestart
import glancetext.TextNodeFactory
import glancetext.TextSetters
import glancetext.TextStyleSpec
import graphics.Colors
import graphics.Shapes
import grid.FixedColumns
import grid.GridScope
import grid.GridState
import gridui.LazyGrids
import http.HttpProtocol
import immutable.ItemList
import intents.IntentFactory
import intents.StartActivityIntentAction
import interaction.InteractionSource
import intoview.BringIntoViewKeys
import intoview.BringIntoViewParent
import intoview.DefaultBringIntoViewParent
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import java.util.Arrays
import java.util.Collections
import java.util.NoSuchElementException
import keys.ItemKeyOf
import keyselect.KeySelector
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import layout.Arrangements
import layout.BoxMeasure
import layout.ColumnMeasure
import layout.ContentPadding
import layout.RowMeasure
import layout.WindowInsetsFactory
import layoutnode.LayoutMaterializer
import links.OpenLinkAction
import material.Scaffolds
import material.SnackbarState
import material.Texts
import material.TypeScale
import material.TypeScaleLocal
import motion.MotionHelpers
import motion.MotionSpec
import navigation.Destination
import navigation.NavigationGraph
import navigation.StartDestinationStep
import nodehelpers.NodeHelpers
import nodes.NodeSetters
import nodes.NodeUtils
import nodes.TreeNode
import panes.PaneScope
import parcels.ParcelData
import paths.PathNode
import platform.PlatformLocals
import platform.UriOpener
import ranges.LongSpan
import registry.RegistryOwner
import res.ResourceHelpers
import results.LauncherEffect
import runtime.ComposeEffects
import runtime.RuntimeComposer
import runtime.ScopeCanceller
import runtime.SkippableUpdater
import runtime.Slots
import runtime.UiApplier
import scaffold.SnackbarSlot
import scopes.BoundScope
import screenparts.SettingsContent
import screenparts.SettingsScreenRestart
import screenparts.TitleBlockRestart
import screens.ButtonBarRestart
import screens.LinksSectionRestart
import scroll.AnimateScrollBlock
import scroll.ScrollBlock
import scroll.ScrollTarget
import semantics.SemanticsConfig
import semantics.SemanticsKey
import settings.SettingsEffect
import settings.SettingsState
import settings.SettingsViewModel
import settingsui.SettingsObserver
import shared.GridContent
import shared.ItemCell
import shared.SectionHeader
import shared.SharedGridRestart
import spans.FullLineSpan
import textalign.TextAlignValue
import theme.Palette
import theme.Spacing
import topbars.BackTopBar
import ui.Alignment2D
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import ui.NodeHolder
import ui.UiModifier
import values.ResourceValues
import widget.InsertedView
import widget.LayoutTables
import widget.ModifierCollector
import widget.RemoteViewsApi31
import widget.TranslationContext
import widget.WidgetSizeModifier
import widgetextra.SemanticsSpec

/**
 * Subclasses supply only drawArrow; every other member sits in the companion and needs no
 * instance.
 */
abstract class SelectionBar {
    /**
     * Receives the frame to draw on and the vertical start and end positions of the arrow; the
     * implementation is left to subclasses.
     */
    abstract fun drawArrow(frame: Frame, startY: Float, endY: Float)

    companion object {
        // Divides two Ints using the named rounding mode. It starts from the quotient truncated
        // toward zero and then decides whether to step it one unit away from zero. Example: 7 / 2
        // with HALF_UP truncates to 3 with remainder 1, which is exactly half of 2, so the result
        // is 4. With FLOOR, -7 / 2 truncates to -3 and steps by -1 to -4.
        fun divideRounded(numerator: Int, denominator: Int, roundingMode: RoundingMode): Int {
            // A zero denominator is rejected before any arithmetic, so no rounding mode can return
            // a value for it, UNNECESSARY included.
            if (denominator == 0) {
                throw ArithmeticException("/ by zero")
            }

            // Kotlin Int division truncates toward zero. difference is the remainder and takes the
            // numerator's sign, for example -7 - 2 * -3 = -1.
            val truncated = numerator / denominator
            val difference = numerator - denominator * truncated

            // An exact quotient needs no rounding in any mode, so it returns before the mode is
            // even read.
            if (difference == 0) {
                return truncated
            }

            // increment is +1 when numerator and denominator have the same sign and -1 otherwise.
            // The xor is negative only for differing signs; the arithmetic shift spreads that sign
            // bit over the whole word, giving 0 or -1, and or 1 turns 0 into 1 while -1 stays -1.
            // Adding increment therefore always moves the quotient away from zero.
            val increment = (numerator xor denominator) shr (Int.SIZE_BITS - 1) or 1

            val increase: Boolean
            when (roundingMode) {
                // For UNNECESSARY, an inexact division yields the truncated quotient.
                RoundingMode.UNNECESSARY -> return truncated

                RoundingMode.UP -> increase = true
                RoundingMode.DOWN -> increase = false
                // CEILING moves only a positive quotient away from zero and FLOOR only a negative
                // one. Example: 7 / 2 CEILING gives 4, while -7 / 2 CEILING keeps -3 because
                // increment is -1.
                RoundingMode.CEILING -> increase = increment > 0
                RoundingMode.FLOOR -> increase = increment < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    // cmpAbsDifference compares the remainder's size with its distance to the next
                    // multiple of the denominator: negative below half, zero at exactly half,
                    // positive above. Example: 5 / 3 leaves remainder 2, and 2 - (3 - 2) = 1 is
                    // above half, so every HALF mode rounds 1 up to 2.
                    val absDifference = abs(difference)
                    val cmpAbsDifference = absDifference - (abs(denominator) - absDifference)
                    if (cmpAbsDifference == 0) {
                        // At exactly half, HALF_UP always moves away from zero, HALF_EVEN moves
                        // only when the truncated quotient is odd, and HALF_DOWN never moves.
                        // Example: 5 / 2 with HALF_EVEN keeps the even 2, while 7 / 2 moves the
                        // odd 3 to 4. Kotlin's precedence reads truncated and 1 != 0 as (truncated
                        // and 1) != 0.
                        increase =
                            roundingMode == RoundingMode.HALF_UP ||
                                roundingMode == RoundingMode.HALF_EVEN && truncated and 1 != 0
                    } else {
                        increase = cmpAbsDifference > 0
                    }
                }
                else -> throw AssertionError()
            }
            // Modes that chose not to increase keep the truncated quotient, so results never move
            // toward zero past it.
            return if (increase) {
                truncated + increment
            } else {
                truncated
            }
        }

        /** Follows the start destinations from this graph and returns the last one reached. */
        fun NavigationGraph.findLast(): Destination {
            // Builds a lazy sequence. It starts at the node found for this graph's own start
            // destination and applies StartDestinationStep to each element, and generateSequence
            // ends the sequence when the step returns null. A null seed makes the sequence empty,
            // and the check below turns that into NoSuchElementException.
            val iterator = generateSequence(
                this.findNode(this.startDestinationId, this, false),
                StartDestinationStep.INSTANCE,
            ).iterator()
            if (!iterator.hasNext()) {
                throw NoSuchElementException("Sequence is empty.")
            }
            // The loop drains the iterator and keeps only the latest element, so the result is the
            // last node reached by repeatedly following start destinations. The cast fails if that
            // node is not a Destination.
            var last = iterator.next()
            while (iterator.hasNext()) {
                last = iterator.next()
            }
            return last as Destination
        }

        // Lookup on a single-element context: the element itself comes back only when its key
        // equals the requested one; any other key gives null.
        fun get(element: ContextElement, key: ContextKey): ContextElement? =
            if (element.key != key) null else element

        @Throws(IOException::class)
        fun parseProtocol(protocol: String): HttpProtocol {
            // Matching is exact and case-sensitive, so "HTTP/1.1" or a value with surrounding
            // spaces falls to the else branch. The result is a checked IOException that callers
            // must handle.
            return when (protocol) {
                "http/1.0" -> HttpProtocol.HTTP_1_0
                "http/1.1" -> HttpProtocol.HTTP_1_1
                "h2_prior_knowledge" -> HttpProtocol.H2_PRIOR_KNOWLEDGE
                "h2" -> HttpProtocol.HTTP_2
                "spdy/3.1" -> HttpProtocol.SPDY_3
                "quic" -> HttpProtocol.QUIC
                else -> throw IOException("Unexpected protocol: $protocol")
            }
        }

        fun getOrNull(config: SemanticsConfig, key: SemanticsKey): Any? {
            // A key missing from config.props gives null, the same result as a key stored with a
            // null value.
            val value = config.props.get(key)
            return if (value == null) null else value
        }

        fun Context.getMessagingPreferences(): SharedPreferences {
            // Uses the application context when there is one and falls back to the receiver when
            // applicationContext is null. The preferences are always opened in private mode under
            // the same fixed name.
            val preferencesContext = this.applicationContext ?: this
            return preferencesContext.getSharedPreferences(
                /* name = */ "com.google.firebase.messaging",
                /* mode = */ Context.MODE_PRIVATE,
            )
        }

        // Combines a destination rotation and a source rotation, both in degrees, into one
        // relative rotation in 0..359. Opposite-facing sources subtract the destination from the
        // source; all others add the two. When debug logging is enabled, the inputs and the result
        // are logged under the CameraOrientationUtil tag.
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean,
        ): Int {
            val result: Int
            if (isOppositeFacing) {
                // Adding 360 keeps the result non-negative for rotations in 0..359. For example,
                // dest 90 and source 270 give (270 - 90 + 360) % 360 = 180 for opposite facing,
                // and (90 + 270) % 360 = 0 otherwise.
                result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                result = (destRotationDegrees + sourceRotationDegrees) % 360
            }
            // The log message is assembled only when debug logging is enabled for this tag, so the
            // string building costs nothing otherwise.
            if (CoreHelpers.isDebugLoggable("CameraOrientationUtil")) {
                CoreHelpers.logDebug(
                    "CameraOrientationUtil",
                    TextBuilders.buildWithInts(
                        destRotationDegrees,
                        sourceRotationDegrees,
                        "getRelativeImageRotation: destRotationDegrees=",
                        ", sourceRotationDegrees=",
                        ", isOppositeFacing=",
                    ).append(isOppositeFacing).append(", result=").append(result).toString(),
                )
            }
            return result
        }

        /** Adds a header and one cell per item to the grid when there are items. */
        fun addGridSection(
            scope: GridScope,
            items: ItemList,
            selectionMode: Boolean,
            cellWidth: Float,
            onItemClick: (Any?) -> Unit,
            onItemLongClick: (Any?) -> Unit,
            selection: (Any?) -> Unit,
            header: ComposableBody,
        ) {
            // An empty list adds nothing, so a section header never appears without at least one
            // item below it.
            if (!items.isEmpty()) {
                // The header gets a full-line span so it occupies a whole grid row. The header
                // content and each item cell are wrapped in ComposableBody with fixed keys.
                val span = FullLineSpan(10)
                val headerContent = SectionHeader(header, 0)
                GridScope.addHeader(scope, span, ComposableBody(601051256, headerContent, true))
                val keySelector = KeySelector(2)
                // The item count, key function and content-type function all derive from the same
                // items list, so they always agree on how many cells exist.
                val size = items.size
                val itemKey = ItemKeyOf(6, keySelector, items)
                val contentType = ContentTypeOf(5, items)
                // Each cell receives the list, the cell width, the selection mode and all three
                // callbacks, so changing any of them requires calling addGridSection again.
                val cell = ItemCell(items, cellWidth, selection, onItemLongClick, selectionMode, onItemClick)
                scope.addItems(size, itemKey, null, contentType, ComposableBody(1229287273, cell, true))
            }
        }

        /** Extracts the 5-bit field starting at [shift]. */
        fun Int.getBitField(shift: Int): Int {
            // Shifts right, then keeps the low five bits, so the result is always in 0..31, even
            // for a negative receiver. Example: 352 (binary 101100000) with shift 5 gives binary
            // 1011, which is 11.
            return (this shr shift) and 0x1f
        }

        val Long.infinityOf: Long
            get() = if (this < 0L) Durations.NEG_INFINITE else Durations.INFINITE

        /** True for a fixed dimension, false for wrap, fill, expand or none. */
        fun isFlexibleDimension(dimension: Dimension?): Boolean {
            // Any Dimension subtype besides the five listed falls to the else branch and throws
            // NoWhenBranchMatchedException rather than returning false.
            return when (dimension) {
                is FixedDimension -> true
                ExpandDimension.INSTANCE, FillDimension.INSTANCE, WrapDimension.INSTANCE, null -> false
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Removing the element's own key leaves the empty context. Any other key returns the
        // element unchanged, since a single element holds exactly one key.
        fun minusKey(element: ContextElement, key: ContextKey): ExecutionContext =
            if (element.key == key) EmptyContext.INSTANCE else element

        // Adding a single element to the empty context returns the element itself. Otherwise the
        // other context is folded with the element as the starting accumulator, and
        // ContextCombiner decides what happens on duplicate keys.
        fun combineContext(element: ContextElement, context: ExecutionContext): ExecutionContext =
            if (context !== EmptyContext.INSTANCE) {
                context.fold(element, ContextCombiner.INSTANCE) as ExecutionContext
            } else {
                element
            }

        fun Context.getPreferencesDataStoreFile(name: String): File {
            // Appends the fixed extension to name, so "settings" resolves to
            // settings.preferences_pb through Extras.dataStoreFile. A name that already ends with
            // the extension gets it a second time.
            return Extras.dataStoreFile(this, "$name.${PREFERENCES_FILE_EXTENSION}")
        }

        // Changing this value makes every store resolve to a different file name, and files
        // written under the old name are no longer found.
        private const val PREFERENCES_FILE_EXTENSION = "preferences_pb"

        // Returns a launcher object that stays the same across recompositions. The effect that
        // connects it to the registry is rebuilt whenever the holder, registry, key, contract or
        // the value from rememberUpdated changes. The registry comes from the owner in
        // RegistryLocals.LOCAL_OWNER or, failing that, from the first registry owner among the
        // wrapped contexts. Every group opened here is closed before returning.
        fun rememberResultLauncher(
            contract: ActivityContract,
            onResult: (Any?) -> Unit,
            composer: RuntimeComposer,
            changed: Int,
        ): ResultLauncher {
            composer.startReplaceableGroup(-1408504823)
            ComposeEffects.rememberUpdated(contract, composer)
            // The effect receives the value returned by rememberUpdated rather than onResult
            // itself, and that value is also one of the change keys checked below.
            val currentOnResult = ComposeEffects.rememberUpdated(onResult, composer)
            // The key is a String produced through CoreHelpers.rememberSaveableValue with
            // KeyFactory and no inputs, so it is stable for this call site and is one of the
            // effect's change keys.
            val key = CoreHelpers.rememberSaveableValue(
                arrayOf<Any?>(), null, null, KeyFactory.INSTANCE, composer, 3072, 6,
            ) as String
            val ownerLocal = RegistryLocals.LOCAL_OWNER
            composer.startReplaceableGroup(1418020823)
            // The owner lookup sits in its own replaceable group, which is closed whether or not
            // the fallback walk ran.
            var owner = composer.consume(RegistryLocals.LOCAL_OWNER) as RegistryOwner?
            if (owner == null) {
                var context: Context? = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                // Walks the wrapped contexts until one of them is a registry owner.
                while (true) {
                    // Only ContextWrapper instances are inspected. A wrapper that is itself a
                    // RegistryOwner ends the walk with that owner; a context that is not a wrapper
                    // ends it with null.
                    if (context is ContextWrapper) {
                        if (context !is RegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    owner = context as RegistryOwner?
                    break
                }
            }
            composer.endGroup(false)
            // Fails when neither the composition local nor any wrapped context supplied a registry
            // owner, since no registry exists to register with.
            if (owner == null) {
                throw IllegalStateException(
                    "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner",
                )
            }
            val registry = owner.getResultRegistry()
            composer.startReplaceableGroup(-1672765924)
            // The holder is created once per call site and stored in the slot table. Slots.EMPTY
            // marks a slot that has never been written.
            var holderValue = composer.rememberedValue()
            val empty = Slots.EMPTY
            if (holderValue === empty) {
                holderValue = LauncherHolder()
                composer.updateRememberedValue(holderValue)
            }
            val holder = holderValue as LauncherHolder
            composer.endGroup(false)
            composer.startReplaceableGroup(-1672765850)
            // The launcher is built around the holder only once, so callers keep the same launcher
            // while the effect that fills the holder is replaced.
            var launcherValue = composer.rememberedValue()
            if (launcherValue === empty) {
                launcherValue = ResultLauncher(holder)
                composer.updateRememberedValue(launcherValue)
            }
            val launcher = launcherValue as ResultLauncher
            composer.endGroup(false)
            composer.startReplaceableGroup(-1672765582)
            // Kotlin's Boolean or evaluates both sides, so all five changed() checks run on every
            // pass and the sequence of composer reads stays the same each time.
            val invalid = composer.changed(holder) or composer.changed(registry) or composer.changed(key) or
                composer.changed(contract) or composer.changed(currentOnResult)
            var effectValue = composer.rememberedValue()
            // The effect lambda is rebuilt when any key changed or on the first pass, and cached
            // in the slot table otherwise.
            if (invalid || effectValue === empty) {
                val launcherEffect = LauncherEffect(holder, registry, key, contract, currentOnResult)
                composer.updateRememberedValue(launcherEffect)
                effectValue = launcherEffect
            }
            val effect = effectValue as (Any?) -> Any?
            composer.endGroup(false)
            // The registry, key and contract are passed alongside the effect. The launcher
            // returned below is the remembered one, not anything produced by the effect.
            ComposeEffects.disposableEffect(registry, key, contract, effect, composer)
            // Closes the outer replaceable group opened at the start of the function.
            composer.endGroup(false)
            return launcher
        }

        /** Adds [duration] to [value] in [unit], saturating at the long range. */
        fun plus(value: Long, duration: Long, unit: TimeScale): Long {
            // Adds a duration to a Long reading in the given unit, where Long.MAX_VALUE and
            // Long.MIN_VALUE act as positive and negative infinity. durationInUnit is the duration
            // converted to the same unit.
            val durationInUnit = Durations.toLong(duration, unit)
            // ((x - 1) or 1) == Long.MAX_VALUE holds exactly for Long.MAX_VALUE and
            // Long.MIN_VALUE: MAX - 1 or 1 gives MAX, and MIN - 1 wraps around to MAX. A value at
            // either extreme is sticky and is returned unchanged, except that adding an infinite
            // duration of the opposite sign throws.
            if (((value - 1L) or 1L) == Long.MAX_VALUE) {
                if (Durations.isInfinite(duration) && (value xor durationInUnit) < 0L) {
                    throw IllegalArgumentException("Summing infinities of different signs")
                }
                return value
            }
            // The converted duration alone reaches an extreme. It is split into a half and a
            // remainder that are added in two steps, so a large finite duration can still be
            // applied when each part fits.
            if (((durationInUnit - 1L) or 1L) == Long.MAX_VALUE) {
                val negativeInfinity = Durations.NEG_INFINITE
                val positiveInfinity = Durations.INFINITE
                // The duration's low bit selects how it is halved: bit 0 clear takes the
                // nanosDuration path on the value shifted right by one, and bit 0 set takes the
                // millisecond path further down.
                val unitBit = duration.toInt() and 1
                var half = 0L
                if (unitBit == 0) {
                    half = DurationMath.nanosDuration((duration shr 1) / 2)
                } else if (Durations.isInfinite(duration)) {
                    val factorSign = Integer.signum(2)
                    if (Durations.isInfinite(duration)) {
                        if (factorSign == 0) {
                            throw IllegalArgumentException(
                                "Multiplying infinite duration by zero yields an undefined result.",
                            )
                        }
                        // An infinite duration is taken as its own half, so halfInUnit below is at
                        // an extreme and that extreme is returned directly.
                        half = if (factorSign > 0) duration else Durations.negate(duration)
                    } else if (factorSign != 0) {
                        val rawValue = duration shr 1
                        val factor = factorSign.toLong()
                        val product = rawValue * factor
                        if (unitBit == 0) {
                            if (-2147483647L <= rawValue && rawValue < 2147483648L) {
                                half = DurationMath.nanosDuration(product)
                            } else if (product / factor == rawValue) {
                                half = if (-4611686018426999999L <= product && product < 4611686018427000000L) {
                                    DurationMath.nanosDuration(product)
                                } else {
                                    DurationMath.millisDuration(product / 1000000)
                                }
                            } else {
                                val nanosPerMilli = 1000000L
                                val millis = rawValue / nanosPerMilli
                                val scaledMillis = millis * factor
                                val total = (rawValue - millis * nanosPerMilli) * factor / nanosPerMilli + scaledMillis
                                if (scaledMillis / factor == millis && (total xor scaledMillis) >= 0L) {
                                    half = DurationMath.millisDuration(
                                        CoreHelpers.coerceIn(
                                            total,
                                            LongSpan(-4611686018427387903L, 4611686018427387903L),
                                        ),
                                    )
                                } else {
                                    val valueSign = java.lang.Long.signum(rawValue)
                                    half = if (Integer.signum(factorSign) * valueSign <= 0) {
                                        negativeInfinity
                                    } else {
                                        positiveInfinity
                                    }
                                }
                            }
                        } else if (product / factor == rawValue) {
                            half = DurationMath.millisDuration(
                                CoreHelpers.coerceIn(
                                    product,
                                    LongSpan(-4611686018427387903L, 4611686018427387903L),
                                ),
                            )
                        } else {
                            val valueSign = java.lang.Long.signum(rawValue)
                            half = if (Integer.signum(factorSign) * valueSign <= 0) {
                                negativeInfinity
                            } else {
                                positiveInfinity
                            }
                        }
                    }
                } else {
                    // Halves the millisecond count. When the half fits the nanosecond range, it is
                    // rebuilt in nanoseconds and an odd millisecond contributes half a
                    // millisecond. Example: 3 ms gives halfMillis 1, then 1 * 1000000 + 1 *
                    // 1000000 / 2 = 1500000 ns.
                    val millis = duration shr 1
                    val divisor = 2L
                    val halfMillis = millis / divisor
                    if (-4611686018426L <= halfMillis && halfMillis < 4611686018427L) {
                        val nanosPerMilli = 1000000L
                        half = DurationMath.nanosDuration(
                            halfMillis * nanosPerMilli + (millis - halfMillis * divisor) * nanosPerMilli / divisor,
                        )
                    } else {
                        // Halves too large for the nanosecond range stay in whole milliseconds,
                        // dropping any odd millisecond from the half; the remainder step below
                        // still adds it back.
                        half = DurationMath.millisDuration(halfMillis)
                    }
                }
                // If the half still saturates in unit, that extreme is the answer. Otherwise value
                // plus half is added first, then the duration minus half, so each recursive call
                // works on a smaller magnitude.
                val halfInUnit = Durations.toLong(half, unit)
                return if ((1L or (halfInUnit - 1L)) != Long.MAX_VALUE) {
                    plus(plus(value, half, unit), Durations.plus(duration, Durations.negate(half)), unit)
                } else {
                    halfInUnit
                }
            }
            // Plain addition with overflow detection: the sum overflows only when its sign differs
            // from both operands, which makes both xors negative and their and negative. Example:
            // Long.MAX_VALUE - 1 plus 5 wraps negative, so the result saturates to Long.MAX_VALUE
            // because value was non-negative.
            val sum = value + durationInUnit
            if (((durationInUnit xor sum) and (value xor sum)) < 0L) {
                return if (value < 0L) Long.MIN_VALUE else Long.MAX_VALUE
            }
            return sum
        }

        /** Returns the duration between [value] and [origin] in [unit], saturating on overflow. */
        fun saturatingDiff(value: Long, origin: Long, unit: TimeScale): Long {
            // Subtraction overflows only when value and origin have different signs and the
            // result's sign differs from value's. The expression (d xor value) and inv(d xor
            // origin) is negative in exactly that case.
            val difference = value - origin
            if (((difference xor value) and (difference xor origin).inv()) < 0L) {
                val millisUnit = TimeScale.MILLISECONDS
                // For units ordered before MILLISECONDS in TimeScale, both readings are split into
                // whole milliseconds and a remainder in unit, so each difference fits. The two
                // parts become durations and are added. unitsPerMilli is the number of units in
                // one millisecond, from UnitConversion.convert.
                if (unit.compareTo(millisUnit) < 0) {
                    val unitsPerMilli = UnitConversion.convert(1L, millisUnit, unit)
                    val wholeDifference = value / unitsPerMilli - origin / unitsPerMilli
                    val remainderDifference = value % unitsPerMilli - origin % unitsPerMilli
                    return Durations.plus(
                        DurationMath.toDuration(wholeDifference, millisUnit),
                        DurationMath.toDuration(remainderDifference, unit),
                    )
                }
                // Here the wrapped difference has the opposite sign of the true result. infinityOf
                // picks the infinity matching the wrapped sign, and negate turns it to the true
                // sign. Example: value Long.MAX_VALUE and origin -1 wrap to Long.MIN_VALUE, which
                // gives NEG_INFINITE, negated to positive.
                return Durations.negate(difference.infinityOf)
            }
            // Without overflow, the difference is converted directly into a duration in the given
            // unit.
            return DurationMath.toDuration(difference, unit)
        }

        suspend fun scrollBy(target: ScrollTarget, value: Float): Float {
            // ScrollBlock writes the distance it consumed into this FloatRef. The value is read
            // after target.scroll returns, and it stays 0 if the block never writes it.
            val consumed = Ref.FloatRef()
            target.scroll(ScrollPriority.Default, ScrollBlock(consumed, value, null))
            return consumed.element
        }

        suspend fun bringIntoView(treeNode: TreeNode, bounds: Bounds?) {
            // A detached node does nothing. Otherwise the coordinates are taken first, and the
            // nearest ancestor registered under BringIntoViewKeys.PARENT is asked to show them. A
            // DefaultBringIntoViewParent over this node is used when no such ancestor exists. The
            // bounds, possibly null, reach the parent through BoundsProvider together with the
            // coordinates.
            if ((treeNode as NodeHolder).node.isAttached) {
                val coordinates = NodeUtils.requireCoordinates(treeNode)
                val parent: BringIntoViewParent?
                if (!(treeNode as NodeHolder).node.isAttached) {
                    parent = null
                } else {
                    val found = NodeUtils.findAncestor(treeNode, BringIntoViewKeys.PARENT) as BringIntoViewParent?
                    parent = found ?: DefaultBringIntoViewParent(treeNode)
                }
                if (parent != null) {
                    parent.bringChildIntoView(coordinates, BoundsProvider(16, bounds, coordinates))
                }
            }
        }

        /** Completes [source] with [result] if [status] succeeded, otherwise with an exception for it. */
        fun setTaskResult(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            if (status.p()) {
                // setResult on a TaskCompletionSource throws if the task is already complete, so
                // this variant expects to be the only completer; trySetTaskResult reports that
                // case instead.
                source.setResult(result)
                return
            }
            source.setException(Q_2.o(status))
        }

        /** Converts a display surface rotation to degrees. */
        fun surfaceRotationToDegrees(rotation: Int): Int {
            // Accepts only the four Surface rotation constants. A raw degree value such as 90 is
            // rejected because Surface.ROTATION_90 is 1, not 90.
            return when (rotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
            }
        }

        /**
         * Tries to complete [source] with [result] if [status] succeeded, otherwise with an
         * exception for it. Returns whether the source was completed by this call.
         */
        fun trySetTaskResult(status: Status, result: Any?, source: TaskCompletionSource<Any?>): Boolean {
            if (status.p()) {
                // Both branches return false instead of throwing when the source was already
                // completed, whether it holds a result or an exception.
                return source.trySetResult(result)
            }
            return source.trySetException(Q_2.o(status))
        }

        /**
         * Verifies whether the camera device on this device has the available lens facing
         * configuration.
         *
         *
         * Throws [CameraValidator.CameraIdListIncorrectException] if the verification fails.
         */
        @Throws(CameraValidator.CameraIdListIncorrectException::class)
        fun validateCameraLensFacing(
            context: Context,
            cameraRepository: CameraRepository,
            availableCamerasSelector: CameraFilter?,
        ) {
            // Stays null when no selector is given; in that case both the back and the front
            // camera are checked below.
            var lensFacingInteger: Int? = null
            if (availableCamerasSelector != null) {
                try {
                    // A selector that cannot report a lens facing disables the check instead of
                    // failing. A null answer and an IllegalStateException both return early with a
                    // log entry.
                    lensFacingInteger = availableCamerasSelector.lensFacing()
                    if (lensFacingInteger == null) {
                        CoreHelpers.logWarning(
                            "CameraValidator",
                            "No lens facing info in the availableCamerasSelector, don't verify the camera lens facing.",
                        )
                        return
                    }
                } catch (e: IllegalStateException) {
                    CoreHelpers.logErrorWithCause(
                        "CameraValidator",
                        "Cannot get lens facing from the availableCamerasSelector don't verify the camera lens facing.",
                        e,
                    )
                    return
                }
            }

            CoreHelpers.logDebug(
                "CameraValidator",
                "Verifying camera lens facing on ${Build.DEVICE}, lensFacingInteger: " +
                    "$lensFacingInteger",
            )

            val packageManager: PackageManager = context.packageManager

            try {
                // The back check runs when the device declares the camera feature and either no
                // selector was given or the selector's lens facing is 1. The front check further
                // down works the same way with the front feature and lens facing 0.
                if (packageManager.hasSystemFeature("android.hardware.camera") &&
                    (availableCamerasSelector == null || lensFacingInteger == 1)
                ) {
                    // Only the presence of a matching camera matters. An empty filtered list
                    // throws IllegalArgumentException, which the catch below turns into
                    // CameraIdListIncorrectException.
                    val iterator = CameraFilter.BACK.filter(cameraRepository.cameras()).iterator()
                    if (!iterator.hasNext()) {
                        throw IllegalArgumentException("No available camera can be found")
                    }
                    val camera = iterator.next() as CameraInfoHandle
                }
                if (packageManager.hasSystemFeature("android.hardware.camera.front") &&
                    (availableCamerasSelector == null || lensFacingInteger == 0)
                ) {
                    val iterator = CameraFilter.FRONT.filter(cameraRepository.cameras()).iterator()
                    if (!iterator.hasNext()) {
                        throw IllegalArgumentException("No available camera can be found")
                    }
                    val camera = iterator.next() as CameraInfoHandle
                }
                return
            } catch (e: IllegalArgumentException) {
                // The log lists every camera the repository reports, and the rethrown exception
                // keeps the IllegalArgumentException as its cause.
                CoreHelpers.logError(
                    "CameraValidator",
                    "Camera LensFacing verification failed, existing cameras: " + cameraRepository.cameras(),
                )
                throw CameraValidator.CameraIdListIncorrectException("Expected camera missing from device.", e)
            }
        }

        fun findMatchingValue(value: Int): Int {
            // Returns the first of 1, 2 and 3 whose predecessor equals value, so 0, 1 and 2 map to
            // 1, 2 and 3; any other input yields 1.
            val results = intArrayOf(1, 2, 3)
            for (result in results) {
                val valueSub1 =
                    if (result != 0) {
                        result - 1
                    } else {
                        throw NullPointerException()
                    }
                if (valueSub1 == value) {
                    return result
                }
            }
            return 1
        }

        // Composes ArrowBox with the default box alignment and a background modifier built from
        // color and a rectangle shape. Change checks cover arrow, color, modifier, offset and
        // content. Bit 0x10 of defaults marks offset as omitted, in which case it becomes 0f.
        fun ArrowFrame(
            arrow: Arrow,
            color: Long,
            modifier: UiModifier,
            spacing: Float,
            offset: Float,
            alignment: Alignment2D,
            content: ComposableBody,
            composer: RuntimeComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(572915022)
            var dirty: Int
            // Each parameter has a three-bit slot in changed. A zero slot means the caller did not
            // report that parameter's state, so it is compared here and set to the changed or
            // unchanged marker. Example: arrow's slot is 0xe, getting 4 when changed and 2 when
            // not; color's slot is 0x70, getting 32 or 16.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(arrow)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedLong(color)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            // The spacing and alignment slots are never compared; 0xc00 and 0x30000 fill them with
            // fixed bits so they cannot block skipping.
            var dirtyWithOffset = dirty or 0xc00
            val offsetDefault = defaults and 0x10
            // When offset is omitted, its slot is also filled with fixed bits: 0x6c00 combines the
            // 0xc00 spacing bits with the offset slot's.
            if (offsetDefault != 0) {
                dirtyWithOffset = dirty or 0x6c00
            } else if ((changed and 0xe000) == 0) {
                dirtyWithOffset = dirtyWithOffset or (if (composer.changedFloat(offset)) 16384 else 8192)
            }
            var dirtyAll = dirtyWithOffset or 0x30000
            if ((changed and 0x380000) == 0) {
                dirtyAll = dirtyAll or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            var arrowSpacing = spacing
            var arrowOffset = offset
            val usedAlignment: Alignment2D
            // Skips only when every masked slot shows an unchanged or fixed state, bit 0 of
            // changed is clear, and the composer allows skipping. On a skip the caller's spacing
            // and offset are kept for the restart block.
            if ((0x2db6db and dirtyAll) == 599186 && composer.skipping()) {
                composer.skipToGroupEnd()
                usedAlignment = alignment
            } else {
                arrowSpacing = 8f
                arrowOffset = if (offsetDefault != 0) 0f else arrowOffset
                val boxAlignment = Alignments.BOX_DEFAULT
                val background = androidx.compose.foundation.a_2.b(BaseModifier.INSTANCE, color, Shapes.RECTANGLE)
                // Re-packs this call's slots into ArrowBox's parameter order. Arrow and content
                // keep their positions. Spacing, offset and alignment move down two slots with shr
                // 6, and modifier moves up two with shl 6. The background modifier's slot is left
                // zero, so ArrowBox compares it itself.
                val shifted = dirtyAll shr 6
                ArrowBox(
                    arrow, arrowSpacing, arrowOffset, boxAlignment, modifier, background, content, composer,
                    (dirtyAll and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                        ((dirtyAll shl 6) and 0xe000) or (dirtyAll and 0x380000),
                )
                usedAlignment = boxAlignment
            }
            // When endRestartGroup returns a scope, the scope is given a block that reruns this
            // function with the values used in this pass and the original changed and defaults
            // flags.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ArrowFrameRestart(
                    arrow, color, modifier, arrowSpacing, arrowOffset, usedAlignment, content, changed, defaults,
                )
            }
        }

        // Lays out content in a box. The box modifier starts from the caller's modifier with an
        // ArrowLayerBlock built from offset, arrow and spacing, then appends the background
        // modifier, with arrow.size() applied to the chain. Alignment feeds the box measure
        // policy. Parameters are change-checked one slot each, and the whole body is skipped when
        // none changed.
        fun ArrowBox(
            arrow: Arrow,
            spacing: Float,
            offset: Float,
            alignment: Alignment2D,
            modifier: UiModifier,
            backgroundModifier: UiModifier,
            content: ComposableBody,
            composer: RuntimeComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(542913990)
            var dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(arrow)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedFloat(spacing)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedFloat(offset)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(backgroundModifier)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            // The mask keeps bit 0 and two bits of each of the seven slots. Equality with 599186
            // means every slot reads unchanged or fixed and nothing forced this pass.
            if ((0x2db6db and dirty) == 599186 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val boxModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.ui.graphics.a_2.a(modifier, ArrowLayerBlock(offset, arrow, spacing))
                        .then(backgroundModifier),
                    arrow.size(),
                )
                // boxFlags gathers alignment's flags at bits 4-6 and content's at bits 10-12. The
                // policy call shifts alignment down to its first slot. The content call shifts
                // content to its second slot, after the scope argument marked with 6.
                val boxFlags = ((dirty shr 9) and 0x1c00) or ((dirty shr 6) and 0x70)
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxMeasure.policy(alignment, composer, (boxFlags shr 3) and 0xe)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val factory = NodeSetters.CONSTRUCTOR
                val skippableContent = LayoutMaterializer.materializerOf(boxModifier)
                // The node can be built only under a UiApplier. Any other applier is reported
                // through invalidApplier, and the call then aborts with NullPointerException.
                if (composer.applier !is UiApplier) {
                    ComposeEffects.invalidApplier()
                    throw NullPointerException()
                }
                // A fresh node is created only while inserting; on recomposition the existing node
                // is reused. The setters below run on both paths, so the node always reflects the
                // current policy and locals.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeEffects.update(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
                ComposeEffects.update(NodeSetters.SET_LOCALS, locals, composer)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY
                // The composite key is written when inserting or when the remembered value differs
                // from the current hash, so an unchanged key is not set again.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setCompositeKey(keyHash, composer, keyHash, setCompositeKey)
                }
                NodeHelpers.applyMaterialized(0, skippableContent, SkippableUpdater(composer), composer, 2058660585)
                // Content is invoked before the node groups are closed, so whatever it emits
                // becomes children of this box node.
                content.invoke(androidx.compose.foundation.layout.b_2.a, composer, ((boxFlags shr 6) and 0x70) or 6)
                composer.endGroup(false)
                GroupHelpers.endNodeGroups(composer, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ArrowBoxRestart(
                    arrow, spacing, offset, alignment, modifier, backgroundModifier, content, changed,
                )
            }
        }

        // Emits a column with a resource-backed section title, then four icon rows. Each row has
        // its own string, painter and callback, composed in first-to-fourth order even though the
        // parameters list them differently. Last comes a clickable text showing title, whose click
        // action is an OpenLinkAction built from the platform URI opener, title and onLinkClick.
        fun LinksSection(
            title: String,
            onSecondRowClick: () -> Unit,
            onFourthRowClick: () -> Unit,
            onFirstRowClick: () -> Unit,
            onThirdRowClick: () -> Unit,
            onLinkClick: () -> Unit,
            modifier: UiModifier,
            composer: RuntimeComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-727557128)
            var dirty: Int
            // Slots use the same positions as elsewhere, but only two bits per slot are tested
            // here (6, 0x30, 0x180 and so on). A slot not reported by the caller is compared and
            // set to the changed or unchanged marker.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSecondRowClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onFourthRowClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onFirstRowClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onThirdRowClick)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onLinkClick)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 1048576 else 524288)
            }
            // 0x92493 keeps bit 0 and the unchanged bit of each of the seven slots. Equality with
            // 599186 requires every slot to be unchanged and no force bit.
            if ((0x92493 and dirty) == 599186 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val measurePolicy = ColumnMeasure.policy(Arrangements.COLUMN_TOP, Alignments.COLUMN_START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                // The caller's modifier is materialized against the composer before the node
                // exists, then applied through SET_MODIFIER after the policy and locals.
                val materialized = ModifierMaterializer.materialize(modifier, composer)
                val factory = NodeSetters.CONSTRUCTOR
                if (composer.applier !is UiApplier) {
                    ComposeEffects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeEffects.update(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
                ComposeEffects.update(NodeSetters.SET_LOCALS, locals, composer)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setCompositeKey(keyHash, composer, keyHash, setCompositeKey)
                }
                ComposeEffects.update(NodeSetters.SET_MODIFIER, materialized, composer)
                val base = BaseModifier.INSTANCE
                val regular = Spacing.REGULAR
                // The title is padded with Spacing.REGULAR on two sides; the remaining two padding
                // values are left at 0.
                val titleModifier = androidx.compose.foundation.layout.a_2.q(base, regular, 0.0f, 0.0f, regular, 6)
                ResourceHelpers.SectionTitle(ResourceValues.string(2131755437, composer), titleModifier, composer, 0)
                val firstText = ResourceValues.string(2131755440, composer)
                // IconRow takes its click lambda third, whose flags live at 0x380. Each row moves
                // its callback's slot there: the first row from 0xc00 by shr 3, the second from
                // 0x30 by shl 3, the third from 0x6000 by shr 6, and the fourth is already at
                // 0x180.
                CoreHelpers.IconRow(
                    ResourceHelpers.painter(2131165478, composer, 0), firstText, onFirstRowClick, null, false, 0L, 0L,
                    composer, (dirty shr 3) and 0x380, 120,
                )
                val secondText = ResourceValues.string(2131755441, composer)
                CoreHelpers.IconRow(
                    ResourceHelpers.painter(2131165483, composer, 0), secondText, onSecondRowClick, null, false, 0L, 0L,
                    composer, (dirty shl 3) and 0x380, 120,
                )
                val thirdText = ResourceValues.string(2131755439, composer)
                CoreHelpers.IconRow(
                    ResourceHelpers.painter(2131165476, composer, 0), thirdText, onThirdRowClick, null, false, 0L, 0L,
                    composer, (dirty shr 6) and 0x380, 120,
                )
                val fourthText = ResourceValues.string(2131755438, composer)
                CoreHelpers.IconRow(
                    ResourceHelpers.painter(2131165474, composer, 0), fourthText, onFourthRowClick, null, false, 0L, 0L,
                    composer, dirty and 0x380, 120,
                )
                val uriOpener = composer.consume(PlatformLocals.URI_HANDLER) as UriOpener
                val linkModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.layout.d_2.a, 0.0f, Spacing.WIDE, 0.0f, 0.0f, 13,
                )
                composer.startReplaceGroup(1192452119)
                // Reuses the remembered interaction source, or gets one from
                // MotionHelpers.newInteractionSource on a pass where the slot is still empty.
                val remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                val interactionSource = (
                    if (remembered === empty) MotionHelpers.newInteractionSource(composer) else remembered
                    ) as InteractionSource
                composer.endGroup(false)
                composer.startReplaceGroup(1192455751)
                val uriOpenerChanged = composer.changedInstance(uriOpener)
                val titleFlags = dirty and 0xe
                // The click action is rebuilt when the URI opener instance changed, when title's
                // slot reads 4, or when onLinkClick's slot at 0x70000 reads 131072. Otherwise the
                // remembered action is reused.
                val invalid = uriOpenerChanged or (titleFlags == 4) or ((dirty and 0x70000) == 131072)
                var clickValue = composer.rememberedValue()
                if (invalid || clickValue === empty) {
                    clickValue = OpenLinkAction(uriOpener, title, onLinkClick, 7)
                    composer.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as () -> Unit
                composer.endGroup(false)
                val clickableModifier = androidx.compose.foundation.a_2.d(
                    linkModifier, interactionSource, null, false, null, onClick, 28,
                )
                val labelStyle = (composer.consume(TypeScaleLocal.LOCAL) as TypeScale).labelStyle
                // titleFlags passes title's own slot as the text's first parameter. The text uses
                // the label style from TypeScaleLocal and is limited to one line.
                Texts.text(
                    title, clickableModifier, 0L, ResourceValues.textUnit(11), null, null, null, 0L, null,
                    TextAlignValue(3), 0L, 0, false, 1, 0, null, labelStyle, composer, titleFlags or 0xc00, 3072, 56820,
                )
                // Closes the column node opened above; the restart scope is handled after it.
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = LinksSectionRestart(
                    title, onSecondRowClick, onFourthRowClick, onFirstRowClick, onThirdRowClick, onLinkClick,
                    modifier, changed,
                )
            }
        }

        // Collects the view model's uiState and registers a lifecycle observer built from the view
        // model and context. It launches an effect with the state's refreshKey, then renders a
        // scaffold with a back top bar and SettingsContent. The modifier's slot is filled with
        // 0x30 and never compared.
        fun SettingsScreen(
            onBackClick: () -> Unit,
            modifier: UiModifier,
            viewModel: SettingsViewModel,
            composer: RuntimeComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1569160395)
            var dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(onBackClick)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(viewModel)) 256 else 128)
            }
            val usedModifier: UiModifier
            // 0x93 keeps bit 0 and the unchanged bits of the first three slots. 146 means
            // onBackClick and viewModel are unchanged and the modifier slot is fixed.
            if ((dirty and 0x93) == 146 && composer.skipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                // Defaults are resolved between startDefaults and endDefaults. Bit 0 of changed,
                // together with valid defaults, lets the previous default evaluation be reused via
                // skipToGroupEnd.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    usedModifier = modifier
                } else {
                    usedModifier = BaseModifier.INSTANCE
                }
                composer.endDefaults()
                val state = FlowStates.collectAsState(viewModel.uiState, composer)
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                composer.startReplaceGroup(217277561)
                val observerInvalid = composer.changedInstance(viewModel) or composer.changedInstance(context)
                var observerValue = composer.rememberedValue()
                val empty = Slots.EMPTY
                // The observer is rebuilt only when the view model or context instance changes, so
                // the lifecycle registration receives the same object on other passes.
                if (observerInvalid || observerValue === empty) {
                    observerValue = SettingsObserver(viewModel, context, 13)
                    composer.updateRememberedValue(observerValue)
                }
                val observer = observerValue as (Any?) -> Unit
                composer.endGroup(false)
                Support.observeLifecycle(null, observer, composer, 6)
                // refreshKey is read from the current state value on each pass and passed as the
                // launched effect's key.
                val effectKey = (state.getValue() as SettingsState).refreshKey
                composer.startReplaceGroup(217282021)
                // The effect body is rebuilt when onBackClick's slot reads 4, when the state
                // object changes, or when the view model instance changes.
                val effectInvalid = ((dirty and 0xe) == 4) or composer.changed(state) or composer.changedInstance(viewModel)
                var effectValue = composer.rememberedValue()
                if (effectInvalid || effectValue === empty) {
                    effectValue = SettingsEffect(onBackClick, viewModel, state, null)
                    composer.updateRememberedValue(effectValue)
                }
                val effect = effectValue as (Any?, Any?) -> Any?
                composer.endGroup(false)
                ComposeEffects.launchedEffect(effect, effectKey, composer)
                // The scaffold's first slot takes the modifier's fixed slot, shifted down from
                // bits 4-6. The top bar and content bodies are remembered under fixed keys, so
                // they keep their identity across passes.
                Scaffolds.scaffold(
                    usedModifier,
                    ComposableBodies.remember(1766070927, BackTopBar(onBackClick, 5), composer),
                    null, null, null, 0, 0L, 0L, null,
                    ComposableBodies.remember(559336986, SettingsContent(4, state, viewModel), composer),
                    composer, ((dirty shr 3) and 0xe) or 0x30000030, 508,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block receives the modifier actually used in this pass, not
                // necessarily the one passed in.
                scope.block = SettingsScreenRestart(onBackClick, usedModifier, viewModel, changed, 11)
            }
        }

        // Collects uiState and keeps a SnackbarState and a coroutine scope in the slot table
        // across passes. It resolves five strings up front and passes them, with the context,
        // state, callbacks and scope, to AboutContent inside a scaffold that has a back top bar
        // and a snackbar slot.
        fun AboutScreen(
            onBackClick: () -> Unit,
            onNavigateToWebView: (Any?, Any?) -> Any?,
            modifier: UiModifier,
            viewModel: AboutViewModel,
            composer: RuntimeComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1042712708)
            val dirtyBack: Int
            if ((changed and 6) == 0) {
                dirtyBack = (if (composer.changedInstance(onBackClick)) 4 else 2) or changed
            } else {
                dirtyBack = changed
            }
            // The modifier slot is never compared; 0x180 fills it with fixed bits.
            val dirtyNavigate = (
                if ((changed and 0x30) == 0) {
                    dirtyBack or (if (composer.changedInstance(onNavigateToWebView)) 32 else 16)
                } else {
                    dirtyBack
                }
                ) or 0x180
            val dirty = if ((changed and 0xc00) == 0) {
                dirtyNavigate or (if (composer.changedInstance(viewModel)) 2048 else 1024)
            } else {
                dirtyNavigate
            }
            val usedModifier: UiModifier
            // 0x493 keeps bit 0 and the unchanged bits of the four slots. 1170 requires all four
            // unchanged or fixed and no force bit.
            if ((dirty and 0x493) == 1170 && composer.skipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    usedModifier = modifier
                } else {
                    usedModifier = BaseModifier.INSTANCE
                }
                composer.endDefaults()
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val state = FlowStates.collectAsState(viewModel.uiState, composer)
                composer.startReplaceGroup(1245993787)
                var snackbarValue = composer.rememberedValue()
                val empty = Slots.EMPTY
                // The snackbar state is created on the first pass only, so shown messages survive
                // recomposition.
                if (snackbarValue === empty) {
                    snackbarValue = SnackbarState()
                    composer.updateRememberedValue(snackbarValue)
                }
                val snackbarState = snackbarValue as SnackbarState
                composer.endGroup(false)
                val cancellerValue = composer.rememberedValue()
                // A scope from ActivityHelpers.createCompositionScope with the composition's
                // context is used when the slot is empty; otherwise the remembered ScopeCanceller
                // is reused. Its scope field is what AboutContent receives as a BoundScope.
                val coroutineScope = (
                    if (cancellerValue === empty) {
                        ActivityHelpers.createCompositionScope(ComposeEffects.currentContext(composer), composer)
                    } else {
                        cancellerValue
                    }
                    ) as ScopeCanceller
                val scopeValue = coroutineScope.scope
                // All five strings are resolved during composition and passed to AboutContent as
                // plain values.
                val secondText = ResourceValues.string(2131755441, composer)
                val fourthText = ResourceValues.string(2131755438, composer)
                val thirdText = ResourceValues.string(2131755439, composer)
                val firstText = ResourceValues.string(2131755440, composer)
                val fifthText = ResourceValues.string(2131755434, composer)
                // The modifier's fixed slot at bits 7-9 becomes the scaffold's first slot through
                // shr 6. The insets come from WindowInsetsFactory.none().
                Scaffolds.scaffold(
                    usedModifier,
                    ComposableBodies.remember(720607040, BackTopBar(onBackClick, 8), composer),
                    null,
                    ComposableBodies.remember(1623527618, SnackbarSlot(snackbarState, 1), composer),
                    null, 0, 0L, 0L, WindowInsetsFactory.none(),
                    ComposableBodies.remember(
                        1810614347,
                        AboutContent(
                            viewModel, onNavigateToWebView, secondText, state, fourthText, firstText, thirdText,
                            context, scopeValue as BoundScope, fifthText, snackbarState,
                        ),
                        composer,
                    ),
                    composer, ((dirty shr 6) and 0xe) or 0x30000c30, 244,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = AboutScreenRestart(onBackClick, onNavigateToWebView, usedModifier, viewModel, changed, 14)
            }
        }

        // Composes one outlined action button inside a row with centre vertical alignment. The
        // label comes from a string resource, and the border is a 1-wide stroke in Palette.ACCENT.
        // Only onClick is change-checked; the modifier slot is filled with 0x30.
        fun SingleButtonBar(changed: Int, modifier: UiModifier, onClick: () -> Unit, composer: RuntimeComposer) {
            composer.startRestartGroup(1668846660)
            val dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed) or 0x30
            val usedModifier: UiModifier
            // 0x13 keeps bit 0 and the unchanged bits of the onClick and modifier slots; 18 means
            // both read unchanged or fixed.
            if ((dirty and 0x13) == 18 && composer.skipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                usedModifier = BaseModifier.INSTANCE
                val rowModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.a, 48f, 0.0f, 2),
                    Spacing.WIDE,
                    Spacing.REGULAR,
                )
                val verticalAlignment = Alignments.ROW_CENTER
                // The row measure policy gets 54 as its flags argument, a fixed value that does
                // not depend on this call's dirty bits.
                val measurePolicy = RowMeasure.policy(Arrangements.ROW_START, verticalAlignment, composer, 54)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                val factory = NodeSetters.CONSTRUCTOR
                if (composer.applier !is UiApplier) {
                    ComposeEffects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeEffects.update(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
                ComposeEffects.update(NodeSetters.SET_LOCALS, locals, composer)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setCompositeKey(keyHash, composer, keyHash, setCompositeKey)
                }
                ComposeEffects.update(NodeSetters.SET_MODIFIER, materialized, composer)
                val label = ResourceValues.string(2131755607, composer)
                val accent = Palette.ACCENT
                // onClick's slot at bits 1-3 moves by shl 9 to bits 10-12, the button's fourth
                // parameter, and 0x180 fills the third slot with fixed bits.
                Extras.ActionButton(
                    label, accent, Colors.OUTLINED_CONTENT, onClick, null, ResourceValues.borderStroke(1, accent),
                    composer, ((dirty shl 9) and 0x1c00) or 0x180, 16,
                )
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SingleButtonBarRestart(onClick, usedModifier, changed, 2)
            }
        }

        // Composes two buttons side by side in a centre-aligned row. The first is outlined in the
        // accent color with a border and end padding of Spacing.REGULAR. The second swaps the
        // color arguments, Colors.FILLED_CONTENT then accent, and has no border.
        fun TwoButtonBar(
            onFirstClick: () -> Unit,
            onSecondClick: () -> Unit,
            modifier: UiModifier,
            composer: RuntimeComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1604505939)
            val dirtyFirst: Int
            if ((changed and 6) == 0) {
                dirtyFirst = changed or (if (composer.changedInstance(onFirstClick)) 4 else 2)
            } else {
                dirtyFirst = changed
            }
            // The modifier slot is filled with 0x180 and never compared.
            val dirty = (
                if ((changed and 0x30) == 0) {
                    dirtyFirst or (if (composer.changedInstance(onSecondClick)) 32 else 16)
                } else {
                    dirtyFirst
                }
                ) or 0x180
            val usedModifier: UiModifier
            if ((dirty and 0x93) == 146 && composer.skipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                val base = BaseModifier.INSTANCE
                val heightModifier = androidx.compose.foundation.layout.d_2.e(
                    androidx.compose.foundation.layout.d_2.a, 48f, 0.0f, 2,
                )
                val wide = Spacing.WIDE
                val regular = Spacing.REGULAR
                val rowModifier = androidx.compose.foundation.layout.a_2.n(heightModifier, wide, regular)
                val verticalAlignment = Alignments.ROW_CENTER
                val measurePolicy = RowMeasure.policy(Arrangements.ROW_START, verticalAlignment, composer, 54)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                val factory = NodeSetters.CONSTRUCTOR
                if (composer.applier !is UiApplier) {
                    ComposeEffects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeEffects.update(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
                ComposeEffects.update(NodeSetters.SET_LOCALS, locals, composer)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setCompositeKey(keyHash, composer, keyHash, setCompositeKey)
                }
                ComposeEffects.update(NodeSetters.SET_MODIFIER, materialized, composer)
                val firstModifier = androidx.compose.foundation.layout.a_2.q(base, 0.0f, 0.0f, regular, 0.0f, 11)
                val firstLabel = ResourceValues.string(2131755604, composer)
                val accent = Palette.ACCENT
                // onFirstClick's slot moves from bits 1-3 to the button's fourth slot with shl 9.
                // The second button gets onSecondClick's slot from bits 4-6 with shl 6.
                Extras.ActionButton(
                    firstLabel, accent, Colors.OUTLINED_CONTENT, onFirstClick, firstModifier,
                    ResourceValues.borderStroke(1, accent), composer, ((dirty shl 9) and 0x1c00) or 0x180, 0,
                )
                Extras.ActionButton(
                    ResourceValues.string(2131755603, composer), Colors.FILLED_CONTENT, accent, onSecondClick, null, null,
                    composer, ((dirty shl 6) and 0x1c00) or 0x30, 48,
                )
                composer.endGroup(true)
                usedModifier = base
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ButtonBarRestart(onFirstClick, onSecondClick, usedModifier, changed, 3)
            }
        }

        // Composes a column with title in the title style and Palette.TITLE. Below it comes the
        // subtitle, only when it is non-null, with top padding of Spacing.REGULAR and the subtitle
        // style. Bit 4 of defaults marks subtitle as omitted.
        fun TitleBlock(
            title: String,
            modifier: UiModifier,
            subtitle: String?,
            composer: RuntimeComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(554933174)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            // When subtitle is omitted, its slot gets fixed bits, and the value becomes null once
            // the body runs.
            val subtitleDefault = defaults and 4
            var usedSubtitle: String?
            if (subtitleDefault != 0) {
                dirty = dirty or 0x180
                usedSubtitle = subtitle
            } else if ((changed and 0x180) == 0) {
                usedSubtitle = subtitle
                dirty = dirty or (if (composer.changed(subtitle)) 256 else 128)
            } else {
                usedSubtitle = subtitle
            }
            if ((dirty and 0x93) == 146 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                if (subtitleDefault != 0) {
                    usedSubtitle = null
                }
                // The caller's modifier comes first in the chain, so its constraints apply before
                // the appended one.
                val columnModifier = modifier.then(androidx.compose.foundation.layout.d_2.a)
                val measurePolicy = ColumnMeasure.policy(Arrangements.COLUMN_TOP, Alignments.COLUMN_START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(columnModifier, composer)
                val factory = NodeSetters.CONSTRUCTOR
                if (composer.applier !is UiApplier) {
                    ComposeEffects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeEffects.update(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
                ComposeEffects.update(NodeSetters.SET_LOCALS, locals, composer)
                val setCompositeKey = NodeSetters.SET_COMPOSITE_KEY
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeHelpers.setCompositeKey(keyHash, composer, keyHash, setCompositeKey)
                }
                ComposeEffects.update(NodeSetters.SET_MODIFIER, materialized, composer)
                val base = BaseModifier.INSTANCE
                val typeScaleLocal = TypeScaleLocal.LOCAL
                val titleStyle = (composer.consume(typeScaleLocal) as TypeScale).titleStyle
                Texts.text(
                    title, base, Palette.TITLE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, (dirty and 0xe) or 0x30, 0, 65528,
                )
                // The subtitle sits in its own replace group, which is closed whether or not the
                // subtitle was composed.
                composer.startReplaceGroup(-1773451855)
                if (usedSubtitle != null) {
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.q(
                        base, 0.0f, Spacing.REGULAR, 0.0f, 0.0f, 13,
                    )
                    val subtitleStyle = (composer.consume(typeScaleLocal) as TypeScale).subtitleStyle
                    // (dirty shr 6) and 0xe moves subtitle's slot from bits 7-9 to the text's
                    // first parameter.
                    Texts.text(
                        usedSubtitle, subtitleModifier, Palette.SUBTITLE, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, (dirty shr 6) and 0xe, 0, 65528,
                    )
                }
                composer.endGroup(false)
                composer.endGroup(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block keeps the resolved subtitle together with the original changed
                // and defaults flags.
                scope.block = TitleBlockRestart(changed, defaults, modifier, title, usedSubtitle)
            }
        }

        // Composes a lazy grid of three fixed columns. Its content lambda, GridContent, is
        // remembered and rebuilt only when one of its inputs changes. Cell width is a third of the
        // configured screen width in dp, so 360 gives 120. Bottom padding is the navigation
        // padding's bottom plus 80.
        fun SharedGrid(
            paneScope: PaneScope,
            navContentPadding: ContentPadding,
            lazyGridState: GridState,
            activeItems: ItemList,
            completedItems: ItemList,
            selectionMode: Boolean,
            onItemClick: (Any?) -> Unit,
            onItemLongClick: (Any?) -> Unit,
            onMultiSelectAllClick: () -> Unit,
            onMultiSelectCheckedClick: () -> Unit,
            onMultiSelectAbortClick: () -> Unit,
            showActions: Boolean,
            onInviteClick: () -> Unit,
            onParticipantsClick: () -> Unit,
            onDeleteClick: () -> Unit,
            modifier: UiModifier,
            label: String?,
            composer: RuntimeComposer,
            changed: Int,
            changed1: Int,
        ) {
            composer.startRestartGroup(972462394)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(paneScope)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(navContentPadding)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(lazyGridState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(activeItems)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(completedItems)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(selectionMode)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onItemClick)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onItemLongClick)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMultiSelectAllClick)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onMultiSelectCheckedClick)) 536870912 else 268435456)
            }
            // Parameters after the tenth are tracked in a second word, changed1, with the slot
            // layout starting again at bits 1-3.
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changedInstance(onMultiSelectAbortClick)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedBoolean(showActions)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onInviteClick)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(onParticipantsClick)) 2048 else 1024)
            }
            // The modifier's slot in the second word is filled with 0x30000 and never compared.
            val dirtyDelete = (
                if ((changed1 and 0x6000) == 0) {
                    dirty1 or (if (composer.changedInstance(onDeleteClick)) 16384 else 8192)
                } else {
                    dirty1
                }
                ) or 0x30000
            val dirtyAll1 = if ((changed1 and 0x180000) == 0) {
                dirtyDelete or (if (composer.changed(label)) 1048576 else 524288)
            } else {
                dirtyDelete
            }
            val usedModifier: UiModifier
            // 0x12492493 keeps bit 0 and the unchanged bits of all ten slots in the first word;
            // 306783378 requires all ten unchanged. The second word uses the seven-slot pattern,
            // and skipping needs both words to match.
            if ((dirty and 0x12492493) == 306783378 && (0x92493 and dirtyAll1) == 599186 && composer.skipping()) {
                composer.skipToGroupEnd()
                usedModifier = modifier
            } else {
                usedModifier = BaseModifier.INSTANCE
                val cellWidth =
                    (composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat() / 3
                val fillModifier = androidx.compose.foundation.layout.d_2.c
                val columns = FixedColumns(3)
                val contentPadding = androidx.compose.foundation.layout.a_2.c(
                    0.0f, 0.0f, navContentPadding.calculateBottom() + 80, 7,
                )
                composer.startReplaceGroup(-1248713427)
                // Each term tests one input of GridContent, using its slot flag or a direct
                // comparison. cellWidth is compared with changedFloat because it is computed here
                // rather than passed in. navContentPadding and lazyGridState are absent because
                // they go to LazyGrid directly, not into the content lambda.
                val invalid = ((dirtyAll1 and 0xe000) == 16384) or (
                    composer.changedInstance(activeItems) or ((0x70000 and dirty) == 131072) or
                        composer.changedFloat(cellWidth) or ((dirty and 0x380000) == 1048576) or
                        ((0x1c00000 and dirty) == 8388608) or ((dirty and 0xe) == 4) or
                        ((0xe000000 and dirty) == 67108864) or ((dirtyAll1 and 0xe) == 4) or
                        ((0x380000 and dirtyAll1) == 1048576) or ((dirtyAll1 and 0x70) == 32) or
                        ((dirtyAll1 and 0x1c00) == 2048) or ((dirtyAll1 and 0x380) == 256)
                    ) or composer.changedInstance(completedItems) or ((0x70000000 and dirty) == 536870912)
                var contentValue = composer.rememberedValue()
                if (invalid || contentValue === Slots.EMPTY) {
                    val gridContent = GridContent(
                        activeItems, selectionMode, cellWidth, onItemClick, onItemLongClick, completedItems, paneScope,
                        onMultiSelectAllClick, onMultiSelectAbortClick, label, showActions, onParticipantsClick,
                        onInviteClick, onDeleteClick, onMultiSelectCheckedClick,
                    )
                    composer.updateRememberedValue(gridContent)
                    contentValue = gridContent
                }
                val content = contentValue as (Any?) -> Unit
                composer.endGroup(false)
                // dirty and 0x380 passes lazyGridState's slot into LazyGrid's third parameter,
                // which is where the state goes in that call.
                LazyGrids.LazyGrid(
                    columns, fillModifier, lazyGridState, contentPadding, false, null, null, null, false, content,
                    composer, dirty and 0x380, 496,
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SharedGridRestart(
                    paneScope, navContentPadding, lazyGridState, activeItems, completedItems, selectionMode,
                    onItemClick, onItemLongClick, onMultiSelectAllClick, onMultiSelectCheckedClick,
                    onMultiSelectAbortClick, showActions, onInviteClick, onParticipantsClick, onDeleteClick,
                    usedModifier, label, changed, changed1,
                )
            }
        }

        // Emits a Glance text node under a WidgetApplier and updates its text, modifier, style and
        // max lines. Bit 2 of defaults marks the modifier as omitted, in which case
        // GlanceModifiers.EMPTY is used. maxLines is never compared: 0xc00 fills its slot so the
        // skip check ignores it.
        fun GlanceText(
            text: String,
            modifier: GlanceModifier,
            style: TextStyleSpec,
            maxLines: Int,
            composer: RuntimeComposer,
            changed: Int,
            defaults: Int,
        ) {
            var glanceModifier = modifier
            var lines = maxLines
            composer.startRestartGroup(-192911377)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(glanceModifier)) 32 else 16)
            }
            val dirtyStyle = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changed(style)) 256 else 128)
            } else {
                dirty
            }
            // 0x493 keeps bit 0 and the unchanged bits of four slots, and 1170 requires all of
            // them unchanged or fixed.
            if (((dirtyStyle or 0xc00) and 0x493) == 1170 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                } else {
                    if (modifierDefault != 0) {
                        glanceModifier = GlanceModifiers.EMPTY
                    }
                    lines = Int.MAX_VALUE
                }
                composer.endDefaults()
                val factory = TextNodeFactory.INSTANCE
                composer.startReplaceableGroup(-1115894518)
                composer.startReplaceableGroup(1886828752)
                // A text node can be created only under a WidgetApplier; any other applier is
                // reported and the call aborts with NullPointerException.
                if (composer.applier !is WidgetApplier) {
                    ComposeEffects.invalidApplier()
                    throw NullPointerException()
                }
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(NodeCreator(factory, 0))
                } else {
                    composer.useNode()
                }
                ComposeEffects.update(TextSetters.TEXT, text, composer)
                ComposeEffects.update(TextSetters.MODIFIER, glanceModifier, composer)
                ComposeEffects.update(TextSetters.STYLE, style, composer)
                val setMaxLines = TextSetters.MAX_LINES
                // Max lines is stored in the slot table and applied through composer.apply only
                // when inserting or when it differs from the stored value. The other three
                // properties go through ComposeEffects.update.
                if (composer.inserting || composer.rememberedValue() != lines) {
                    composer.updateRememberedValue(lines)
                    composer.apply(lines, setMaxLines)
                }
                GroupHelpers.endNodeGroups(composer, true, false, false)
            }
            val usedModifier = glanceModifier
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart block receives the modifier and line count resolved in this pass.
                scope.block = GlanceTextRestart(text, usedModifier, style, lines, changed, defaults)
            }
        }

        /** Inserts two elements into the array at a specific index. */
        fun <T> Array<T?>.insertPair(index: Int, element1: T, element2: T): Array<T?> {
            // Builds a new array two elements longer: the prefix before index, a two-element gap,
            // then the rest shifted by two. Example: [a, b, c] with index 1 and x, y gives [a, x,
            // y, b, c]. index must be within 0..size.
            val result = arrayOfNulls<Any>(this.size + 2)
            this.copyInto(result, 0, 0, index)
            this.copyInto(result, index + 2, index, this.size)
            result[index] = element1
            result[index + 1] = element2
            return result as Array<T?>
        }

        /** Removes the two elements at a specific index from the array. */
        fun <T> Array<T?>.removePair(index: Int): Array<T?> {
            // Builds a new array two elements shorter, skipping positions index and index + 1.
            // Example: [a, x, y, b] with index 1 gives [a, b]. index + 2 must not exceed size.
            val result = arrayOfNulls<Any>(this.size - 2)
            this.copyInto(result, 0, 0, index)
            this.copyInto(result, index, index + 2, this.size)
            return result as Array<T?>
        }

        /** Removes the element at a specific index from the array. */
        fun <T> Array<T?>.removeAt(index: Int): Array<T?> {
            // Builds a new array one element shorter, skipping position index. Example: [a, b, c]
            // with index 1 gives [a, c].
            val result = arrayOfNulls<Any>(this.size - 1)
            this.copyInto(result, 0, 0, index)
            this.copyInto(result, index, index + 1, this.size)
            return result as Array<T?>
        }

        suspend fun animateScrollBy(target: ScrollTarget, value: Float, animationSpec: MotionSpec): Float {
            // Same pattern as scrollBy, but the block animates with animationSpec. consumed is
            // read only after target.scroll returns, and it stays 0 if nothing was written.
            val consumed = Ref.FloatRef()
            target.scroll(ScrollPriority.Default, AnimateScrollBlock(value, animationSpec, consumed, null))
            return consumed.element
        }

        /** Applies the collected modifiers of a widget element to its remote views. */
        fun applyModifiers(
            translationContext: TranslationContext,
            views: RemoteViews,
            modifiers: GlanceModifier,
            viewInfo: InsertedView,
        ) {
            val widthRef = Ref.ObjectRef<Any?>()
            val heightRef = Ref.ObjectRef<Any?>()
            val paddingRef = Ref.ObjectRef<Any?>()
            val cornerRadiusRef = Ref.ObjectRef<Any?>()
            val visibilityRef = Ref.ObjectRef<Any?>()
            // Visibility starts as Visible, so a modifier chain without a visibility entry still
            // leaves the view visible when it is applied at the end.
            visibilityRef.element = Visibility.Visible
            val actionRef = Ref.ObjectRef<Any?>()
            val sizeRef = Ref.ObjectRef<Any?>()
            val styleRef = Ref.ObjectRef<Any?>()
            val semanticsRef = Ref.ObjectRef<Any?>()
            val context = translationContext.context
            // foldIn walks the modifier chain in order, and ModifierCollector stores each
            // recognised kind into its matching ref. The rest of this method only reads those
            // refs.
            modifiers.foldIn(
                Unit,
                ModifierCollector(
                    actionRef, widthRef, heightRef, context, views, viewInfo, paddingRef, visibilityRef,
                    cornerRadiusRef, translationContext, styleRef, sizeRef, semanticsRef,
                ),
            )
            val width = widthRef.element as WidthModifier?
            val height = heightRef.element as HeightModifier?
            val layouts = LayoutTables.LAYOUTS
            val appContext = translationContext.context
            val complexViewId = viewInfo.complexViewId
            val mainViewId = viewInfo.mainViewId
            // With complexViewId equal to -1, width and height go directly to the main view
            // through applyWidth and applyHeight.
            if (complexViewId == -1) {
                if (width != null) {
                    applyWidth(views, width, mainViewId)
                }
                if (height != null) {
                    applyHeight(views, height, mainViewId)
                }
            } else {
                // Reaching the complex-view path on API 31 or later throws IllegalStateException.
                if (Build.VERSION.SDK_INT >= 31) {
                    throw IllegalStateException(
                        "There is currently no valid use case where a complex view is used on Android S",
                    )
                }
                val fill = FillDimension.INSTANCE
                val widthDimension: Dimension? = if (width != null) fill else null
                val heightDimension: Dimension? = height?.height
                // A size view is inserted only when isFlexibleDimension reports a fixed dimension.
                // Its layout resource depends on which dimensions fill or expand: both, width
                // only, height only, or neither.
                if (isFlexibleDimension(widthDimension) || isFlexibleDimension(heightDimension)) {
                    val widthMatchesParent = widthDimension is FillDimension || widthDimension is ExpandDimension
                    val heightMatchesParent = heightDimension is FillDimension || heightDimension is ExpandDimension
                    val sizeViewId = ResourceHelpers.insertView(
                        views,
                        translationContext,
                        2131296815,
                        if (widthMatchesParent && heightMatchesParent) {
                            2131494148
                        } else if (widthMatchesParent) {
                            2131494149
                        } else if (heightMatchesParent) {
                            2131494150
                        } else {
                            2131494151
                        },
                        null,
                    )
                    val wrap = WrapDimension.INSTANCE
                    val expand = ExpandDimension.INSTANCE
                    // A fixed width is converted through TypedValue.applyDimension with the
                    // display metrics and truncated by toInt() before being set on the inserted
                    // size view.
                    if (widthDimension is FixedDimension) {
                        views.setInt(
                            sizeViewId,
                            "setWidth",
                            TypedValue.applyDimension(
                                1, widthDimension.value, appContext.resources.displayMetrics,
                            ).toInt(),
                        )
                    } else if (!(widthDimension == expand || widthDimension == fill || widthDimension == wrap ||
                            widthDimension == null)
                    ) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Fixed heights follow the same conversion as widths; non-fixed heights leave
                    // the inserted view's layout in charge.
                    if (heightDimension is FixedDimension) {
                        views.setInt(
                            sizeViewId,
                            "setHeight",
                            TypedValue.applyDimension(
                                1, heightDimension.value, appContext.resources.displayMetrics,
                            ).toInt(),
                        )
                    } else if (!(heightDimension == expand || heightDimension == fill || heightDimension == wrap ||
                            heightDimension == null)
                    ) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            val actionModifier = actionRef.element as ActionModifier?
            if (actionModifier != null) {
                val action = actionModifier.action
                val targetId = translationContext.actionTargetId
                // The click target is the translation context's actionTargetId when set, and the
                // main view otherwise.
                val viewId = targetId ?: mainViewId
                try {
                    val isLazyCollectionDescendant = translationContext.isLazyCollectionDescendant
                    val appWidgetId = translationContext.appWidgetId
                    val receiver = translationContext.actionBroadcastReceiver
                    // Inside a lazy collection the view gets a fill-in intent through
                    // setOnClickFillInIntent. Outside one it gets its own PendingIntent through
                    // setOnClickPendingIntent.
                    if (isLazyCollectionDescendant) {
                        val fillInIntent: Intent
                        if (action is StartActivityIntentAction) {
                            fillInIntent = IntentFactory.createIntent(action, action.parameters)
                            // An intent without data gets a unique URI built from the translation
                            // context and view id. PendingIntents are matched with
                            // Intent.filterEquals, which ignores extras, so distinct data keeps
                            // otherwise equal intents apart.
                            if (fillInIntent.data == null) {
                                fillInIntent.data = IntentFactory.createUniqueUri(translationContext, viewId, 5, "")
                            }
                        } else {
                            if (action !is LambdaAction) {
                                throw IllegalStateException("Cannot create fill-in Intent for action type: $action")
                            }
                            if (receiver == null) {
                                throw IllegalArgumentException(
                                    "In order to use LambdaAction, actionBroadcastReceiver must be provided",
                                )
                            }
                            // A lambda action becomes a broadcast to actionBroadcastReceiver
                            // carrying the action key and widget id. In a collection that
                            // broadcast rides in the ACTION_INTENT extra of an intent aimed at
                            // InvisibleActionTrampolineActivity.
                            val broadcast = Intent().setComponent(receiver).setAction("ACTION_TRIGGER_LAMBDA")
                                .putExtra("EXTRA_ACTION_KEY", action.key).putExtra("EXTRA_APPWIDGET_ID", appWidgetId)
                            fillInIntent = Intent(appContext, InvisibleActionTrampolineActivity::class.java)
                            fillInIntent.data = IntentFactory.createUniqueUri(translationContext, viewId, 2, "")
                            fillInIntent.putExtra("ACTION_TYPE", "BROADCAST")
                            fillInIntent.putExtra("ACTION_INTENT", broadcast)
                        }
                        views.setOnClickFillInIntent(viewId, fillInIntent)
                    } else {
                        val pendingIntent: PendingIntent
                        if (action is StartActivityIntentAction) {
                            val intent = IntentFactory.createIntent(action, action.parameters)
                            if (intent.data == null) {
                                intent.data = IntentFactory.createUniqueUri(translationContext, viewId, 5, "")
                            }
                            pendingIntent = PendingIntent.getActivity(appContext, 0, intent, 201326592, null)
                        } else {
                            if (action !is LambdaAction) {
                                throw IllegalStateException("Cannot create PendingIntent for action type: $action")
                            }
                            if (receiver == null) {
                                throw IllegalArgumentException(
                                    "In order to use LambdaAction, actionBroadcastReceiver must be provided",
                                )
                            }
                            val intent = Intent().setComponent(receiver).setAction("ACTION_TRIGGER_LAMBDA")
                            val actionKey = action.key
                            val broadcast = intent.putExtra("EXTRA_ACTION_KEY", actionKey)
                                .putExtra("EXTRA_APPWIDGET_ID", appWidgetId)
                            // The broadcast's data URI includes the action key, so broadcasts for
                            // different keys on the same view are distinct under
                            // Intent.filterEquals.
                            broadcast.data = IntentFactory.createUniqueUri(translationContext, viewId, 5, actionKey)
                            pendingIntent = PendingIntent.getBroadcast(appContext, 0, broadcast, 201326592)
                        }
                        views.setOnClickPendingIntent(viewId, pendingIntent)
                    }
                } catch (e: Throwable) {
                    // Any failure while building the click intent is logged and swallowed. The
                    // view is left without a click handler, but corner radius, padding and
                    // visibility are still applied.
                    Log.e("GlanceAppWidget", "Unrecognized Action: $action", e)
                }
            }
            val cornerRadius = cornerRadiusRef.element as Dimension?
            if (cornerRadius != null) {
                // Rounded corners are applied only from API 31; earlier versions just log a
                // warning.
                if (Build.VERSION.SDK_INT >= 31) {
                    RemoteViewsApi31.INSTANCE.applyRoundedCorners(views, mainViewId, cornerRadius)
                } else {
                    Log.w("GlanceAppWidget", "Cannot set the rounded corner of views before Api 31.")
                }
            }
            val padding = paddingRef.element as PaddingModifier?
            if (padding != null) {
                val resources = context.resources
                val left = padding.left
                // Each side adds a resolved resource dimension to a literal dp value, both in dp.
                val leftDp = ResourceHelpers.resolveDimension(left.resourceIds, resources) + left.value
                val start = padding.start
                val startDp = ResourceHelpers.resolveDimension(start.resourceIds, resources) + start.value
                val top = padding.top
                val topDp = ResourceHelpers.resolveDimension(top.resourceIds, resources) + top.value
                val right = padding.right
                val rightDp = ResourceHelpers.resolveDimension(right.resourceIds, resources) + right.value
                val end = padding.end
                val endDp = ResourceHelpers.resolveDimension(end.resourceIds, resources) + end.value
                val bottom = padding.bottom
                val bottomDp = ResourceHelpers.resolveDimension(bottom.resourceIds, resources) + bottom.value
                val isRtl = translationContext.isRtl
                // Start and end fold into absolute sides by layout direction. Example in LTR: left
                // 4, start 8, end 2, right 0 give absoluteLeft 12 and absoluteRight 2. In RTL the
                // same values give 6 and 8.
                val absoluteLeft = leftDp + (if (isRtl) endDp else startDp)
                val absoluteRight = rightDp + (if (!isRtl) endDp else startDp)
                val displayMetrics = context.resources.displayMetrics
                // Each side is converted from dp through TypedValue.applyDimension with the
                // display metrics and truncated to whole pixels.
                val leftPx = TypedValue.applyDimension(1, absoluteLeft, displayMetrics).toInt()
                val topPx = TypedValue.applyDimension(1, topDp, displayMetrics).toInt()
                val rightPx = TypedValue.applyDimension(1, absoluteRight, displayMetrics).toInt()
                val bottomPx = TypedValue.applyDimension(1, bottomDp, displayMetrics).toInt()
                views.setViewPadding(viewInfo.mainViewId, leftPx, topPx, rightPx, bottomPx)
            }
            ActivityHelpers.ignoreValue(styleRef.element)
            val sizeModifier = sizeRef.element as WidgetSizeModifier?
            val semantics = semanticsRef.element as SemanticsSpec?
            val visibility = when ((visibilityRef.element as Visibility).ordinal) {
                0 -> 0
                1 -> 4
                2 -> 8
                else -> throw NoWhenBranchMatchedException()
            }
            // Visibility is set on every call, so the default Visible also resets a view that an
            // earlier translation had hidden.
            views.setViewVisibility(mainViewId, visibility)
        }

        // Below API 31 only wrap, fill and expand are accepted here, because other heights need
        // the complex layout handled in applyModifiers. The method then returns without touching
        // the view.
        fun applyHeight(views: RemoteViews, modifier: HeightModifier, viewId: Int) {
            val height = modifier.height
            val sdk = Build.VERSION.SDK_INT
            val expand = ExpandDimension.INSTANCE
            val wrap = WrapDimension.INSTANCE
            if (sdk < 31) {
                val supported = listOf<Dimension>(wrap, FillDimension.INSTANCE, expand)
                val layouts = LayoutTables.LAYOUTS
                if (!supported.contains(height)) {
                    throw IllegalArgumentException(
                        "Using a height of $height requires a complex layout before API 31",
                    )
                }
                return
            }
            // On API 31 and 32, wrap and expand heights also return without a call. Fill and fixed
            // heights, and every height from API 33 on, go to RemoteViewsApi31.setHeight.
            if (sdk < 33 && listOf<Dimension>(wrap, expand).contains(height)) {
                return
            }
            RemoteViewsApi31.INSTANCE.setHeight(views, viewId, height)
        }

        fun applyWidth(views: RemoteViews, modifier: WidthModifier, viewId: Int) {
            val width: Dimension = FillDimension.INSTANCE
            val sdk = Build.VERSION.SDK_INT
            val expand = ExpandDimension.INSTANCE
            val wrap = WrapDimension.INSTANCE
            // Uses the same API gating as applyHeight: below 31 the view is not changed, and from
            // 31 the width goes through RemoteViewsApi31.
            if (sdk < 31) {
                val supported = listOf<Dimension>(wrap, width, expand)
                val layouts = LayoutTables.LAYOUTS
                if (!supported.contains(width)) {
                    throw IllegalArgumentException("Using a width of $width requires a complex layout before API 31")
                }
                return
            }
            if (sdk < 33 && listOf<Dimension>(wrap, expand).contains(width)) {
                return
            }
            RemoteViewsApi31.INSTANCE.setWidth(views, viewId, width)
        }

        fun computeScaleFactor(minTileSize: Double, tileSize: Double): Double {
            // Turns the span from Angles.span into a level: log base 2 of how many spans fit in
            // 360, never below 1. Example: a span of 45 gives log2(8) = 3, and a span of 360 gives
            // 0, clamped to 1. A zero span returns 1 instead of dividing by zero.
            val span = Angles.span(minTileSize, tileSize)
            val absSpan = abs(span)
            return if (absSpan > 0.0) {
                max(1.0, ln(360.0 / span) / ln(2.0))
            } else {
                1.0
            }
        }

        /**
         * Creates an immutable [Set] from the given values. This method creates a defensive copy.
         */
        fun toImmutableSet(vararg values: String): Set<String> {
            // No arguments return the shared empty set. Otherwise duplicates collapse in the
            // HashSet, so "a", "a" gives one element, and iteration order need not follow the
            // argument order.
            return when (values.size) {
                0 -> Collections.emptySet()
                else -> {
                    Collections.unmodifiableSet(HashSet(Arrays.asList(*values)))
                }
            }
        }

        /**
         * Converts a map of additional parameters in to an immutable Map for safety. This method
         * applies `null`-safe checks for the keys, and values that are prohibited; which for the
         * key's case is any of the core parameters, and for the value's case is `null`.
         */
        fun copyAdditionalParameters(
            additionalParameters: Map<String, String>?,
            builtInParams: Set<String>,
        ): Map<String, String> {
            // A null map yields an empty map rather than null, so callers can always iterate the
            // result.
            if (additionalParameters == null) {
                return Collections.emptyMap()
            }

            // LinkedHashMap keeps the caller's entry order in the returned view.
            val checkedParameters = LinkedHashMap<String, String>()
            for ((key, value) in additionalParameters) {
                Support.requireNotNull(key, "additional parameter keys cannot be null")
                Support.requireNotNull(value, "additional parameter values cannot be null")

                if (builtInParams.contains(key)) {
                    throw IllegalArgumentException(
                        TextBuilders.concat3(
                            "Parameter ",
                            key,
                            " is directly supported via the authorization request builder, use the builder method instead",
                        ),
                    )
                }
                // Source keys are unique because they come from a map, so put never replaces an
                // earlier entry here.
                checkedParameters.put(key, value)
            }
            return Collections.unmodifiableMap(checkedParameters)
        }

        fun checkComponentNotNull(c: Any?) {
            // Throws with a fixed message whenever the component result is null; a non-null value
            // passes silently.
            if (c == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        fun checkProvidesNotNull(p: Any?) {
            // Throws with a fixed message whenever the provided value is null; a non-null value
            // passes silently.
            if (p == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Returns a new array of newLength holding the first min(newLength, size) values,
        // zero-padded when growing. Example: [1, 2, 3] copied to 2 gives [1, 2], and copied to 5
        // gives [1, 2, 3, 0, 0]. A negative length throws IllegalArgumentException.
        fun FloatArray.copyFloatArray(newLength: Int): FloatArray {
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val length = size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val count = min(newLength, length)
            val copy = FloatArray(newLength)
            System.arraycopy(this, 0, copy, 0, count)
            return copy
        }

        /** Splits path data into nodes, one per command letter with its numbers. */
        fun parsePathNodes(pathData: String): Array<PathNode> {
            val list = ArrayList<PathNode>()
            var start = 0
            var end = 1
            // The outer loop cuts the string at each command letter. end advances to the next
            // letter that is not e or E, since those mark exponents inside numbers such as 1e-5.
            while (end < pathData.length) {
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c - 90) * (c - 65) <= 0 holds exactly when c lies between 'A' (65) and 'Z'
                    // (90) inclusive; the second product tests 'a' through 'z' the same way.
                    if (((c.code - 90) * (c.code - 65) <= 0 || (c.code - 122) * (c.code - 97) <= 0) &&
                        c != 'e' && c != 'E'
                    ) {
                        break
                    }
                    end++
                }
                // Trimming removes spaces and control characters around the command, and a segment
                // that is empty after trimming produces no node.
                val segment = pathData.substring(start, end).trim { it <= ' ' }
                if (segment.isNotEmpty()) {
                    val values: FloatArray
                    // Close commands carry no numbers and get an empty value array.
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        values = try {
                            // results is sized to the segment length, an upper bound since each
                            // number uses at least one character. It is cut to count at the end.
                            val results = FloatArray(segment.length)
                            val length = segment.length
                            var count = 0
                            var startPosition = 1
                            // Each pass reads one number starting after the command letter. A
                            // number ends at a space or comma, at a minus that is neither first
                            // nor right after an exponent, or at a second dot.
                            while (startPosition < length) {
                                var prevIsExponent = false
                                var seenDot = false
                                var foundSeparator = false
                                var endWithNegativeOrDot = false
                                var current = startPosition
                                while (current < segment.length) {
                                    val c = segment[current]
                                    if (c != ' ') {
                                        if (c != 'E' && c != 'e') {
                                            when (c) {
                                                ',' -> {
                                                    prevIsExponent = false
                                                    foundSeparator = true
                                                }
                                                '-' -> {
                                                    // A minus that is not first ends the current number
                                                    // and starts the next one. Example: "M10-5" yields
                                                    // 10 and -5, because endWithNegativeOrDot makes the
                                                    // next number begin at the minus itself.
                                                    if (current != startPosition && !prevIsExponent) {
                                                        prevIsExponent = false
                                                        foundSeparator = true
                                                        endWithNegativeOrDot = true
                                                    } else {
                                                        prevIsExponent = false
                                                    }
                                                }
                                                '.' -> {
                                                    // A second dot starts a new number. Example: "L.5.5"
                                                    // yields 0.5 and 0.5, since the next pass begins at
                                                    // that dot with seenDot reset.
                                                    if (!seenDot) {
                                                        prevIsExponent = false
                                                        seenDot = true
                                                    } else {
                                                        prevIsExponent = false
                                                        foundSeparator = true
                                                        endWithNegativeOrDot = true
                                                    }
                                                }
                                                else -> prevIsExponent = false
                                            }
                                        } else {
                                            prevIsExponent = true
                                        }
                                    } else {
                                        prevIsExponent = false
                                        foundSeparator = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    current++
                                }
                                // Empty pieces, such as the space after a comma in "M1, 2", are
                                // skipped rather than parsed, so separators can be combined
                                // freely.
                                if (startPosition < current) {
                                    results[count] = segment.substring(startPosition, current).toFloat()
                                    count++
                                }
                                // A number that ended at a minus or dot resumes at that character.
                                // One that ended at a space or comma resumes one past it.
                                startPosition = if (endWithNegativeOrDot) current else current + 1
                            }
                            results.copyFloatArray(count)
                        } catch (e: NumberFormatException) {
                            // A malformed number is rethrown as a RuntimeException naming the
                            // whole segment, with the parse error kept as the cause.
                            throw RuntimeException(TextBuilders.concat3("error in parsing \"", segment, "\""), e)
                        }
                    } else {
                        values = FloatArray(0)
                    }
                    list.add(PathNode(segment[0], values))
                }
                // The next segment starts at the command letter just found, and end moves one past
                // it so the same letter is not matched again.
                start = end
                end++
            }
            // A command letter at the very end, such as a final Z, has no later letter to close
            // its segment, so it is added here with no numbers. For "M0 0Z" this adds the Z node.
            if (end - start == 1 && start < pathData.length) {
                list.add(PathNode(pathData[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        fun Array<PathNode>.copyPathNodes(): Array<PathNode> {
            // Each element is a new PathNode built from the original, so the returned array holds
            // different node objects from the receiver.
            return Array(this.size) { i -> PathNode(this[i]) }
        }

        fun ByteArray.unmarshalParcelable(creator: Parcelable.Creator<*>?): ParcelData {
            Q_2.j(creator)
            // Parcel.obtain takes a parcel from the platform pool, and recycle below returns it
            // after the object is created.
            val parcel = Parcel.obtain()
            parcel.unmarshall(this, 0, this.size)
            // unmarshall leaves the data position at the end of the bytes, so it must be reset to
            // 0 for createFromParcel to read from the start.
            parcel.setDataPosition(0)
            val result = creator!!.createFromParcel(parcel) as ParcelData
            parcel.recycle()
            return result
        }
    }
}
