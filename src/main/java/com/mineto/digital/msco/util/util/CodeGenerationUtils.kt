/*
 * Turns text into barcode bitmaps with ZXing and suggests a maximum display size for each barcode
 * format. createBarcodeBitmap encodes on the Default dispatcher, then copies the bit matrix into a
 * pixel array in a single pass.
 */
package com.mineto.digital.msco.util.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class CodeGenerationUtils {
    internal data class BarcodeSize(val width: Int?, val height: Int?)

    companion object {
        suspend fun createBarcodeBitmap(
            data: String,
            barcodeType: BarcodeType,
            width: Int,
            height: Int
        ): Bitmap = withContext(Dispatchers.Default) {
            val bitMatrix = try {
                // Asks ZXing for no extra margin, so the bitmap holds only the code itself.
                val withMargin = mapOf(EncodeHintType.MARGIN to 0)
                MultiFormatWriter().encode(data, barcodeType.toZxing(), width, height, withMargin)
            } catch (e: WriterException) {
                Timber.e(e)
                // WriterException is logged and rethrown as IOException, so callers only need to
                // catch IOException.
                throw IOException(e.message, e.cause)
            }

            // The matrix can differ from the requested width and height, so the bitmap is sized
            // from the matrix.
            val w = bitMatrix.getWidth()
            val h = bitMatrix.getHeight()
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                val offset = y * w
                for (x in 0 until w)
                    // Pixels are stored row by row: with width 4, point (1, 2) goes to index 2*4+1
                    // = 9. Unset modules become transparent, not white.
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.TRANSPARENT
            }
            // All pixels are written in one bulk call instead of one call per pixel.
            bmp.setPixels(pixels, 0, w, 0, 0, w, h)
            return@withContext bmp
        }

        /**
         * Formats not listed here return null.
         */
        fun preferredMaximumCodeSize(format: BarcodeType): BarcodeSize? = when (format) {
            BarcodeType.AZTEC, BarcodeType.DATA_MATRIX -> BarcodeSize(200, 200)
            BarcodeType.QR_CODE -> BarcodeSize(180, 180)
            // Linear formats set only a height of 1 and leave the width null.
            BarcodeType.CODE_128, BarcodeType.CODE_39, BarcodeType.CODE_93, BarcodeType.EAN_8, BarcodeType.EAN_13, BarcodeType.UPC_A, BarcodeType.UPC_E -> BarcodeSize(null, 1)
            else -> null
        }
    }
}
