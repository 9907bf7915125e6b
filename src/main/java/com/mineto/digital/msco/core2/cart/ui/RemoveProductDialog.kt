/*
 * Asks the user to confirm removing one product, in a modal dialog with a bold message, a Keep
 * button and a Remove button. The dialog only reports the choice. Keep and any dismissal both call
 * onKeepClicked, while Remove returns the productId it was given through onRemoveProductClicked.
 * The caller controls visibility by deciding whether to keep composing the dialog.
 */
package com.mineto.digital.msco.core2.cart.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.ui.components.PrimaryButton
import com.mineto.digital.msco.core2.ui.components.SecondaryButton
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun RemoveProductDialog(
    productId: String,
    onKeepClicked: () -> Unit,
    onRemoveProductClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Default DialogProperties allow dismissal by back press or a tap outside. Both are routed to
    // onKeepClicked, so they count as choosing Keep. Nothing here hides the dialog; the caller
    // must stop composing it.
    Dialog(onDismissRequest = onKeepClicked, properties = DialogProperties()) {
        // The modifier parameter goes to the Card, not the dialog window, so callers size or pad
        // the card itself.
        Card(
            modifier = modifier,
            content = {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.sc_cart_remove_product_message),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.size(32.dp))
                    // SpaceEvenly splits the leftover width into equal gaps before, between and
                    // after the two buttons, with Keep on the left and Remove on the right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        SecondaryButton(
                            onClick = onKeepClicked,
                            content = {
                                Text(
                                    text = stringResource(R.string.sc_general_keep_button),
                                )
                            }
                        )
                        // The lambda captures productId, so a single shared removal callback
                        // learns which product was confirmed without the caller tracking it
                        // separately.
                        PrimaryButton(
                            onClick = { onRemoveProductClicked(productId) },
                            content = {
                                Text(
                                    text = stringResource(R.string.sc_cart_remove_product_title),
                                )
                            }
                        )
                    }
                }
            }
        )
    }
}

@Preview
@Composable
private fun RemoveProductDialogPreview() {
    MscoTheme {
        // The preview uses no-op callbacks, so tapping either button changes nothing.
        RemoveProductDialog(
            productId = "",
            onKeepClicked = {},
            onRemoveProductClicked = {},
        )
    }
}
