/*
 * This destination reads its typed route from the back-stack entry and gives the category screen
 * the route's focused category. A chosen category's uuid is written into a MutableState shared
 * with the main screen before navigating up, so the offers tab finds the new value once it is back
 * on top.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.navigation.routes2.Categories
import app.ui6.CategoryScreen
import app.ui6.CategoryViewModel

/** Categories destination: picking a category focuses it on the offers tab and goes back. */
@Composable
fun CategoriesScreen(
    navController: NavHostController,
    offerFocusCategoryUuid: MutableState<String?>,
    viewModel: CategoryViewModel = hiltViewModel(),
) {
    val route = (LocalViewModelStoreOwner.current as NavBackStackEntry).toRoute<Categories>()
    CategoryScreen(
        selectedUuid = route.focusCategoryUuid ?: "",
        onCloseClick = { navController.navigateUp() },
        onCategoryClick = { category ->
            offerFocusCategoryUuid.value = category.uuid
            navController.navigateUp()
        },
        viewModel = viewModel,
    )
}
