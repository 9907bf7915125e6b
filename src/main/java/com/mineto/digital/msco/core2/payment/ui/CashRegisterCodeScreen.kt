/*
 * Shows an Aztec barcode built from the state's code content, sized to the box measured for it,
 * and keeps the screen-brightness effect active while the screen is composed. Below the code, the
 * state's hint picks one of three layouts: an explanation with a looping animation, an explanation
 * with a hint card, or just a hint card. An optional close icon calls the cancel callback. Layout
 * measurements are written into remembered state, which feeds barcode generation and the animation
 * height on the next recomposition.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterCodeState
import com.mineto.digital.msco.core2.payment.ui.model.CashRegisterHint
import com.mineto.digital.msco.core2.ui.components.MaxScreenBrightnessDisposableEffect
import com.mineto.digital.msco.core2.ui.components.produceBarcodeBitmapState
import com.mineto.digital.msco.core2.ui.preview.Pixel6Preview
import com.mineto.digital.msco.core2.ui.preview.Ps20Preview
import com.mineto.digital.msco.core2.ui.theme.MscoTheme
import com.mineto.digital.msco.util.util.BarcodeType

@Composable
fun CashRegisterCodeScreen(
    uiState: CashRegisterCodeState,
    onCancelButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Starts at IntSize.Zero and is replaced once the code box is laid out, so the first barcode
    // request gets a zero size and a later one gets the measured size.
    var codeBitmapSize by remember { mutableStateOf(IntSize.Zero) }
    var handoverAnimationHeight by remember { mutableStateOf(Dp.Unspecified) }
    // The bitmap can be null, and while it is, the code box draws nothing.
    val bitmap by produceBarcodeBitmapState(
        content = uiState.codeContent,
        size = codeBitmapSize,
        codeType = BarcodeType.AZTEC,
    )

    // Called outside any branch, so it applies whatever hint or close-button state is shown.
    MaxScreenBrightnessDisposableEffect()

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged {
                with(density) {
                    // A quarter of the whole screen box height, converted with the current
                    // density. For example, 2400 px at density 2.75 gives 600 px, or about 218.2
                    // dp, used as the handover animation height.
                    handoverAnimationHeight = (it.height / 4).toDp()
                }
            },
    ) {
        if (uiState.showCloseButton) {
            Icon(
                painter = painterResource(R.drawable.sc_ic_close_details),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = { onCancelButtonClicked() }),
            )
        }
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Takes 38.2% of the column height. Because onSizeChanged comes after the 36 dp top
            // padding, the reported size excludes it: a column 800 dp tall gives a 305.6 dp slot
            // and a measured code area of 269.6 dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.382f)
                    .padding(top = 36.dp)
                    .onSizeChanged { size ->
                        codeBitmapSize = size
                    },
            ) {
                // Previews show a static code image instead of the generated barcode
                if (LocalInspectionMode.current) {
                    Image(
                        painter = painterResource(R.drawable.sc_aztec_code),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                    )
                } else {
                    // Nothing is drawn here until a bitmap has been produced.
                    bitmap?.let {
                        Image(
                            bitmap = it.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
            // Any hint value other than the three listed leaves the area below the spacer empty.
            when (uiState.cashRegisterHint) {
                CashRegisterHint.SELF_CHECKOUT -> {
                    DefaultExplanation()
                    Spacer(modifier = Modifier.height(32.dp))
                    // Its height comes from the outer box measurement, so the animation scales
                    // with the screen rather than with the remaining column space.
                    HandoverToScoAnimation(
                        modifier = Modifier.height(handoverAnimationHeight),
                    )
                }
                CashRegisterHint.SELF_CHECKOUT_WITH_SCAN_PRODUCTS_REMINDER -> {
                    DefaultExplanation()
                    // The reminder variant adds the hint card under the default explanation
                    // instead of the animation.
                    CashRegisterHint(
                        headline = R.string.sc_payment_pay_at_cash_register_product_reminder_headline,
                        body = R.string.sc_payment_pay_at_cash_register_product_reminder_subline
                    )
                }
                // Only the card is shown here, without the default explanation title.
                CashRegisterHint.CASHIER_OPERATED -> {
                    CashRegisterHint(
                        headline = R.string.sc_payment_type_pay_at_operated_cash_desk,
                        body = R.string.sc_payment_pay_at_operated_cash_desk_explanation
                    )
                }
                else -> {
                    // do nothing
                }
            }
        }
    }
}

/**
 * Renders every state from the provider for each of the two device annotations. Inspection mode is
 * on in previews, so the static code image is shown.
 */
@Pixel6Preview
@Ps20Preview
@Composable
private fun CashRegisterCodeScreenPreview(
    @PreviewParameter(CashRegisterCodeScreenPreviewProvider::class) state: CashRegisterCodeState
) {
    MscoTheme {
        CashRegisterCodeScreen(
            uiState = state,
            onCancelButtonClicked = {},
        )
    }
}

/**
 * headline and body are string resource ids, resolved with stringResource.
 */
@Composable
private fun CashRegisterHint(headline: Int, body: Int) {
    // RoundedCornerShape with an Int argument takes a percentage, so the corners are 8% of the
    // card's shorter side.
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.tertiaryContainer, RoundedCornerShape(8)),
    ) {
        // The icon carries its own 16 dp padding on all sides, so the text column only needs end,
        // top and bottom insets.
        Image(
            painter = painterResource(R.drawable.sc_ic_info),
            contentDescription = "",
            modifier = Modifier.padding(16.dp),
        )
        Column {
            // Headline has only top padding and body only bottom padding, so the two texts sit
            // flush with each other while the card keeps a 16 dp inset.
            Text(
                text = stringResource(headline),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .padding(top = 16.dp),
                style = MaterialTheme.typography.titleSmall,
            )
            Text(
                text = stringResource(body),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .padding(bottom = 16.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Both texts are centered, and the explanation sits 16 dp below the title.
 */
@Composable
private fun DefaultExplanation() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.sc_payment_type_pay_at_cash_register),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displaySmall,
        )
        Text(
            text = stringResource(R.string.sc_payment_pay_at_cash_register_explanation),
            modifier = Modifier
                .padding(top = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun HandoverToScoAnimation(
    modifier: Modifier = Modifier,
) {
    // The composition stays null until the raw resource has loaded, and nothing is drawn until
    // then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.sc_pay_at_cash_register_loading),
    )
    // Int.MAX_VALUE iterations keep the animation looping for as long as it is composed. With
    // isPlaying fixed to true, restartOnPlay makes it begin from the start each time it enters
    // composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        restartOnPlay = true,
        iterations = Int.MAX_VALUE,
    )
    // Progress is passed as a lambda, so frame updates are read when drawing instead of
    // recomposing this function on every frame.
    LottieAnimation(
        composition = composition,
        progress = {
            progress
        },
        modifier = modifier,
    )
}
