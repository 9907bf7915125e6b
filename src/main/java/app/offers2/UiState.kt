/*
 * Immutable snapshot gathering auth, banner, offer sections, brochure header, shopping list state
 * and several visibility flags; changes go through copy.
 */
package app.offers2

import app.banner.Banner
import app.login.LoginState as AuthState
import de.tellanex.core.data.productrecall.android.FirestoreProductRecall
import kotlinx.collections.immutable.ImmutableList

/**
 * Only showRaffleSheet and openNotificationSettings default to false, so every other field must be
 * given, with brochures holding a value such as NoBrochure or HasBrochures.
 */
data class UiState(
    val isLoading: Boolean,
    val authState: AuthState,
    val banner: Banner?,
    val offers: ImmutableList<OfferSection>,
    val navigation: NavigationEvent?,
    val brochures: Brochures,

    val offerAlertConfirmDialogVisible: Boolean,
    val offerAlertSheetVisible: Boolean,
    val requestInAppReview: Boolean,
    val shoppingListState: ShoppingListState,

    val productRecalls: ImmutableList<FirestoreProductRecall>,
    val showRaffleSheet: Boolean = false,
    val openNotificationSettings: Boolean = false,
)
