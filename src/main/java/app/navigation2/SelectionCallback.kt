package app.navigation2

import androidx.compose.runtime.MutableIntState
import app.navigation.routes2.Brochure
import app.navigation.routes2.RegionSelection

/** Opens the selected brochure of a region, or the region selection when no brochure is given. */
fun regionSelectionCallback(navController: AppNavController): (String, String?) -> Unit =
    { regionId, brochureId ->
        val controller = navController.controller
        if (brochureId != null) {
            // launchSingleTop keeps a second copy of the brochure from stacking when it is already
            // on top.
            controller.navigate(Brochure(regionId, brochureId)) { launchSingleTop = true }
        } else {
            // Without a brochure id the user is sent to pick a region instead.
            controller.navigate(RegionSelection())
        }
    }

/** Stores the index of the image that got selected. */
fun imageSelectionCallback(currentImageIndex: MutableIntState): (Int, String) -> Unit =
    { index, _ ->
        currentImageIndex.intValue = index
    }
