/*
 * Packs many unrelated single-argument callbacks into one ValueCallback, where the kind fixed at
 * construction picks the branch that invoke runs. Every branch casts the argument to its own
 * expected type, so invoking a kind with any other type throws a ClassCastException. The branches
 * set navigation pop-up options, register JSON element descriptors, format a JSON object entry,
 * build enter and exit transitions, draw lines and wrap a camera position. Several branches only
 * check the argument's type and return Unit. Kinds 16 and 17 pass a kind 18 instance, which
 * returns its integer unchanged, to slideIn and slideOut.
 */
package app.ui2

import app.anim.AnimBuilders
import app.anim.EnterTransitions
import app.anim.ExitTransitions
import app.anim.TransitionScope
import app.anim.TransitionSpec
import app.animspec.AnimationSpecs
import app.canvas.CanvasItem
import app.color.Colors
import app.descriptors.DeferredDescriptor
import app.dimens.Dimens
import app.draw.DrawContext
import app.feed.FeedEvent
import app.geometry.Sizes
import app.list.GridSpan
import app.list.ItemScope
import app.maps.CameraPositionWrapper
import app.markers.Marker
import app.measure.Constants
import app.navigation.routes.BrochurePages
import app.navigation.routes2.MarketSearch
import app.navoptions.NavigateOptions
import app.point.Points
import app.popup.PopUpOptions
import app.result.ResultEvent
import app.semantics.Semantics
import app.semantics.SemanticsConfig
import app.serial.DescriptorLambda
import app.span.SpanSizes
import app.text.StringQuoting
import app.theme.AppColors
import app.transitions.TransitionPairs
import app.wrap.ValueCallback
import android.webkit.WebView
import com.google.android.gms.maps.model.CameraPosition
import kotlinx.serialization.json.JsonElement

class ActionLambda(private val kind: Int) : ValueCallback {

