/*
 * Reads a Compose State as a lambda whose result depends on kind. Kind 0 gives a UiState's page
 * count, kind 1 a back-stack entry's destination, and any other kind a prefixed key.
 */
package app.itemsheet

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

class ProductStateSupplier(
    private val uiState: State<*>,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (uiState.value as UiState).pages.size
        1 -> (uiState.value as NavBackStackEntry?)?.destination
        else -> PRODUCT_DETAIL_PRIZE_HEAD_ + (uiState.value as String?)
    }

    companion object {
        /**
         * A null string still yields a key, with the text null appended to this prefix.
         */
        private const val PRODUCT_DETAIL_PRIZE_HEAD_ = "PRODUCT_DETAIL_PRIZE_HEAD_"
    }
}
