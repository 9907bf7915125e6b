package com.mineto.digital.msco.util.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Utility object is responsible for vibration interaction.
 */
object VibrationUtils {

    private fun hasVibrationPermission(context: Context) =
        context.packageManager
            .checkPermission(Manifest.permission.VIBRATE, context.packageName) ==
            PackageManager.PERMISSION_GRANTED

    private fun vibrate(context: Context, duration: Int, amplitude: Int, pattern: LongArray? = null) {
        // Without the VIBRATE permission this silently does nothing.
        if (hasVibrationPermission(context)) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists from API 26 on. Older devices ignore amplitude and pattern
            // and only vibrate for duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(
                    if (pattern != null) VibrationEffect.createWaveform(pattern, -1)
                    else VibrationEffect.createOneShot(duration.toLong(), amplitude)
                )
            else vibrator.vibrate(duration.toLong())
        }
    }

    /**
     * Vibrate device as a confirmation.
     *
     * @param context current context.
     */
    fun confirmVibrate(context: Context) {
        vibrate(context, 35, 150)
    }

    /**
     * Vibrate device with an error pattern.
     *
     * @param context current context.
     */
    fun errorVibrate(context: Context) {
        vibrate(context, 50, 200, pattern = longArrayOf(0, 100, 50, 100, 50, 100))
    }

    /**
     * Vibrate device on a quantity change.
     *
     * @param context current context.
     */
    internal fun quantityChangeVibrate(context: Context) {
        vibrate(context, 15, 50)
    }

    /**
     * Vibrate device after a scan.
     *
     * @param context current context.
     */
    fun scanVibrate(context: Context) {
        // A scan uses the same 35 ms, amplitude 150 pulse as a confirmation.
        confirmVibrate(context)
    }
}
