/*
 * Stores a composable that renders PaybackEntitlementDetailScreen for the given StateProduct,
 * passing null as its second argument.
 */
package benefit

import androidx.compose.runtime.Composable
import detail.PaybackEntitlementDetailScreen
import app.shopping.ui.StateProduct

val DetailContentLambda: @Composable (StateProduct) -> Unit = {
    PaybackEntitlementDetailScreen(it, null)
}
