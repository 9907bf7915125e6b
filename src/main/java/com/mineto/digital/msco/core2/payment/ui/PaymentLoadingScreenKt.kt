/*
 * Payment loading state that fills the screen: a spinner in the center and a close icon at the
 * top-right that calls onCloseClicked. Previews render it on two device configurations.
 */
package com.mineto.digital.msco.core2.payment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.ui.preview.Pixel6Preview
import com.mineto.digital.msco.core2.ui.preview.Ps20Preview
import com.mineto.digital.msco.core2.ui.theme.MscoTheme

@Composable
fun PaymentLoadingScreen(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding is applied after fillMaxSize, so both children sit 16dp in from the edges. TopStart
    // is only the default, because each child sets its own alignment.
    Box(
        modifier = modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.sc_ic_close_details),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clickable { onCloseClicked() }
        )
        // The spinner is indeterminate because no progress value is passed. It is 64dp wide with a
        // 4dp rounded stroke, and its colors follow the current theme.
        CircularProgressIndicator(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.Center),
            color = MaterialTheme.colorScheme.onBackground,
            strokeWidth = 4.dp,
            trackColor = MaterialTheme.colorScheme.onSurface,
            strokeCap = StrokeCap.Round
        )
    }
}

@Pixel6Preview
@Ps20Preview
@Composable
private fun PaymentLoadingScreenPreview() = MscoTheme {
    // The close handler is a no-op, since a preview has nothing to close.
    PaymentLoadingScreen(onCloseClicked = {})
}
