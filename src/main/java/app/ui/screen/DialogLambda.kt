/*
 * Captures the arguments of one of two composables, a confirm dialog or the sign-in main content,
 * and replays them when invoked with a Composer. Each constructor stores its arguments in the same
 * untyped slots and sets kind. invoke casts each slot back to the type that constructor put there,
 * so a constructor's slot mapping and the matching branch of invoke must change together. invoke
 * takes the Composer as its first argument and ignores the second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screen

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.auth4.AuthUiState
import app.auth4.SignInScreens
import app.screens.RaffleNavigation
import app.ui.lambda2.CouponReward

class DialogLambda : (Any?, Any?) -> Any? {

    // Kind: 0 = confirm dialog, 1 = auth dialog
    private var kind = 0

    // For confirm dialog: title, confirmText, dismissText, buttonStyle, scaleX, scaleY
    // For auth dialog: state, context, onBeforeSignIn, onConfirmAuthErrorDialog, onPaybackToggled, onAuthRequestResult
    private var state: Any? = null
    private var text: Any? = null
    private var secondaryText: Any? = null
    private var errorText: Any? = null
    private var onToggle: Any? = null
    private var onResult: Any? = null

    // onConfirm / onEmployeeCardToggled and onDismiss / onCloseClick
    private var onConfirm: ((Any?) -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null

    // For confirm dialog: coupon; for auth dialog: generateAztecBitmap
    private var generator: Any? = null
    private var modifier: Modifier? = null
    /**
     * These are flags supplied by the caller; invoke passes them on through updateChangedFlags
     * with the lowest bit set, while defaultFlags goes through unchanged.
     */
    private var changedFlags: Int = 0
    private var defaultFlags: Int = 0

    /**
     * Builds the kind 0 variant; title, confirmText and dismissText must be non-null Strings,
     * because invoke casts them with as String.
     */
    constructor(
        title: String,
        confirmText: String,
        dismissText: String,
        onConfirm: (Any?) -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier?,
        coupon: CouponReward?,
        buttonStyle: String?,
        scaleX: String?,
        scaleY: String?,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 0
        this.state = title
        this.text = confirmText
        this.secondaryText = dismissText
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        this.modifier = modifier
        this.generator = coupon
        this.errorText = buttonStyle
        this.onToggle = scaleX
        this.onResult = scaleY
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Builds the kind 1 variant; the two plain callbacks onBeforeSignIn and
     * onConfirmAuthErrorDialog sit in secondaryText and errorText, which invoke casts back to ()
     * -> Unit.
     */
    constructor(
        state: AuthUiState,
        context: Context,
        onCloseClick: () -> Unit,
        onBeforeSignIn: () -> Unit,
        onConfirmAuthErrorDialog: () -> Unit,
        onEmployeeCardToggled: (Any?) -> Unit,
        onPaybackToggled: (Any?) -> Unit,
        onAuthRequestResult: (Any?) -> Unit,
        generateAztecBitmap: (Any?, Any?, Any?) -> Any?,
        modifier: Modifier?,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.kind = 1
        this.state = state
        this.text = context
        this.onDismiss = onCloseClick
        this.secondaryText = onBeforeSignIn
        this.errorText = onConfirmAuthErrorDialog
        this.onConfirm = onEmployeeCardToggled
        this.onToggle = onPaybackToggled
        this.onResult = onAuthRequestResult
        this.generator = generateAztecBitmap
        this.modifier = modifier
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind other than 0 takes the sign-in branch, so only the constructors decide which
        // body runs. A slot holding the wrong type fails with ClassCastException at its cast.
        when (kind) {
            0 -> RaffleNavigation.confirmDialog(
                state as String,
                text as String,
                secondaryText as String,
                onConfirm!!,
                onDismiss!!,
                modifier,
                generator as CouponReward?,
                errorText as String?,
                onToggle as String?,
                onResult as String?,
                p1 as Composer,
                updateChangedFlags(changedFlags or 0x1),
                defaultFlags
            )
            else -> SignInScreens.showMainContent(
                state as AuthUiState,
                text as Context,
                onDismiss!!,
                secondaryText as () -> Unit,
                errorText as () -> Unit,
                onConfirm!!,
                onToggle as (Any?) -> Unit,
                onResult as (Any?) -> Unit,
                generator as (Any?, Any?, Any?) -> Any?,
                modifier,
                p1 as Composer,
                updateChangedFlags(changedFlags or 0x1),
                defaultFlags
            )
        }
        // Both composables are called only for their effect, so Unit is returned as the Any?
        // result.
        return Unit
    }
}
