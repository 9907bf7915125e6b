/*
 * Returns, rather than draws, a composable lambda for the invite screen: a horizontally centred,
 * vertically scrollable column with an image, a centred description, an outlined share button and,
 * optionally, a text button. Clicks are forwarded to the ChatViewModel, and the caller decides
 * through showTextButton whether the skip action appears.
 */
package app.invite

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppDimens

/** Scrollable invite column with an image, a description and the invite buttons. */
internal fun inviteContent(
    viewModel: ChatViewModel,
    showTextButton: Boolean,
    onTextButtonClick: () -> Unit,
    inviteState: State<InviteUiState?>
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.spacingSmall)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image has no content description, so accessibility services skip it.
        Image(painter = painterResource(2131165544), contentDescription = null)
        // Centring is set both on the Text and in its style, so wrapped lines stay centred under
        // the image.
        Text(
            text = stringResource(2131755611),
            modifier = Modifier.padding(top = AppDimens.spacingSmall, bottom = AppDimens.spacingMedium),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.copy(textAlign = TextAlign.Center)
        )
        // inviteState.value is read inside the click lambda, so the share uses whatever state is
        // current at click time, which may be null.
        OutlinedButton(
            onClick = { viewModel.shareInvite(inviteState.value) },
            modifier = Modifier.padding(AppDimens.spacingMedium),
            border = BorderStroke(2.dp, Color.Black),
            content = outlinedButtonContent
        )
        if (showTextButton) {
            // The view model is told about the skip first, and the caller's callback runs after
            // it.
            TextButton(
                onClick = {
                    viewModel.skipInvite()
                    onTextButtonClick()
                },
                modifier = Modifier.padding(top = AppDimens.spacingLarge),
                content = textButtonContent
            )
        }
    }
}
