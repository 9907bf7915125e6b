/*
 * Bundles several unrelated callbacks into one two-argument function, with kind choosing the
 * branch. Each branch casts the captured first and second values and the arguments p1 and p2 to
 * the types it needs, so a kind paired with the wrong values fails with ClassCastException. Kind 0
 * is a subcompose measure step that sizes content from another view's width. Kinds 1 to 3 pass a
 * map location, a category choice and a coupon on to their view models, and any other kind builds
 * Credentials.
 */
package app.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import app.coupon.RewardsViewModel
import app.loyalty2.LoyaltyViewModel
import app.web.Credentials

class ActionLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val viewToMeasure = first as @Composable () -> Unit
                val content = second as ComposableContent
                val subcompose = (p1 as androidx.compose.ui.layout.SubcomposeMeasureScope)
                val constraints = p2 as Constraints
                // Each slot id keeps its own composition. viewToMeasure must emit at least one
                // layout, since only index 0 is read.
                val viewMeasurables = subcompose.subcompose("viewToMeasure", viewToMeasure)
                // Empty Constraints() leave the width unbounded, so contentSize is the view's own
                // width: a 120 px view gives 120 even inside a 100 px parent.
                val contentSize = viewMeasurables[0].measure(Constraints()).width
                val contentMeasurables = subcompose.subcompose(
                    "content",
                    ComposableContentLambda(content, contentSize),
                )
                // The content is measured under the parent's constraints, and the layout then
                // takes exactly the content's size.
                val contentPlaceable = contentMeasurables[0].measure(constraints)
                return subcompose.layout(
                    contentPlaceable.width,
                    contentPlaceable.height,
                    emptyMap(),
                    LayoutPlaceableLambda(contentPlaceable, 0),
                )
            }
            1 -> {
                val latitude = p1 as Double
                val longitude = p2 as Double
                val context = second as android.content.Context
                val loyaltyViewModel = first as LoyaltyViewModel
                // Tracking happens only when the market state is a SelectedMarket with a non-null
                // market. openMaps below is called in either case.
                val tab = (loyaltyViewModel.state.value.market as? SelectedMarket)?.market
                if (tab != null) {
                    loyaltyViewModel.analytics.trackNavigateToMarket(tab.id)
                }
                openMaps(context, latitude, longitude)
                return Unit
            }
            2 -> {
                val sectionTitle = p1 as String
                val categoryUuid = p2 as String
                val onCategoryClick = second as (String) -> Unit
                val categoriesViewModel = first as CategoriesViewModel
                categoriesViewModel.onCategorySelected(sectionTitle, categoryUuid)
                onCategoryClick(categoryUuid)
                return Unit
            }
            3 -> {
                val couponUuid = p1 as String
                val animatedOffset = p2 as Pair<*, *>?
                val animationState = first as ShoppingListItemAnimationState
                // A null offset skips the animation, but the coupon is still looked up and
                // resolved.
                if (animatedOffset != null) {
                    animationState.animate(animatedOffset)
                }
                val rewardsViewModel = second as RewardsViewModel
                val coupon = rewardsViewModel.findCoupon(couponUuid)
                if (coupon != null) {
                    rewardsViewModel.resolveCoupon(coupon)
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 to 3 ends here, and p1 and p2 are ignored.
                return Credentials(first as String, second as String)
            }
        }
    }
}
