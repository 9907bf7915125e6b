/*
 * Builds the Compose raffle sign-in screen and a small event-to-Bundle helper. RaffleScreen
 * collects the view model's UI state and registers an activity-result launcher for Google sign-in.
 * It also sets up a back handler and lifecycle forwarding, and navigates when the sign-in state
 * changes. It hands only plain values and callbacks to RaffleResultContent. That layout stacks
 * header images, headline, description and one sign-in control, with a loading overlay and an
 * error dialog drawn on top. EmbeddedView wraps the platform Google button in Compose.
 */
package app.raffle.ui2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.prize.Raffle
import app.raffle.signin.RaffleSignInViewModel
import app.raffle.signin.SignInState
import androidx.activity.compose.BackHandler
import app.prize.WonPrizeTemplate
import app.raffle.signin.checkSignInState
import app.ui.widgets.ProgressIndicator
import de.tellanex.app.R
import com.google.android.gms.common.SignInButton
import dialogs.ConfirmationDialog
import emoji.ui.EmojiChipHost
import events.TrackedEvent
import app.theme.AppDimens as Dimens
import theme.Fonts

/**
 * The raffle screen, wired to its view model.
 */
@Suppress("NewApi")
@Composable
fun RaffleScreen(raffle : Raffle,
                 onNavigateBack: () -> Unit,
                 onNavigateToExit: () -> Unit,
                 onNavigateToSlotMachine: (raffleData : WonPrizeTemplate?) -> Unit,
                 modifier: Modifier = Modifier,
                 viewModel : RaffleSignInViewModel)
{
    // collectAsState recomposes on every new state, and lambdas created below capture the uiState
    // of the composition that built them.
    val uiState      by viewModel.uiState.collectAsState()
    val context       = LocalContext.current

    val coroutineScope = rememberCoroutineScope()

    // Each activity result goes back to the view model together with the current UI state. The
    // same launcher is also passed to both sign-in click handlers, so either path can start the
    // sign-in activity.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onGoogleSignInResult(result, uiState)
    }

    // Keying remember on onNavigateBack and viewModel keeps one lambda across recompositions until
    // either changes. Back presses ask the view model for an exit confirmation and do not navigate
    // directly.
    BackHandler(onBack = remember(onNavigateBack, viewModel) {
        {
            viewModel.ShowExitConfirmation(onNavigateBack = onNavigateBack)
        }
    })

    // Every lifecycle event is forwarded with the current context and raffle, so the view model
    // can react to the screen being started or stopped.
    LifeCycle.ScreenLifecycle(null) { event ->
        viewModel.onLifecycleEvent(event, context, raffle)
    }


    // The effect is keyed only on signInState, so it restarts when the sign-in state changes but
    // not when other uiState fields change. Each run wraps a fresh copy of uiState. A completed
    // sign-in forwards its prize to the slot-machine navigation, and the Google sign-in callback
    // is wired to exit navigation.
    LaunchedEffect(uiState.signInState) {
        checkSignInState(viewModel = viewModel, raffleState = mutableStateOf(uiState), onGoogleSignIn = onNavigateToExit, onSignInResult = { onNavigateToSlotMachine(it.prize) })
    }

    // onPennySignInClick is not remembered, so it is rebuilt each recomposition and always carries
    // the latest uiState.
    RaffleResultContent(
        raffle = raffle,
        usePennyLogin = uiState.usePennyLogin,
        signInState = uiState.signInState,
        onGoogleSignInClick = remember(coroutineScope, viewModel, launcher) { { viewModel.onGoogleSignInClick(coroutineScope = coroutineScope, launcher = launcher)} },
        onPennySignInClick = { viewModel.onPennySignInClick(uiState, launcher) },
        onErrorDialogConfirm = viewModel::onErrorDialogConfirm,
        modifier = modifier.fillMaxSize()
    )
}

