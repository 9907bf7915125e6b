/*
 * Implements four three-argument callbacks chosen by kind: 0 passes a ShoppingListMenuAction and
 * ShoppingListComposables.menuIcon to t0.j0_2.e, 1 lays out AuthScreen.content, 2 lays out the
 * content screen with its confirm dialog, status handling and actions, and any other kind renders
 * a loaded rewards item. The seven untyped fields hold different captures per kind. The two
 * secondary constructors fix kinds 1 and 2 and reorder their arguments into those fields, while
 * kind 0 and the rewards kind go through the primary constructor. Every cached callback follows
 * one pattern: a value from composer.M() is reused unless a key check with h or j returns true or
 * the value is w0.m_2.a, in which case a new object is built and passed to composer.i0.
 */
package app.home.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.actions.NullaryReference
import app.actions.StateAction
import app.auth.AuthScreen
import app.auth.AuthUiState
import app.auth.AuthViewModel
import app.callbacks.CapturedCallback
import app.content.ContentUiState
import app.content.ContentViewModel
import app.content.ErrorSnackbarEffect
import app.content.ui.ContentScreenParts
import app.coupon.RewardItemAction
import app.coupon.RewardsComposables
import app.coupon.RewardsItemLoaded
import app.coupon.RewardsItemState
import app.effects.CapturedAction
import app.launcher.ResultLauncher
import app.reflect.UnaryReference
import app.runners.PairAction
import kotlinx.coroutines.CoroutineScope
import t0.k1_2
import t0.v1_2
import w0.p_2

