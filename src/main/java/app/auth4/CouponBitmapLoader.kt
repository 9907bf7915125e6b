/*
 * Renders the UI state's code string into a bitmap on a background dispatcher and publishes the
 * result through a Compose state.
 */
package app.auth4

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponBitmapLoader(
    private val uiState: UiState,
    private val sizeState: MutableState<IntSize>,
    private val loader: (String, Int, Int) -> Bitmap,
    private val bitmapState: MutableState<Bitmap?>,
) {

    suspend fun load() {
        uiState.codeString.takeIf {
            // Nothing is loaded while the size is IntSize.Zero or there is no code, and
            // bitmapState then keeps its previous value.
            sizeState.value != IntSize.Zero && it != null
        }?.run {
            // The loader runs on Dispatchers.Default, and the bitmap is assigned after withContext
            // returns to the caller's context.
            bitmapState.value = withContext(Dispatchers.Default) {
                loader(this@run, sizeState.value.width, sizeState.value.height)
            }
        }
    }
}
