package com.mineto.digital.msco.util.util

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.mineto.digital.msco.core.R
import java.io.File
import java.text.SimpleDateFormat

/**
 * Utility for getting runtime data. e.g emulator and version detection.
 */
class RuntimeUtils {

    /**
     * Checks build properties only; each condition matches a known emulator signature, and any
     * single match reports an emulator.
     */
    companion object {

        /**
         * Check if the app is being run on an emulator or a real device.
         *
         * Pretty sure this catches most cases but may fail in some edge cases.
         */
        @JvmStatic
        val isEmulator: Boolean
            get() = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT
                    || Build.PRODUCT.contains("sdk_gphone64_arm64")

        /**
         * Get this apps version code as a string.
         *
         * @return this apps version code or an empty string if version code could not be retrieved.
         */
        @JvmStatic
        fun versionCodeString(context: Context): String {
            // Failures from the package manager, such as a missing package, are swallowed so
            // callers get a string and never an exception.
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // getLongVersionCode combines the major and minor version code, so the value may
                // exceed the Int range.
                return PackageInfoCompat.getLongVersionCode(pInfo).toString()
            } catch (e: Exception) {
                // Fall back to an empty string
            }
            // Reached only when the lookup threw.
            return ""
        }

        /**
         * Get this apps version name.
         *
         * @return this apps version name or an empty string if version name could not be retrieved.
         */
        @JvmStatic
        fun versionNameString(context: Context): String {
            return try {
                // A null versionName makes !! throw, which the catch turns into the empty string.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Get this apps version string; debug builds also include version code and build date.
         *
         * @return the formatted version string or an empty string if version could not be retrieved.
         */
        @JvmStatic
        fun versionString(context: Context): String {
            // Any exception in the lookup, file access or formatting gives the empty string
            // instead.
            return try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = pInfo.versionName
                val versionCode = PackageInfoCompat.getLongVersionCode(pInfo).toString()
                val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
                val apkPath = appInfo.sourceDir
                // The APK file's modification time stands in for the build date; lastModified
                // returns 0 when the file cannot be read.
                val lastUpdate = File(apkPath).lastModified()
                // The pattern gives, for example, 05.03.2024, in the device's default time zone.
                val dateFormatter = SimpleDateFormat("dd.MM.yyyy")
                val buildDate = dateFormatter.format(lastUpdate)
                // Only the debug format also shows the version code and date.
                if (isDebugBuild) {
                    context.getString(R.string.sc_version_format_debug, versionName, versionCode, buildDate)
                } else {
                    context.getString(R.string.sc_version_format, versionName)
                }
            } catch (e: Exception) {
                ""
            }

        }

        /**
         * Fixed to false, so versionString always uses the plain format with the version name
         * only.
         */
        @JvmStatic
        val isDebugBuild: Boolean
            get() = false
    }
}
