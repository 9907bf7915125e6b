/*
 * Starts the raffle flow for a raffleId passed in the intent and runs the flow as a Compose
 * navigation graph. The screens share the loaded raffle and the won prize through one RaffleState
 * taken from the activity, while each destination gets its own Hilt view model. Navigation pops
 * earlier steps, so back never returns to a step already passed, and every end point calls finish.
 */
package de.tellanex.feature.raffle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.di.FeatureFlagsProvider
import app.raffle2.ActivityInitializer
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.raffle.ui2.RaffleScreen
import app.raffle6.LoadingState
import app.raffle6.LoseState
import app.raffle6.RaffleState
import app.raffle6.SignInState
import app.raffle6.SlotMachineState
import app.raffle6.WelcomeState
import app.raffle6.WinState
import dagger.hilt.internal.GeneratedComponentManager
import de.tellanex.app.R
import session.RunConfigScope
import theme.AppTheme

/** The raffle game, started by the root graph's activity destination for a Raffle route. */
class RaffleActivity : ComponentActivity(), GeneratedComponentManager<FeatureFlagsProvider> {

    lateinit var runConfigScope: RunConfigScope

    var injected = false

    init {
        // Added in init, so the listener is in place when the activity dispatches context
        // availability during onCreate.
        addOnContextAvailableListener(ActivityInitializer(this, 2))
    }

    /**
     * Built on first request and kept for the activity's whole life.
     */
    private val activityComponent by lazy { ActivityComponentManager(this).generatedComponent() as FeatureFlagsProvider }

    override fun generatedComponent() = activityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate for the window to use it.
        setTheme(R.style.Theme_Penny)
        super.onCreate(savedInstanceState)
        // Without a raffleId the activity finishes and sets no content; finish returns Unit, so it
        // can serve as the return value.
        val raffleId = intent.getStringExtra("raffleId") ?: return finish()
        setContent { AppTheme { RaffleNavHost(raffleId, ::finish) } }
    }
}

/**
 * The game's routes: Loading → Welcome → SignIn → SlotMachine → Win or Lose. The raffle and the
 * prize won are kept for all of them in the activity's [RaffleState].
 */
@Composable
private fun RaffleNavHost(raffleId: String, onClose: () -> Unit) {
    val navController = rememberNavController()
    // Called outside the destinations, so it is scoped to the activity, shared by all routes and
    // kept across configuration changes.
    val holder: RaffleState = viewModel()
    NavHost(navController, startDestination = LoadingState.INSTANCE) {
        composable<LoadingState> {
            // The raffle is stored before navigating, so Welcome can read it. Popping Loading
            // inclusively means back from Welcome does not lead to loading again.
            RaffleLoadingScreen(raffleId, { raffle ->
                holder.state = raffle
                navController.navigate(WelcomeState.INSTANCE) { popUpTo<LoadingState> { inclusive = true } }
            }, hiltViewModel())
        }
        // Welcome stays on the back stack, so the sign-in screen's back action (popBackStack)
        // returns to it.
        composable<WelcomeState> { RaffleWelcomeScreen(holder.state) { navController.navigate(SignInState.INSTANCE) } }
        composable<SignInState> {
            // The prize is stored before navigating; popping up to Welcome inclusively removes
            // both Welcome and sign-in, leaving only the slot machine.
            RaffleScreen(holder.state, { navController.popBackStack() }, onClose, { prize ->
                holder.events = prize
                navController.navigate(SlotMachineState.INSTANCE) { popUpTo<WelcomeState> { inclusive = true } }
            }, viewModel = hiltViewModel())
        }
        composable<SlotMachineState> {
            // The win callback comes first, then the lose callback; each replaces the slot
            // machine, so back cannot return to it.
            SlotMachineScreen(holder.state, holder.events, {
                navController.navigate(WinState.INSTANCE) { popUpTo<SlotMachineState> { inclusive = true } }
            }, {
                navController.navigate(LoseState.INSTANCE) { popUpTo<SlotMachineState> { inclusive = true } }
            }, hiltViewModel())
        }
        // Only the win screen reads the prize; both end screens close the activity.
        composable<WinState> { RaffleWinScreen(holder.state, holder.events, onClose) }
        composable<LoseState> { RaffleLoseScreen(holder.state, onClose) }
    }
}
