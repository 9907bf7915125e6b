/*
 * Lays out the Code tab as one vertically scrolling column: a tappable code area, the code text,
 * an optional title, then either a spinner or RaffleContent with the prizes and toggles. Every
 * value arrives as a parameter and every interaction leaves through a callback, so the composable
 * holds no state of its own. The caller owns scrollState, codeState and the bitmap, and receives
 * the code area's measured size through onCodeSizeChanged. Rendering the code at that size and
 * switching between barcode and QR code on onCodeClick both happen outside this function.
 */
package app.body

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import app.prize2.Prize
import app.raffle3.RaffleContent
import app.raffle4.CodeState
import app.theme.AppDimens
import de.tellanex.app.R
import kotlinx.collections.immutable.ImmutableList

/** The Code tab's body: the customer code (a tap switches barcode and QR code), then the raffle's prizes and toggles. */
@Composable
fun RaffleScreenBody(
    outerPadding: PaddingValues,
    scrollState: ScrollState,
    title: String,
    ticketCount: Int?,
    isLoading: Boolean,
    codeState: CodeState,
    bitmap: Bitmap?,
    codeText: String,
    roundUpAvailable: Boolean,
    roundUpChecked: Boolean,
    paybackChecked: Boolean,
    paybackAvailable: Boolean,
    employeeCardAvailable: Boolean,
    employeeCardChecked: Boolean,
    prizes: ImmutableList<Prize>,
    onCodeSizeChanged: (IntSize) -> Unit,
    onCodeClick: () -> Unit,
    onRoundUpInfoClick: () -> Unit,
    onRoundUpToggle: (Boolean) -> Unit,
    onPaybackToggle: (Boolean) -> Unit,
    onEmployeeCardToggle: (Boolean) -> Unit,
    onActivatePrize: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding is applied before verticalScroll, so the outer padding stays fixed while the
    // content scrolls inside it.
    Column(modifier.padding(outerPadding).verticalScroll(scrollState)) {
        // The code box fills the width at a 1.6:1 aspect ratio. onSizeChanged reports its pixel
        // size whenever it is measured differently, and a tap anywhere in the box calls
        // onCodeClick.
        Box(
            Modifier.fillMaxWidth().padding(AppDimens.contentPadding).aspectRatio(1.6f)
                .onSizeChanged(onCodeSizeChanged).clickable(onClick = onCodeClick),
            contentAlignment = Alignment.Center,
        ) {
            // A spinner shows while the code is loading or while there is no bitmap yet, so a null
            // bitmap never reaches asImageBitmap.
            if (codeState == CodeState.Loading || bitmap == null) {
                CircularProgressIndicator()
            } else {
                Image(bitmap.asImageBitmap(), contentDescription = stringResource(R.string.code_customer_code))
            }
        }
        // The code text shows in every state, even while the image is still loading.
        Text(codeText, Modifier.align(Alignment.CenterHorizontally), style = MaterialTheme.typography.titleMedium)
        // An empty title draws nothing, so no gap is left between the code and the raffle section.
        if (title.isNotEmpty()) {
            Text(title, Modifier.padding(AppDimens.contentPadding), style = MaterialTheme.typography.titleLarge)
        }
        // isLoading governs only the raffle section; the code above it stays visible and tappable.
        if (isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else {
            // Prize activation hands on only the prize's uuid. Here showPrizes is false and both
            // cent amounts are 0.
            RaffleContent(
                ticketCount = ticketCount,
                roundUpEnabled = roundUpChecked,
                paybackEnabled = roundUpAvailable,
                employeeCardEnabled = paybackChecked,
                prizeActivated = paybackAvailable,
                isLoading = employeeCardAvailable,
                isEnabled = employeeCardChecked,
                showPrizes = false,
                rafflePrizes = prizes,
                amountCents = 0,
                maxAmountCents = 0,
                onRoundUpInfoClick = onRoundUpInfoClick,
                onRoundUpToggle = onRoundUpToggle,
                onPaybackToggle = onPaybackToggle,
                onEmployeeCardToggle = onEmployeeCardToggle,
                onActivatePrizeClick = { onActivatePrize(it.uuid) },
                modifier = Modifier,
                contentPadding = PaddingValues(),
                paybackTitle = null,
                paybackHeaderRes = null,
                paybackBodyRes = null,
            )
        }
    }
}
