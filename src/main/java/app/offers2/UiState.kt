package app.offers2

import app.banner.Banner
import app.auth3.AuthState
import hi.b_2

/**
 * Single snapshot of the offers screen; each field drives one part of the layout, including the
 * dialog and sheet visibility.
 */
data class UiState(
    val isLoading: Boolean,
    val authState: AuthState,
    val banner: Banner?,
    val offers: b_2,
    val navigation: Navigation?,
    val brochures: Brochures,

    val offerAlertConfirmDialogVisible: Boolean,
    val offerAlertSheetVisible: Boolean,
    val requestInAppReview: Boolean,
    val shoppingListState: ShoppingListState,

    val productRecalls: b_2,
)
