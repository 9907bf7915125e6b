/*
 * Measures header slots before composing a content slot that receives their height, through
 * CouponLayout or CouponScaffold depending on which constructor built the object. Each slot is
 * measured with the incoming constraints and only its first measurable is used, so a slot that
 * emits nothing makes get(0) throw. The layout takes the content's size and places it at the
 * origin.
 */
package app.loyalty2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class SubcomposeLayoutContent : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    /**
     * Set to 0 or 1 by the constructor and never changed; invoke uses it to pick the branch and
     * the matching casts.
     */
    private val kind: Int
    private val firstContent: Function2<Composer, Int, Any?>
    private val secondContent: Function2<Composer, Int, Any?>?
    private val content: Function<*>

    constructor(
        firstContent: ComposableLambda,
        secondContent: Function2<Composer, Int, Any?>?,
        content: ComposableLambda,
    ) {
        this.kind = 0
        this.firstContent = firstContent
        this.secondContent = secondContent
        this.content = content
    }

    /**
     * Takes content before secondContent, the reverse of the other constructor's order;
     * secondContent is required here, which the kind 1 branch relies on when it casts it.
     */
    constructor(
        firstContent: ComposableLambda,
        content: ComposableLambda,
        secondContent: ComposableLambda,
    ) {
        this.kind = 1
        this.firstContent = firstContent
        this.secondContent = secondContent
        this.content = content
    }

    override fun invoke(measure: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        when (kind) {
            0 -> {
                val children = firstContent

                val content = content as Function3<*, *, *, *>

                val end = secondContent

                // Distinct slot keys keep the first, second and content subcompositions apart.
                val start = measure.subcompose("first", children).get(0).measure(constraints)

                val end1 = end?.let {
                    measure.subcompose("second", it).get(0).measure(constraints)
                }

                // With a first height of 40 and a second of 56 the segment is 56; without a second
                // slot it is the first slot's height alone.
                val segment = Math.max(start.height, end1?.height ?: 0)

                // The content is composed only after the headers are measured, because
                // CouponLayout is passed the segment height.
                val byOffset = measure.subcompose(
                    "content",
                    composableLambdaInstance(1389192571, true) { composer: Composer, _: Int ->
                        CouponLayout(
                            usedSegmentHeight = segment,
                            measureScope = measure,
                            content = content,
                            composer = composer
                        )
                    }
                ).get(0).measure(constraints)

                return measure.layout(
                    byOffset.width,
                    byOffset.height,
                    emptyMap()
                ) {
                    byOffset.place(0, 0)
                }
            }
            else -> {
                val children = firstContent as ComposableLambda

                val end = secondContent as ComposableLambda

                val content = content as Function4<*, *, *, *, *>

                // Only the upper slot's height is kept; CouponScaffold receives the upper and
                // lower lambdas themselves along with that height.
                val start = measure.subcompose("upper", children).get(0).measure(constraints).height

                val byOffset = measure.subcompose(
                    "content",
                    composableLambdaInstance(135278488, true) { composer: Composer, _: Int ->
                        CouponScaffold(
                            upperHeight = start,
                            upperContent = children,
                            lowerContent = end,
                            content = content,
                            composer = composer
                        )
                    }
                ).get(0).measure(constraints)

                return measure.layout(
                    byOffset.width,
                    byOffset.height,
                    emptyMap()
                ) {
                    byOffset.place(0, 0)
                }
            }
        }
    }
}
