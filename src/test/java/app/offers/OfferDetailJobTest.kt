package app.offers

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import app.navigation.routes2.OfferDetail
import app.offers.data.OfferRepository
import app.screens.OfferDetailScreen
import app.shopping.ui.ShoppingViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 3 and 2, through the OfferDetail destination and its deep link (the shell has no root
 * destinations for offers yet): the card shows the offer from the stand-in data, and "Add to shopping
 * list" writes it into the user's active list.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@RunWith(RobolectricTestRunner::class)
class OfferDetailJobTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun deepLinkShowsTheOfferAndAddsItToTheActiveList() {
        val firestore = FirebaseFirestore.getInstance()
        val auth = FirebaseAuth.getInstance()
        // The active list of the signed-in user, from the stand-in data.
        val list = runBlocking { firestore.collection("users").document(auth.uid!!).get().await() }.getDocumentReference("shoppinglist")!!
        val added = list.collection("shopping_list_items").document("offer-milk")

        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            SharedTransitionLayout {
                val nav = rememberNavController()
                NavHost(nav, startDestination = "home") {
                    composable("home") {
                        TextButton(onClick = { nav.navigate(Uri.parse("storeapp://app.example/offers/id/offer-milk")) }) { Text("open link") }
                    }
                    composable<OfferDetail>(deepLinks = listOf(navDeepLink<OfferDetail>(basePath = "storeapp://app.example/offers/id"))) {
                        val viewModel = viewModel { ShoppingViewModel(createSavedStateHandle(), OfferRepository(firestore), firestore, auth) }
                        OfferDetailScreen(nav, this@SharedTransitionLayout, this, viewModel)
                    }
                }
            }
        }
        compose.onNodeWithText("open link").performClick()
        compose.onNodeWithText("Vollmilch").assertExists()
        compose.onNodeWithText("0.99").assertExists()
        compose.onNodeWithText("Auf die Einkaufsliste").performScrollTo().performClick()
        compose.waitForIdle()

        val item = runBlocking { added.get().await() }
        assertEquals("Vollmilch", item.getString("title"))
        runBlocking { added.delete().await() }
        compose.onNodeWithText("Schließen").performClick()
        compose.onNodeWithText("open link").assertExists()
    }
}
