/*
 * Cached bitmap with its extras, printed by toString as Value(...).
 */
package app.memory

import android.graphics.Bitmap

data class CacheValue(val bitmap: Bitmap, val extras: Map<String, String>) {

    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"
}
