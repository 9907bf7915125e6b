/*
 * Passes every argument, unchanged and by name, to AuthErrorDialog. That composable alone decides
 * what is drawn for signed-in, not-signed-in and error states.
 */
package auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth3.AuthUiState
import app.prize3.AuthErrorDialog

/**
 * Composable function to display the authentication screen.
 */
@Composable
internal fun AuthScreen(
    authUiState: AuthUiState,
    notSignedInContent: @Composable (() -> Unit, Boolean) -> Unit,
    onConfirmErrorDialog: () -> Unit,
    onAuthRequestResult: (String?) -> Unit,
    modifier: Modifier = Modifier,
    alignment: I0.c_2,
    shape: P0.t_2,
    onDismiss: () -> Unit,
    signedInContent: @Composable (AuthUiState) -> Unit,
) {
    // alignment and shape have no default even though modifier does, so every caller must supply
    // them. Nothing is read or changed before the call.
    AuthErrorDialog(
        authUiState = authUiState,
        notSignedInContent = notSignedInContent,
        onConfirmErrorDialog = onConfirmErrorDialog,
        onAuthRequestResult = onAuthRequestResult,
        modifier = modifier,
        alignment = alignment,
        shape = shape,
        onDismiss = onDismiss,
        signedInContent = signedInContent,
    )
}
