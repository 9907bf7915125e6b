/*
 * Builds a snapshot of the app's version name and version code, the Android release, and a fixed
 * platform label. If the package info lookup throws, get logs an error and keeps empty strings, so
 * it still returns an AppInfo.
 */
package com.mineto.digital.msco.util.util

import timber.log.Timber

import android.content.Context
import android.os.Build

data class AppInfo(
    val appVersion: String,
    val buildNumber: String,
    val osVersion: String
) {
    val platform = "Android"

    companion object {
        @JvmStatic
        fun get(context: Context): AppInfo {
            var appVersion = ""
            var buildNumber = ""
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                appVersion = pInfo.versionName ?: ""
                try {
                    buildNumber = pInfo.versionCode.toString()
                } catch (ex: Exception) {
                    Timber.e("app info unavailable")
                }
            } catch (ex: Exception) {
                Timber.e("app info unavailable")
            }
            val osVersion = Build.VERSION.RELEASE
            return AppInfo(appVersion, buildNumber, osVersion)
        }
    }
}
