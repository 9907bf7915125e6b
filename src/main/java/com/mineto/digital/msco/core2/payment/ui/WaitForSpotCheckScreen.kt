/*
 * Shows a forced-verification screen that renders the state's codeContent as a CODE_128 barcode
 * between title, subtitle and description texts. The barcode takes two passes. First, the 80 dp
 * full-width box reports its measured pixel size through onSizeChanged into remembered state. Then
 * produceBarcodeBitmapState receives that size together with the content, so a bitmap can only
 * match the box after layout has measured it. MaxScreenBrightnessDisposableEffect is called
 * unconditionally, so it stays in the composition for as long as this screen does.
 */
package com.mineto.digital.msco.core2.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.payment.ui.model.WaitForSpotCheckState
import com.mineto.digital.msco.core2.ui.components.MaxScreenBrightnessDisposableEffect
import com.mineto.digital.msco.core2.ui.components.produceBarcodeBitmapState
import com.mineto.digital.msco.core2.ui.preview.Pixel6Preview
import com.mineto.digital.msco.core2.ui.preview.Ps20Preview
import com.mineto.digital.msco.core2.ui.theme.MscoTheme
import com.mineto.digital.msco.util.util.BarcodeType

@Composable
fun WaitForSpotCheckScreen(
    uiState: WaitForSpotCheckState,
    modifier: Modifier = Modifier,
) {
    // Starts as IntSize.Zero (0 × 0 px) until the first layout pass, so on the first composition
    // the producer is asked for a zero-sized code.
    var codeBitmapSize by remember { mutableStateOf(IntSize.Zero) }
    // Reads codeBitmapSize, so each size written by onSizeChanged recomposes this call with the
    // new pixel size. The state is nullable, and the Box below draws nothing while it holds null.
    val codeBitmap by produceBarcodeBitmapState(
        content = uiState.codeContent,
        size = codeBitmapSize,
        codeType = BarcodeType.CODE_128,
    )

    MaxScreenBrightnessDisposableEffect()

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.sc_payment_checkout_forced_verification_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.sc_payment_checkout_forced_verification_subtitle),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(40.dp))
        // The size reported to onSizeChanged is in pixels. On a device with density 2.75, the 80
        // dp height becomes 220 px, and that pixel height is what the barcode is generated for.
        Box(
            modifier = Modifier
                .height(80.dp)
                .fillMaxWidth()
                // the barcode bitmap is generated for the measured box size
                .onSizeChanged {
                    // onSizeChanged fires only when the size differs from the last reported one.
                    // The recomposition caused by this write measures the same size, so it does
                    // not loop.
                    codeBitmapSize = it
                },
        ) {
            codeBitmap?.let {
                // No size modifier is given, so the image is laid out at the bitmap's own pixel
                // size inside the box.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.sc_payment_checkout_forced_verification_description),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Ps20Preview
@Pixel6Preview
@Composable
private fun WaitForSpotCheckScreenPreview() {
    MscoTheme {
        WaitForSpotCheckScreen(
            uiState = WaitForSpotCheckState(
                codeContent = "ProgClient_iShopper_08.21.04_2022-06-09_09:34:54,spot check"
            ),
        )
    }
}
