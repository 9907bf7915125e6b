package app.memory

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

class MemoryPolicy(context: Context) {
    val useHardware: Boolean = true
    val useBitmapPool: Boolean = true
    val memoryCacheSizePercent: Double

    init {
        // Low-RAM devices get a smaller share; any lookup failure falls back to the default
        memoryCacheSizePercent = try {
            // The !! throws when the service is missing, and the catch below turns that into the
            // default share.
            if (ContextCompat.getSystemService(context, ActivityManager::class.java)!!.isLowRamDevice) {
                // For example, 0.15 gives 15% of the cache budget instead of 20%.
                0.15
            } else {
                0.2
            }
        } catch (e: Exception) {
            0.2
        }
    }
}
