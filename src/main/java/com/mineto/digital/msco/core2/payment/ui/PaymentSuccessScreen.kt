/*
 * Renders the screen shown after a payment with Jetpack Compose: a tappable illustration and a
 * title, then either an exit-gate barcode with an OK button or a hint text, and finally a rating
 * row or a confirmation check. The caller owns all screen state through PaymentSuccessState and
 * receives user actions through callbacks. The only local state is the measured size of the
 * barcode box. That size feeds back into produceBarcodeBitmapState, whose result is drawn inside
 * the same box. Two previews wrap the screen in MscoTheme with no-op callbacks.
 */
package com.mineto.digital.msco.core2.payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import android.graphics.Bitmap
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.payment.ui.model.PaymentSuccessState
import com.mineto.digital.msco.core2.ui.components.MaxScreenBrightnessDisposableEffect
import com.mineto.digital.msco.core2.ui.components.PrimaryButton
import com.mineto.digital.msco.core2.ui.components.produceBarcodeBitmapState
import com.mineto.digital.msco.core2.ui.preview.Pixel6Preview
import com.mineto.digital.msco.core2.ui.preview.Ps20Preview
import com.mineto.digital.msco.core2.ui.theme.MscoTheme
import com.mineto.digital.msco.util.util.BarcodeType

@Composable
fun PaymentSuccessScreen(
    uiState: PaymentSuccessState,
    onFeedbackSelected: (rating: Int) -> Unit,
    onScreenCloseClicked: () -> Unit,
    onSuccessImageClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stays at IntSize.Zero until the barcode Box is first measured. Because it is kept with
    // remember, the measured size survives recomposition, and writing it from onSizeChanged
    // recomposes the screen with the new value.
    var codeBitmapSize by remember { mutableStateOf(IntSize.Zero) }
    // A null exit code is passed as an empty string, so the call always receives a non-null value.
    // The returned bitmap is nullable, and nothing is drawn in the box while it is null.
    val barcodeBitmap: Bitmap? by produceBarcodeBitmapState(
        uiState.exitGateCode ?: "",
        codeBitmapSize,
        BarcodeType.CODE_128,
    )

    // This check uses isNullOrEmpty, while the branch below checks only for null. An empty code
    // therefore shows the barcode section but skips MaxScreenBrightnessDisposableEffect.
    if (!uiState.exitGateCode.isNullOrEmpty()) {
        MaxScreenBrightnessDisposableEffect()
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Tapping the illustration calls onSuccessImageClicked. The null contentDescription marks
        // the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.msco_payment_success_illustration),
            contentDescription = null,
            modifier = Modifier
                .width(180.dp)
                .clickable(onClick = onSuccessImageClicked),
            contentScale = ContentScale.FillWidth,
        )
        Spacer(Modifier.size(16.dp))
        Text(
            text = stringResource(id = R.string.sc_payment_success_title),
            style = MaterialTheme.typography.h5,
        )
        Spacer(Modifier.size(16.dp))
        // A non-null exit code shows the tutorial text, the barcode and the OK button. A null code
        // shows only the centered hint.
        if (uiState.exitGateCode != null) {
            Text(
                text = stringResource(id = R.string.sc_payment_success_tutorial_message),
                style = MaterialTheme.typography.body1,
            )
            // Modifier order matters here: onSizeChanged comes after padding, so it reports the
            // inner size in pixels. That is the parent width minus 32dp by 60dp, for example 165px
            // high at a density of 2.75.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(60.dp)
                    .onSizeChanged { size ->
                        codeBitmapSize = size
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The image fills the box, so the bitmap is drawn at the size it was requested
                // for.
                barcodeBitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            Spacer(Modifier.size(16.dp))
            PrimaryButton(
                onScreenCloseClicked,
                Modifier
                    .fillMaxWidth(),
            ) {
                Text(text = stringResource(id = android.R.string.ok))
            }
        } else {
            // The 40dp bottom padding adds to the 40dp spacer that follows, which gives this
            // branch 80dp before the rating section.
            Text(
                text = stringResource(id = R.string.msco_payment_success_customer_mde_hint),
                modifier = Modifier.padding(bottom = 40.dp),
                textAlign = TextAlign.Center,
            )
        }
        Spacer(Modifier.size(40.dp))
        // The caller sets userRatingWasSent after a rating is handled, which replaces the rating
        // faces with the confirmation check.
        if (uiState.userRatingWasSent) {
            Text(
                text = stringResource(id = R.string.sc_user_feedback_rating_given),
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(16.dp))
            UserFeedbackSent()
        } else {
            Text(
                text = stringResource(id = R.string.sc_user_feedback_rate_title),
                style = MaterialTheme.typography.h6,
            )
            Spacer(Modifier.height(16.dp))
            UserFeedback(onFeedbackSelected)
        }
    }
}

/**
 * Four tappable faces, from poor to excellent, send ratings 1 to 4 to onFeedbackSelected. The row
 * keeps no selection of its own, so repeated taps call the callback again until the caller
 * switches the screen to UserFeedbackSent.
 */
@Composable
fun UserFeedback(onFeedbackSelected: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.sc_ic_smile_poor),
            contentDescription = null,
            modifier = Modifier
                .clickable { onFeedbackSelected(1) },
        )
        Image(
            painter = painterResource(id = R.drawable.sc_ic_smile_fair),
            contentDescription = null,
            modifier = Modifier
                .clickable { onFeedbackSelected(2) },
        )
        Image(
            painter = painterResource(id = R.drawable.sc_ic_smile_good),
            contentDescription = null,
            modifier = Modifier
                .clickable { onFeedbackSelected(3) },
        )
        Image(
            painter = painterResource(id = R.drawable.sc_ic_smile_excellent),
            contentDescription = null,
            modifier = Modifier
                .clickable { onFeedbackSelected(4) },
        )
    }
}

/**
 * The background is applied before size, so the whole 44dp square is filled. The 8dp padding then
 * insets the check icon to 28dp.
 */
@Composable
fun UserFeedbackSent() {
    Image(
        painter = painterResource(id = R.drawable.sc_ic_check_high_contrast_on_success),
        contentDescription = null,
        modifier = Modifier
            .background(color = MaterialTheme.colors.primary)
            .size(44.dp)
            .padding(8.dp),
    )
}

/**
 * Shows the screen with the given uiState under the Pixel6Preview configuration, with no-op
 * callbacks.
 */
@Composable
@Pixel6Preview
private fun PaymentSuccessScreenPreview(
    uiState: PaymentSuccessState,
) {
    MscoTheme {
        PaymentSuccessScreen(
            uiState = uiState,
            onFeedbackSelected = {},
            onScreenCloseClicked = {},
            onSuccessImageClicked = {},
        )
    }
}

/**
 * Same as the Pixel6 preview, but under the Ps20Preview configuration.
 */
@Composable
@Ps20Preview
private fun PaymentSuccessScreenPs20Preview(
    uiState: PaymentSuccessState,
) {
    MscoTheme {
        PaymentSuccessScreen(
            uiState = uiState,
            onFeedbackSelected = {},
            onScreenCloseClicked = {},
            onSuccessImageClicked = {},
        )
    }
}
