/*
 * Asks for a runtime permission for the scanner view and reports the outcome through a
 * PermissionCallback. Instances come only from install, which registers an activity-result
 * launcher on the caller, so install must run before that caller is started. request either hands
 * off to a ControllerCompatActivity, returns true at once when the permission is held, or stores
 * the callback and launches the system prompt, whose answer arrives later.
 */
package com.mineto.digital.msco.core.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.mineto.digital.msco.core.main.ControllerCompatActivity
import com.mineto.digital.msco.core.scanning.ScanController

class DefaultPermissionRequester private constructor(private val context: Context, private val launcher: ActivityResultLauncher<String>) :
    ScanController.ScannerViewPermissionRequester {

    companion object {
        /**
         * One slot shared by all instances; each launch overwrites it, and it is never cleared
         * after a result.
         */
        private var callback: ControllerCompatActivity.PermissionCallback? = null

        fun install(activity: ComponentActivity) = install(activity, activity)

        // Registers the permission launcher; the result is reported as a camera permission result.
        fun install(context: Context, activityResultCaller: ActivityResultCaller) = DefaultPermissionRequester(
            context,
            activityResultCaller.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { granted ->
                callback?.onPermissionResult(Manifest.permission.CAMERA, if (granted) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                })
            }
        )
    }

    /**
     * True means the permission is already held; false means the answer will arrive through the
     * callback.
     */
    override fun request(permission: String, permissionCallback: ControllerCompatActivity.PermissionCallback): Boolean =
        (context as? ControllerCompatActivity)?.requestPermissionIfNeeded(permission, permissionCallback) ?: when (ContextCompat.checkSelfPermission(context, permission)) {
            PackageManager.PERMISSION_GRANTED -> true
            else -> {
                DefaultPermissionRequester.callback = permissionCallback
                launcher.launch(permission)
                false
            }
        }
}
