/*
 * Base activity that finishes when the fragment back stack has nothing left to handle, and sends
 * runtime permission results to callbacks stored per request. requestPermissionIfNeeded stores the
 * callback under a fixed request code for each permission, and onRequestPermissionsResult delivers
 * that callback and then removes it.
 */
package com.mineto.digital.msco.core.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.mineto.digital.msco.core.support.FragmentBackStackManager

/**
 * Base activity that handles fragment back navigation and runtime permission requests.
 */
open class ControllerCompatActivity : AppCompatActivity(), FragmentBackStackManager {

    override val backStackHelper = FragmentBackStackHelper()

    override fun fragmentManager(): FragmentManager = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A false result from backStackHelper.onBackPressed means the press was not
                // handled, so the activity finishes.
                if (!backStackHelper.onBackPressed()) finish()
            }
        })
    }

    /**
     * Keyed by request code. A second request for the same permission before its result arrives
     * replaces the earlier callback.
     */
    private val callbackMap = mutableMapOf<Int, PermissionCallback>()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        val callback = callbackMap[requestCode]
        when {
            // An unknown code, or empty arrays as when a request is interrupted, goes to the
            // default handling and leaves any stored callback in place.
            callback == null ||
                    permissions.isEmpty() ||
                    grantResults.isEmpty() ->
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            else -> {
                // Only the first entry is reported, which matches the single-permission requests
                // below. For example, a denied CAMERA request calls back with CAMERA and
                // PERMISSION_DENIED and removes entry 1.
                callback.onPermissionResult(permissions[0], grantResults[0])
                callbackMap.remove(requestCode)
            }
        }
    }

    /**
     * Checks the given permission and requests it if it is not granted yet.
     * Returns true if the permission is already granted.
     */
    fun requestPermissionIfNeeded(permission: String, callback: PermissionCallback): Boolean {
        val permissionGranted = if (ContextCompat.checkSelfPermission(this, permission)  != PackageManager.PERMISSION_GRANTED) {
            // Only permissions listed in PERMISSIONS_TO_REQUEST_CODE_MAP can be requested; any
            // other permission throws.
            val requestedCode = PERMISSIONS_TO_REQUEST_CODE_MAP[permission]
                ?: throw IllegalArgumentException("Missing requested permission in a permission mapper")
            callbackMap[requestedCode] = callback
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestedCode)
            // false means the caller must wait for the callback.
            false
        } else true
        return permissionGranted
    }

    interface PermissionCallback {
        fun onPermissionResult(permission: String, grantResult: Int)
    }

    companion object {

        private val PERMISSIONS_TO_REQUEST_CODE_MAP = mapOf(
            Manifest.permission.CAMERA to 1,
            Manifest.permission.ACCESS_FINE_LOCATION to 2,
        )
    }
}
