/*
 * Shows a static, centered screen that tells the user to finish paying at the cash register. It
 * stacks a 200 dp illustration, a 24 dp gap and a centered body-large description. The screen
 * takes no state and no callbacks, so it only renders. The caller's modifier is applied before the
 * full-size fill and the 16 dp padding, so caller sizing and padding wrap the screen's own.
 */
package com.mineto.digital.msco.core2.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.ui.preview.Pixel6Preview
import com.mineto.digital.msco.core2.ui.preview.Ps20Preview
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun WaitForCashRegisterPaymentScreen(
    modifier: Modifier = Modifier
) {
    // fillMaxSize combined with Arrangement.Center and CenterHorizontally puts the image and text
    // group in the middle of the screen on both axes.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and only the text below is read.
        Image(
            painter = painterResource(R.drawable.msco_drawable_pay_at_sco),
            contentDescription = null,
            modifier = Modifier.size(200.dp),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(Modifier.size(24.dp))
        // TextAlign.Center is needed as well as the column alignment, because a long description
        // wraps into several lines and each line must be centered.
        Text(
            text = stringResource(R.string.sc_payment_pay_at_cash_register_complete_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Ps20Preview
@Pixel6Preview
@Composable
private fun WaitForCashRegisterPaymentScreenPreview() {
    MscoTheme {
        WaitForCashRegisterPaymentScreen()
    }
}
