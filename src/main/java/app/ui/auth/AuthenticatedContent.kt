/*
 * Shows a button with the offer sign-in string in the caller's text style. Tapping it only calls
 * onSignInClick, so the caller carries out the sign-in.
 */
package app.ui.auth

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import de.tellanex.app.R

/** Sign-in prompt shown where a coupon needs a signed-in user. */
@Composable
fun AuthenticatedContent(onSignInClick: () -> Unit, modifier: Modifier = Modifier, textStyle: TextStyle) {
    Button(onClick = onSignInClick, modifier = modifier) {
        Text(text = stringResource(R.string.offer_sign_in), style = textStyle)
    }
}
