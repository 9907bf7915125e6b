/*
 * A composable lambda rendering each StateProduct as a ProductCard, with null second.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.product.ProductCard
import app.shopping.ui.StateProduct

val ItemContent: @Composable (StateProduct) -> Unit = { ProductCard(it, null) }
