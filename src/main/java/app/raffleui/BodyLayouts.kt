/*
 * Lays out the Code tab. It mirrors the view model's state into local Compose state, re-encodes
 * the code picture off the main thread whenever the payload, the measured size or the tap count
 * changes, and hands all this shared state to the reveal content. encode turns a payload into a
 * barcode or QR bitmap with ZXing.
 */
package app.raffleui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import app.event.StateEvent
import app.raffle4.RaffleViewModel
import app.raffle4.collectScrollEvent
import app.raffle4.raffleRevealContent
import app.reveal.Reveal
import app.reveal.SelectionState2
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import de.tellanex.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The Code tab's content (CodeRoute), as ViewModelScreen lays it out. */
object BodyLayouts {
    @Composable
    fun render(
        contentPadding: PaddingValues,
        scrollToTopEvent: State<StateEvent<Unit>>,
        revealCanvasState: SelectionState2,
        onNavigateToLogin: () -> Unit,
        modifier: Modifier?,
        viewModel: RaffleViewModel,
    ) {
        val context = LocalContext.current
        val scrollState = rememberScrollState()
        val codeClickCount = remember { mutableIntStateOf(0) }
        // Seeded from the current value so the first frame already has the latest state; the
        // effect below keeps it updated.
        val uiState = remember { mutableStateOf(viewModel.uiState.value) }
        val bitmap = remember { mutableStateOf<Bitmap?>(null) }
        val codeSize = remember { mutableStateOf(IntSize.Zero) }
        val pendingPrizeId = remember { mutableStateOf<String?>(null) }
        // Keyed on the view model, so collection restarts only if a different view model is
        // passed.
        LaunchedEffect(viewModel) { viewModel.uiState.collect { uiState.value = it } }
        // Keyed on the event value, so each new scroll-to-top event restarts the collector.
        LaunchedEffect(scrollToTopEvent.value) { collectScrollEvent(scrollToTopEvent, scrollState)(this) }
        // An even number of taps shows the barcode, an odd one the QR code.
        val payload = uiState.value.payload
        // Before layout codeSize is zero, so encode falls back to its default size; once the code
        // area reports its size the effect runs again with the real one. An empty payload leaves
        // the previous bitmap, or null, in place.
        LaunchedEffect(payload, codeSize.value, codeClickCount.intValue) {
            if (payload.isNotEmpty()) {
                // Encoding runs on the Default dispatcher. A tap changes the key, which cancels
                // and restarts the effect with the new parity.
                bitmap.value = withContext(Dispatchers.Default) { encode(payload, codeClickCount.intValue % 2 == 1, codeSize.value) }
            }
        }
        Reveal(revealCanvasState = revealCanvasState) {
            // raffleRevealContent returns a function that is applied to this RevealScope, so its
            // elements can register as revealables.
            raffleRevealContent(
                modifier ?: Modifier,
                contentPadding,
                scrollState,
                codeClickCount,
                context,
                stringResource(R.string.code_round_up_info),
                viewModel,
                uiState,
                onNavigateToLogin,
                bitmap,
                codeSize,
                pendingPrizeId,
            )(this)
        }
    }

    /** The code as a black-on-white picture filling [size] (a default size before layout). */
    fun encode(payload: String, qrCode: Boolean, size: IntSize): Bitmap {
        // Zero sizes fall back to 600 wide and, for barcodes, 300 high. For 800×400 a QR code asks
        // for 400×400, the smaller side, and a barcode asks for 800×400. With no size a QR code is
        // 600×600.
        val width = if (size.width > 0) size.width else 600
        val height = if (qrCode) width.coerceAtMost(if (size.height > 0) size.height else width) else if (size.height > 0) size.height else 300
        val side = if (qrCode) minOf(width, height) else width
        // The matrix may come back with other dimensions than requested, so the pixels below use
        // the matrix's own width and height.
        val matrix = MultiFormatWriter().encode(payload, if (qrCode) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128, side, height)
        // Pixels are row-major: index i maps to column i % width and row i / width. Set modules
        // become opaque black and the rest opaque white.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