@Suppress("NewApi")
@Composable
fun RaffleResultContent(
    raffle : Raffle,
    usePennyLogin: Boolean,
    signInState: SignInState,
    onGoogleSignInClick: () -> Unit,
    onPennySignInClick: () -> Unit,
    onErrorDialogConfirm: () -> Unit,
    modifier: Modifier
) {
    // The configuration is read here so the tall stage image is composed only in portrait
    // orientation.
    val configuration = LocalConfiguration.current
    // Box draws its children in declaration order, so the loading overlay and error dialog below
    // appear over the column.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .applyPadding(raffle.style.backgroundColors),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        )

        {

            // weight(1f) gives this image area the column height left over after the unweighted
            // text column is measured.
            Box(modifier = Modifier.weight(1f),contentAlignment = Alignment.TopStart)
            {
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The aspect ratio makes height 1.2 times width, so a 360dp-wide screen gets a
                    // 432dp-tall stage image.
                    ImageScreens.RemoteImage(
                        url = raffle.loginTemplate.stage.derivedPath(),
                        alignment = Alignment.TopCenter,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.8333333f),
                    )
                }

                // The top strip is composed only when stageTop is non-null. At 360dp width, the
                // ratio 6.465517 gives a height of about 55.7dp.
                raffle.loginTemplate.stageTop?.let {
                    ImageScreens.RemoteImage(
                        url = it.derivedPath(),
                        alignment = Alignment.TopCenter,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(6.465517f),
                    )
                }

                // The logo is declared after the stage images, so it draws over them, pinned to
                // the bottom centre of the weighted box at a fixed 220×140dp.
                ImageScreens.RemoteImage(
                        url = raffle.loginTemplate.logo.derivedPath(),
                        alignment = Alignment.TopCenter,
                        modifier = Modifier
                            .size(220.dp, 140.dp)
                            .align(Alignment.BottomCenter),
                    )

                }

            // offset moves only where the column is drawn, not its measured space, so the text
            // overlaps the image area by 32dp and leaves 32dp of its own slot empty below.
            Column(
                modifier = Modifier
                    .offset(y = (-32).dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            )
            {
                // If the style's font colour cannot be parsed, Color.Unspecified lets the text
                // fall back to its default colour. The description text does the same.
                Text(
                    modifier = Modifier.padding(start = Dimens.contentPadding, top = 44.dp, end = Dimens.contentPadding),
                    text=  raffle.loginTemplate.headline,
                    textAlign = TextAlign.Center,
                    color =  ColorHelpers.Parser(raffle.style.fontColor) ?: Color.Unspecified,
                    fontSize = 30.0F.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.display)

                Text(
                    modifier = Modifier.padding(start = Dimens.contentPadding, top = 12.dp, end = Dimens.contentPadding),
                    text=  raffle.loginTemplate.description,
                    textAlign = TextAlign.Center,
                    color =  ColorHelpers.Parser(raffle.style.fontColor) ?: Color.Unspecified,
                    style = MaterialTheme.typography.bodyLarge)

                // Only one sign-in control is composed: the template button when usePennyLogin is
                // true, otherwise the Google button.
                if (usePennyLogin) {
                    EmojiChipHost.TemplateButton(raffle.loginTemplate.button, onPennySignInClick, modifier =Modifier.padding(top = Dimens.contentPadding, bottom = Dimens.contentPadding))
                } else {
                    EmbeddedView(modifier = Modifier.padding(top = Dimens.contentPadding, bottom = Dimens.contentPadding), onClick = onGoogleSignInClick)
                }
            }
        }

        // Loading indicator
        if (signInState == SignInState.Loading) {
            // The full-size 70% black layer dims the whole screen while sign-in is loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                ProgressIndicator(size = 80.dp)
            }
        }

        if (signInState == SignInState.Error) {
                // Dismissing and confirming both call onErrorDialogConfirm. The dialog stays on
                // screen for as long as signInState remains Error.
                ConfirmationDialog(
                            title = stringResource(id = R.string.dialog_title_error),
                            message= stringResource(id = R.string.RaffleAuthenticationError),
                            confirmButtonText = stringResource(android.R.string.ok),
                            onDismiss = onErrorDialogConfirm,
                            onConfirm = onErrorDialogConfirm
                        )
        }
    }
}

/**
 * Hosts the sign-in button view, forwarding its clicks to [onClick].
 */
@Composable
fun EmbeddedView(modifier : Modifier, onClick : () -> Unit)
{
    // The factory builds a platform SignInButton whose click listener calls the onClick captured
    // when this lambda was remembered.
    val callback = remember(onClick) {{ context : Context ->
        SignInButton(context).apply { setOnClickListener { onClick() } }
    }
    }
    AndroidView(
        factory = callback,
        modifier = modifier
    )
}

/**
 * Converts the events into Bundles holding their type and timestamp.
 */
fun ArrayList<TrackedEvent>.toEventBundles(): ArrayList<Bundle> {
    // The result holds one Bundle per event, in the same order, under the keys event_type (Int)
    // and event_timestamp (Long). An empty input list gives an empty result.
    val eventList = ArrayList<Bundle>()
    forEach {
        val bundle = Bundle()
        bundle.putInt("event_type", it.type)
        bundle.putLong("event_timestamp", it.timestamp)
        eventList.add(bundle)
    }
    return eventList
}
