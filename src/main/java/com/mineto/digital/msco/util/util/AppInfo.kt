package com.mineto.digital.msco.util.util

import android.content.Context
import android.os.Build
import fl.ErrorLogger

data class AppInfo(
    val appVersion: String,
    val buildNumber: String,
    val osVersion: String
) {
    val platform = "Android"

    companion object {
        @JvmStatic
        fun get(context: Context): AppInfo {
            // Empty strings stand in when the package info or version code cannot be read; the
            // error is logged instead of thrown.
            var appVersion = ""
            var buildNumber = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appVersion = pInfo.versionName
                // A failure here still keeps the version name already read.
                try {
                    buildNumber = pInfo.versionCode.toString()
                } catch (ex: Exception) {
                    ErrorLogger.logError()
                }
            } catch (ex: Exception) {
                ErrorLogger.logError()
            }
            val osVersion = Build.VERSION.RELEASE
            return AppInfo(appVersion, buildNumber, osVersion)
        }
    }
}
