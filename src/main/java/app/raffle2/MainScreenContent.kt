/*
 * Builds the content lambda that takes padding values and renders BenefitsScreen. It forwards the
 * navigation controllers, reveal states and header and selection states as given, renaming
 * showCancelIcon to isActiveState and searchQuery to onSearch.
 */
package app.raffle2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.SafeNavController
import app.reveal.RevealableState
import app.reveal.SelectionState2

/**
 * This function is not itself composable; it returns a composable lambda for a host to call with
 * its inner padding. settings is read inside that lambda, so each run uses the latest value. The
 * cast to MainUiState throws if settings holds any other type.
 */
fun mainScreenContent(
    navigateAsOrNotFoundState: SafeNavController,
    bottomNavRevealedToast: SelectionState2,
    snackbarHostState: RevealableState,
    refreshLatestDiscountedProducts: MutableState<HeaderState>,
    settings: MutableState<*>,
    applicationInfo: SafeNavController,
    selectedSettingsSectionIconIndex: State<*>,
    selectedSectionIconIndex: State<*>,
    selectedTabIconIndex: State<*>,
    showCancelIcon: State<*>,
    value: State<*>,
    screenState: State<*>,
    refreshOffers: MutableState<HeaderState>,
    searchQuery: (NavigationItem) -> Unit,
): @Composable (PaddingValues) -> Unit = { paddingValue: PaddingValues ->
    val loyaltyFlag = (settings.value as MainUiState).loyaltyFlag
    BenefitsScreen(
        paddingValue = paddingValue,
        navigateAsOrNotFoundState = navigateAsOrNotFoundState,
        bottomNavRevealedToast = bottomNavRevealedToast,
        snackbarHostState = snackbarHostState,
        refreshLatestDiscountedProducts = refreshLatestDiscountedProducts,
        applicationInfo = applicationInfo,
        selectedSectionIconIndex = selectedSectionIconIndex,
        selectedTabIconIndex = selectedTabIconIndex,
        isActiveState = showCancelIcon,
        selectedSettingsSectionIconIndex = selectedSettingsSectionIconIndex,
        value = value,
        screenState = screenState,
        refreshOffers = refreshOffers,
        loyaltyFlag = loyaltyFlag,
        onSearch = searchQuery,
    )
}