/**
 * invoke casts each field back to the type its kind expects, so a field filled with the wrong type
 * for its kind throws ClassCastException at that cast.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    private val subject: Any?,
    private val action: Any?,
    private val state: Any?,
    private val extra: Any?,
    private val scope: Any?,
    private val hostState: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 1: flagState goes into state, uiState into extra and sheetState into hostState, which
     * is why the kind 1 branch reads the AuthUiState from extra.
     */
    constructor(
        viewModel: AuthViewModel,
        onAction: Function0<Unit>,
        scope: CoroutineScope,
        sheetState: k1_2,
        uiState: MutableState<*>,
        flagState: MutableState<*>,
    ) : this(viewModel, onAction, flagState, uiState, scope, sheetState, 1)

    /**
     * Kind 2: dialogVisible is stored in state, uiState in action, the Context in extra and the
     * launcher in scope, and the kind 2 branch casts them back in that arrangement.
     */
    constructor(
        viewModel: ContentViewModel,
        dialogVisible: MutableState<*>,
        uiState: MutableState<*>,
        context: Context,
        launcher: ResultLauncher,
        snackbarHostState: v1_2,
    ) : this(viewModel, uiState, dialogVisible, context, launcher, snackbarHostState, 2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as p_2
                val changed = (p3 as Number).toInt()
                // Kind 0 derives no bit from p1 and checks p3 alone; for example, changed = 16
                // matches and defers to composer.C(), while 17 gives 17 and always builds the
                // content.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.R()
                } else {
                    // In this kind subject holds an oa.t_2, which is passed with
                    // HighlightTarget.Menu to D.e_2.Z; the other kinds store different types in
                    // subject.
                    val modifier = D.e_2.Z(subject as oa.t_2, I0.m_2.a, HighlightTarget.Menu, oa.u_2.a, null, 12)
                    composer.Y(1919979536)
                    val viewModel = action as ShoppingListViewModel
                    val coroutineScope = scope as CoroutineScope
                    // The click action captures all five of these values, so it is rebuilt when
                    // any one check returns true; h is used for the states and j for the view
                    // model and scope.
                    val keysChanged = composer.j(viewModel) or composer.h(state as MutableState<*>) or
                        composer.h(extra as MutableState<*>) or composer.j(coroutineScope) or
                        composer.h(hostState as k1_2)
                    var onClick = composer.M()
                    if (keysChanged || onClick === w0.m_2.a) {
                        onClick = ShoppingListMenuAction(viewModel, coroutineScope, state, extra, hostState, 0)
                        composer.i0(onClick)
                    }
                    composer.t(false)
                    t0.j0_2.e(
                        onClick as Function0<*>,
                        modifier,
                        false,
                        null,
                        null,
                        ShoppingListComposables.menuIcon,
                        composer,
                        196608,
                        28
                    )
                }
            }
            1 -> {
                val paddingValues = p1 as d0.V_2
                val composer = p2 as p_2
                var changed = (p3 as Number).toInt()
                // Same flag derivation as in ContentSlot: when bits 2 and 4 of p3 are clear, 4 or
                // 2 is added depending on composer.h(paddingValues).
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(paddingValues)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.l(I0.m_2.a, paddingValues)
                    // The value is read on each invocation, so AuthScreen.content always gets the
                    // current AuthUiState and not the one present when this object was built.
                    val uiState = (extra as State<*>).value as AuthUiState
                    val viewModel = subject as AuthViewModel
                    val empty = w0.m_2.a

                    composer.Y(1522404698)
                    // Each of the three view-model references below is keyed only on the view
                    // model, so a change reported by composer.j(viewModel) rebuilds each of them.
                    val resultChanged = composer.j(viewModel)
                    var onAuthRequestResult = composer.M()
                    if (resultChanged || onAuthRequestResult === empty) {
                        // Wraps viewModel.onAuthRequestResult, whose descriptor takes an androidx
                        // ActivityResult, as the one-argument function that AuthScreen.content
                        // expects.
                        onAuthRequestResult = UnaryReference(
                            1, viewModel, AuthViewModel::class.java, "onAuthRequestResult",
                            "onAuthRequestResult(Landroidx/activity/result/ActivityResult;)V", 0, 14
                        )
                        composer.i0(onAuthRequestResult)
                    }
                    composer.t(false)

                    composer.Y(1522406645)
                    val beforeSignInChanged = composer.j(viewModel)
                    var onBeforeSignIn = composer.M()
                    if (beforeSignInChanged || onBeforeSignIn === empty) {
                        onBeforeSignIn = NullaryReference(
                            0, viewModel, AuthViewModel::class.java, "onBeforeSignIn", "onBeforeSignIn()V", 0, 17
                        )
                        composer.i0(onBeforeSignIn)
                    }
                    composer.t(false)

                    composer.Y(1522410911)
                    val confirmChanged = composer.j(viewModel)
                    var onConfirmAuthErrorDialog = composer.M()
                    if (confirmChanged || onConfirmAuthErrorDialog === empty) {
                        onConfirmAuthErrorDialog = NullaryReference(
                            0, viewModel, AuthViewModel::class.java, "onConfirmAuthErrorDialog",
                            "onConfirmAuthErrorDialog()V", 0, 18
                        )
                        composer.i0(onConfirmAuthErrorDialog)
                    }
                    composer.t(false)

                    composer.Y(1522408452)
                    // With no key check, the StateAction over state is built only when the stored
                    // value is w0.m_2.a and is then reused on later calls.
                    var onFlagAction = composer.M()
                    if (onFlagAction === empty) {
                        onFlagAction = StateAction(state as MutableState<*>, 15)
                        composer.i0(onFlagAction)
                    }
                    composer.t(false)

                    composer.Y(1522415540)
                    val coroutineScope = scope as CoroutineScope
                    val sheetState = hostState as k1_2
                    // The sheet action captures the scope, the sheet state and the view model, so
                    // all three are checked.
                    val signInKeysChanged = composer.j(coroutineScope) or composer.h(sheetState) or
                        composer.j(viewModel)
                    var onSheetAction = composer.M()
                    if (signInKeysChanged || onSheetAction === empty) {
                        onSheetAction = CapturedAction(coroutineScope, viewModel, sheetState, 6)
                        composer.i0(onSheetAction)
                    }
                    composer.t(false)

                    // action is the onAction passed to the kind 1 constructor and is forwarded as
                    // it is, without caching.
                    AuthScreen.content(
                        uiState,
                        onAuthRequestResult as Function1<*, *>,
                        onBeforeSignIn as Function0<*>,
                        onFlagAction as Function0<*>,
                        onConfirmAuthErrorDialog as Function0<*>,
                        action as Function0<*>,
                        onSheetAction as Function0<*>,
                        modifier,
                        composer,
                        3072,
                        0
                    )
                }
            }
            2 -> {
                val paddingValues = p1 as d0.V_2
                val composer = p2 as p_2
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.h(paddingValues)) 4 else 2
                }
                if ((changed and 0x13) == 18 && composer.C()) {
                    composer.R()
                } else {
                    composer.Y(-2115785694)
                    val dialogVisible = state as MutableState<*>
                    val showDialog = dialogVisible.value as Boolean
                    val empty = w0.m_2.a
                    val viewModel = subject as ContentViewModel
                    // The dialog's two callbacks are built only while dialogVisible is true;
                    // PairAction gets both the view model and the visibility state, while the
                    // dismiss StateAction gets only the visibility state.
                    if (showDialog) {
                        composer.Y(-2115782932)
                        val confirmChanged = composer.j(viewModel) or composer.h(dialogVisible)
                        var onConfirm = composer.M()
                        if (confirmChanged || onConfirm === empty) {
                            onConfirm = PairAction(20, viewModel, dialogVisible)
                            composer.i0(onConfirm)
                        }
                        composer.t(false)
                        composer.Y(-2115777845)
                        val dismissChanged = composer.h(dialogVisible)
                        var onDismiss = composer.M()
                        if (dismissChanged || onDismiss === empty) {
                            onDismiss = StateAction(dialogVisible, 19)
                            composer.i0(onDismiss)
                        }
                        composer.t(false)
                        ContentScreenParts.confirmDialog(onConfirm as Function0<*>, onDismiss as Function0<*>, null, composer, 0)
                    }
                    // This composer.t(false) runs on both paths of showDialog and pairs with
                    // composer.Y(-2115785694) above; every Y in this method has its matching
                    // t(false).
                    composer.t(false)

                    val uiState = action as State<*>
                    // Status is compared by ordinal: 1 shows the loading indicator, 2 runs the
                    // error snackbar effect, and any other ordinal only calls Y and then t with
                    // nothing in between.
                    val ordinal = (uiState.value as ContentUiState).status.ordinal
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            composer.Y(-1163976840)
                            composer.t(false)
                        } else {
                            // Error status: show the message in the snackbar host
                            composer.Y(-1164387931)
                            val message = D.e_2.d0(2131755455, composer)
                            val status = (uiState.value as ContentUiState).status
                            composer.Y(-2115766588)
                            // status goes to w0.e_2.g separately, so the effect object is rebuilt
                            // only when the checks on message or view model return true, not when
                            // status changes.
                            val effectChanged = composer.h(message) or composer.j(viewModel)
                            var effect = composer.M()
                            if (effectChanged || effect === empty) {
                                // hostState holds the v1_2 that the kind 2 constructor took as
                                // snackbarHostState.
                                effect = ErrorSnackbarEffect(hostState as v1_2, message, viewModel, null)
                                composer.i0(effect)
                            }
                            composer.t(false)
                            w0.e_2.g(effect as Function2<*, *, *>, status, composer)
                            composer.t(false)
                        }
                    } else {
                        composer.Y(-2115773339)
                        ContentScreenParts.loadingIndicator(0, composer)
                        composer.t(false)
                    }

                    // Everything from here on runs after the dialog and status branches, so
                    // screenContent is called on every path that gets past the skip test.
                    val modifier = androidx.compose.foundation.layout.a_2.l(I0.m_2.a, paddingValues)
                    val isActive = (uiState.value as ContentUiState).isActive
                    composer.Y(-2115752561)
                    val context = extra as Context
                    val actionChanged = composer.h(uiState) or composer.j(context) or composer.j(viewModel)
                    var onAction = composer.M()
                    if (actionChanged || onAction === empty) {
                        // uiState is read as State above but cast to MutableState here; the kind 2
                        // constructor demands a MutableState, so the cast holds for objects built
                        // through it.
                        onAction = CapturedAction(context, viewModel, uiState as MutableState<*>, 11)
                        composer.i0(onAction)
                    }
                    composer.t(false)

                    composer.Y(-2115736230)
                    // For kind 2, scope holds the ResultLauncher, not a CoroutineScope.
                    val launcher = scope as ResultLauncher
                    val resultChanged = composer.h(launcher) or composer.j(viewModel)
                    var onResult = composer.M()
                    if (resultChanged || onResult === empty) {
                        onResult = CapturedCallback(16, launcher, viewModel)
                        composer.i0(onResult)
                    }
                    composer.t(false)

                    composer.Y(-2115725750)
                    val showChanged = composer.h(dialogVisible)
                    var onShowDialog = composer.M()
                    if (showChanged || onShowDialog === empty) {
                        // This StateAction over dialogVisible becomes screenContent's show-dialog
                        // callback, while the one built with 19 above is the dialog's dismiss
                        // callback.
                        onShowDialog = StateAction(dialogVisible, 20)
                        composer.i0(onShowDialog)
                    }
                    composer.t(false)

                    ContentScreenParts.screenContent(
                        onAction as Function0<*>,
                        isActive,
                        onResult as Function1<*, *>,
                        onShowDialog as Function0<*>,
                        modifier,
                        composer,
                        0
                    )
                }
            }
            else -> {
                val composer = p2 as p_2
                // Unlike the other kinds, this branch reads no flags from p3 and never calls
                // composer.R(); a state that is not RewardsItemLoaded makes no call at all.
                val item = subject as RewardsItemState
                val loaded = item as? RewardsItemLoaded
                if (loaded != null) {
                    composer.Y(1393696247)
                    val onSelect = action as Function1<*, *>
                    val keysChanged = composer.h(onSelect) or composer.j(loaded)
                    var onClick = composer.M()
                    if (keysChanged || onClick === w0.m_2.a) {
                        // RewardItemAction binds the loaded item to onSelect so itemContent gets a
                        // no-argument click, rebuilt when onSelect or the item reports a change.
                        onClick = RewardItemAction(onSelect, loaded, 1)
                        composer.i0(onClick)
                    }
                    composer.t(false)
                    RewardsComposables.itemContent(
                        loaded,
                        onClick as Function0<*>,
                        state as Function1<*, *>,
                        extra as Function0<*>,
                        scope as Function1<*, *>,
                        hostState as Function3<*, *, *, *>,
                        null,
                        composer,
                        0
                    )
                }
            }
        }
    }
}
