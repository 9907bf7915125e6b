/*
 * Supplies the More tab's home content with the sign-in state and the user's market, and turns its
 * link callbacks into navigator calls. The current Firebase user is read on each composition. A
 * produceState keyed on the uid listens to the user's Firestore document and resolves its market
 * reference into an id and title pair. The logged-in flag combines a non-anonymous Firebase user
 * with the login view model's state.
 */
package app.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import app.event.StateEvent
import app.navigation.routes2.MarketDetail
import app.navigation.routes2.MarketSearch
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.snapshots
import homescreen.HomeScreen
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import login.LoginViewModel
import login.rememberLogin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.tasks.await
import navigation.AppNavigator

/** The More tab's destination: [HomeScreen] with the user's sign-in state and market, its links going to the root graph. */
@Composable
fun MoreScreen(navigator: AppNavigator, contentPadding: PaddingValues, scrollToTopEvent: State<StateEvent<Unit>>) {
    // Read directly, not observed; a sign-in change only shows on a later recomposition, such as
    // one caused by loginState.
    val user = FirebaseAuth.getInstance().currentUser
    // The user's market: the reference on the user document, read with each change.
    val market by produceState<Pair<String, String>?>(null, user?.uid) {
        // With no user the market stays null, so no market name is shown and a market tap does
        // nothing.
        val uid = user?.uid ?: return@produceState
        val firestore = FirebaseFirestore.getInstance()
        // collectLatest cancels a pending market read when a newer snapshot arrives, so an older
        // lookup cannot overwrite a newer one. A missing field or market document gives null, and
        // a missing title falls back to the id: a document "m1" without a title gives ("m1",
        // "m1").
        firestore.collection("users").document(uid).snapshots().collectLatest { doc ->
            value = doc.getDocumentReference("market")?.get()?.await()
                ?.takeIf { it.exists() }?.let { it.id to (it.getString("title") ?: it.id) }
        }
    }
    val login: LoginViewModel = hiltViewModel()
    val loginState by login.mutableUiState.collectAsState()
    // && binds tighter than ||: the user counts as logged in when signed in and not anonymous, or
    // when loginState says so.
    HomeScreen(
        contentPadding = contentPadding,
        scrollToTopEvent = scrollToTopEvent,
        isLoggedIn = user != null && !user.isAnonymous || loginState.isLoggedIn,
        marketName = market?.second,
        onLogin = rememberLogin(login),
        onMarketSearch = { navigator.navigate(MarketSearch()) },
        onMarketClick = { market?.let { navigator.navigate(MarketDetail(it.first)) } },
        onDevSettings = { navigator.navigate(app.navigation.routes2.DevSettingsRoute.INSTANCE) },
        onInformation = { navigator.navigate(app.navigation.routes2.InformationRoute.INSTANCE) },
        onSettings = { navigator.navigate(app.navigation.routes2.SettingsRoute.INSTANCE) },
        onAccount = { navigator.navigate(app.navigation.routes2.AccountRoute.INSTANCE) },
    )
}