    override fun invoke(p1: Any?): Any? {
        // Loop counter, used only by the kind 25 branch.
        var i = 0
        return when (kind) {
            0 -> {
                // Kinds 0, 1, 6, 7, 8, 19 and 28 and the else branch only check the argument's
                // type and return Unit.
                p1 as DescriptorBuilder
                Unit
            }
            1 -> {
                p1 as CanvasItem
                Unit
            }
            2 -> {
                // Sets BrochurePages as the pop-up route with id -1. The final inclusive flag
                // comes from PopUpOptions, where it is set to true, and saveState is copied from
                // that same fresh PopUpOptions.
                val options = p1 as NavigateOptions
                options.popUpToRoute = BrochurePages::class
                options.popUpToId = -1
                options.inclusive = false
                val popUp = PopUpOptions()
                popUp.inclusive = true
                options.inclusive = popUp.inclusive
                options.saveState = popUp.saveState
                Unit
            }
            3 -> {
                // Adds the five JsonElement subtypes by name in a fixed order, each wrapped in a
                // DeferredDescriptor around a DescriptorLambda of kinds 5 through 9 in turn.
                val builder = p1 as DescriptorBuilder
                val primitive = DescriptorLambda(5)
                DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(primitive))
                val jsonNull = DescriptorLambda(6)
                DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(jsonNull))
                val literal = DescriptorLambda(7)
                DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(literal))
                val jsonObject = DescriptorLambda(8)
                DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(jsonObject))
                val jsonArray = DescriptorLambda(9)
                DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(jsonArray))
                Unit
            }
            4 -> {
                // Formats one JSON object entry as "key":value
                val entry = p1 as Map.Entry<*, *>
                // The key goes through StringQuoting.printQuoted and the value through its own
                // toString, so key a with value 1 yields "a":1.
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                StringQuoting.printQuoted(builder, key)
                builder.append(':').append(value).toString()
            }
            5 -> {
                // Returns 0.0F whatever float is passed in.
                p1 as Float
                val base = Dimens.base
                0.0F
            }
            6 -> {
                p1 as FeedEvent
                Unit
            }
            7 -> {
                p1 as String
                Unit
            }
            8 -> {
                p1 as WebView
                Unit
            }
            9 -> {
                val scope = p1 as TransitionScope
                val spec: TransitionSpec
                // The scope's target state must be a Boolean. When it is true, a scale-in is
                // paired with a fade-out, and the pair's zIndex is set to 1. When it is false, a
                // fade-in is paired with a scale-out, and zIndex is left as it is.
                if (scope.targetState() as Boolean) {
                    spec = TransitionPairs.combine(
                        AnimBuilders.scaleIn(AnimationSpecs.tween(150, 0, null, 6), 0.0F, 6),
                        AnimBuilders.fadeOut(AnimationSpecs.tween(1, 150, null, 4), 2)
                    )
                    spec.zIndex.set(1.0F)
                } else {
                    spec = TransitionPairs.combine(
                        AnimBuilders.fadeIn(AnimationSpecs.tween(1, 0, null, 6), 0.0F, 2),
                        AnimBuilders.scaleOut(AnimationSpecs.tween(150, 0, null, 6), 6)
                    )
                }
                spec
            }
            10 -> {
                p1 as ItemScope
                // Gives every item the same span, SpanSizes.span(3), whatever the item scope
                // holds.
                val span = SpanSizes.span(3)
                GridSpan(span)
            }
            11 -> {
                p1 as Int
                // Returns Constants.defaultValue for any integer.
                Constants.defaultValue
            }
            12 -> {
                p1 as TransitionScope
                // Kinds 12 and 13 return the same fade-in and fade-out pair with null specs; kinds
                // 14 and 20 return EnterTransitions.none, and kinds 15 and 21 return
                // ExitTransitions.none.
                TransitionPairs.combine(AnimBuilders.fadeIn(null, 0.0F, 3), AnimBuilders.fadeOut(null, 3))
            }
            13 -> {
                p1 as TransitionScope
                TransitionPairs.combine(AnimBuilders.fadeIn(null, 0.0F, 3), AnimBuilders.fadeOut(null, 3))
            }
            14 -> {
                p1 as TransitionScope
                EnterTransitions.none
            }
            15 -> {
                p1 as TransitionScope
                ExitTransitions.none
            }
            16 -> {
                p1 as TransitionScope
                // Kinds 16 and 17 pass a new kind 18 instance as the function argument to the
                // slide builders.
                AnimBuilders.slideIn(1, ActionLambda(18))
            }
            17 -> {
                p1 as TransitionScope
                AnimBuilders.slideOut(ActionLambda(18))
            }
            18 -> {
                val value = p1 as Int
                // Identity: returns the given integer unchanged.
                value
            }
            19 -> {
                p1 as ResultEvent
                Unit
            }
            20 -> {
                p1 as TransitionScope
                EnterTransitions.none
            }
            21 -> {
                p1 as TransitionScope
                ExitTransitions.none
            }
            22 -> {
                val scope = p1 as DrawContext
                // The start position is passed as 0L and the end as the full canvas width at y 0,
                // with the same trailing arguments as kind 25's lines.
                scope.drawLine(
                    Colors.fromArgb(4292796126L),
                    0L,
                    Points.offset(Sizes.width(scope.size()), 0.0F),
                    2.0F,
                    0,
                    1.0F,
                    null,
                    3
                )
                Unit
            }
            23 -> {
                val config = p1 as SemanticsConfig
                // Assigns role 0 to the semantics config and returns Unit.
                Semantics.setRole(config, 0)
                Unit
            }
            24 -> {
                val options = p1 as NavigateOptions
                // Same pop-up setup as kind 2, but with MarketSearch as the route.
                options.popUpToRoute = MarketSearch::class
                options.popUpToId = -1
                options.inclusive = false
                val popUp = PopUpOptions()
                popUp.inclusive = true
                options.inclusive = popUp.inclusive
                options.saveState = popUp.saveState
                Unit
            }
            25 -> {
                // Draws four vertical lines splitting the width into five parts
                val scope = p1 as DrawContext
                while (i < 4) {
                    // The color and width are read again on every pass.
                    val color = AppColors.gridLine
                    val width = Sizes.width(scope.size())
                    val parts: Float = 5f
                    // i is incremented before step is taken, so step runs from 1 to 4 and is never
                    // 0 or 5, leaving both edges undrawn. With a width of 500, lines fall at x
                    // 100, 200, 300 and 400, each from y 20 down to the height minus 20.
                    i++
                    val step = i.toFloat()
                    scope.drawLine(
                        color,
                        Points.offset(width / parts * step, 20.0F),
                        Points.offset(Sizes.width(scope.size()) / parts * step, Sizes.height(scope.size()) - 20.0F),
                        2.0F,
                        0,
                        1.0F,
                        null,
                        3
                    )
                }
                Unit
            }
            26 -> {
                val position = p1 as CameraPosition
                // Returns the camera position wrapped in a new CameraPositionWrapper.
                CameraPositionWrapper(position)
            }
            27 -> {
                p1 as Marker
                // Returns false for any marker.
                false
            }
            28 -> {
                p1 as Marker
                Unit
            }
            else -> {
                // Any kind above 28 falls through to here and is treated as a Marker no-op.
                p1 as Marker
                Unit
            }
        }
    }
}
