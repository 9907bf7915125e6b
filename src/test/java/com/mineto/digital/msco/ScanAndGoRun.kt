/*
 * Helpers that start the embedded scan & go activity with its environment prepared, then drive it:
 * they feed barcode frames to the camera, tap views through real touch events and judge text
 * contrast. Setup points the app at AppApiServer, grants permissions, turns on Bluetooth and GPS,
 * sets up the content providers, launches the activity and waits for store detection. Every wait
 * goes through waitUntil, which advances the main looper step by step, so posted callbacks and
 * server answers arrive only while a helper waits.
 */
package com.mineto.digital.msco

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import backend.AppApiServer
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivity
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivityResultContract
import com.mineto.digital.msco.core.site.SiteRepositoryProvider
import msco.server.MscoServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Scan & go started as the app starts it, in the store "Markt Mitte" of the stand-in's data (named by the host), with camera, location and Bluetooth allowed. */
object ScanAndGoRun {

    fun start(): ActivityScenario<EmbeddedScanAndGoActivity> {
        // Set before anything is created, so whatever reads this property while the providers and
        // the activity start up sees AppApiServer's address.
        System.setProperty(SingletonComponentImpl.API_BASE_URL, AppApiServer.baseUrl())
        answersOnMainThread()
        MscoServer.shared()
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The user allows camera, location and Bluetooth; Bluetooth and GPS are on.
        shadowOf(application).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
        )
        shadowOf((application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The camera has a flash.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        // ML Kit keeps its context for the JVM: a second test of a class finds it set up
        if (runCatching { MlKitContext.getInstance() }.isFailure)
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "de.tellanex.app.mlkitinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")
        val scenario = ActivityScenario.launch<EmbeddedScanAndGoActivity>(
            EmbeddedScanAndGoActivityResultContract().createIntent(application, Unit)
        )
        // The store is known to the app (the host hands its external id to scan & go).
        SiteRepositoryProvider.repository.doSiteDetectionByExternalId("1001")
        // Detection completes asynchronously, so the looper is run until the repository maps
        // external id 1001 to site S-1001.
        waitUntil("the store is detected") {
            SiteRepositoryProvider.repository.getDetectedSiteId() == "S-1001"
        }
        return scenario
    }

    /** As on the device, Retrofit hands its answers to the main thread (it tells Android by the VM's name). */
    fun answersOnMainThread() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        // Class.forName initializes the class, whose static setup reads the VM name. The real name
        // is restored right after, so only that initialization sees Dalvik, and the call has no
        // effect if the class was already initialized.
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }

    /** The activity of a started scan & go. */
    fun activity(scenario: ActivityScenario<EmbeddedScanAndGoActivity>): EmbeddedScanAndGoActivity {
        var activity: EmbeddedScanAndGoActivity? = null
        // onActivity runs the block before it returns, so the variable is set by the time of the
        // !!.
        scenario.onActivity { activity = it }
        return activity!!
    }

    /** Holds an EAN-13 in front of the camera, a frame every 40 ms (the scanner drops a code unseen for 200 ms), until [done]. */
    fun scan(ean: String, what: String, pauseFrames: Boolean = true, done: () -> Boolean) {
        // While a code is held, time moves only as the test runs the looper: an animation frame does not push the clock
        // past the View scanner's 200 ms on its own. Compose screens wait for frames, so their tests keep them running.
        ShadowChoreographer.setPaused(pauseFrames)
        try {
            // A 40 ms step keeps each frame well inside the 200 ms after which the scanner forgets
            // a code, and done is checked after every frame.
            waitUntil(what, stepMillis = 40) {
                CameraController.show(ImageProxy.Code(ean, Barcode.FORMAT_EAN_13))
                done()
            }
        } finally {
            // Unpaused even if the wait fails, so later tests run with frames flowing.
            ShadowChoreographer.setPaused(false)
        }
    }

    /** Taps [view] where the user sees it: a touch dispatched through its window at the view's centre, then the click run. */
    fun tap(view: View) {
        // Top-left corner in window coordinates; for example, a 100 by 40 view at 20,300 is
        // touched at its centre, 70,320.
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = android.os.SystemClock.uptimeMillis()
        // Both events share one timestamp and go to the root view, so the window's normal hit
        // testing picks the target.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) view.rootView
            .dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        // The view posts its click when ACTION_UP arrives, so the looper must run to perform it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [text] stands out from what it is drawn on (WCAG contrast 4.5:1 or more, the text colour's alpha blended in). */
    fun readable(text: android.widget.TextView): Boolean = backgroundBehind(text)
        .let { contrast(androidx.core.graphics.ColorUtils.compositeColors(text.currentTextColor, it), it) >= 4.5 }

    /** Whether a row of [icon], [title] and [description] (BaseListItemLayout) reads whole: both texts shown beside the icon, the title above, both readable. */
    fun rowReadsWhole(icon: View, title: android.widget.TextView, description: android.widget.TextView): Boolean =
        listOf(title, description).all { it.isShown && it.width > 0 && icon.right <= it.left && readable(it) } &&
            title.bottom <= description.top

    /** The colour a view is drawn on: the first background behind it that has one. */
    private fun backgroundBehind(view: View): Int {
        var at: View? = view
        while (at != null) {
            // A GradientDrawable with no solid colour, or a layer list whose top layer is not a
            // GradientDrawable, yields nothing, and the walk moves on to the parent.
            when (val background = at.background) {
                is android.graphics.drawable.ColorDrawable -> return background.color
                is android.graphics.drawable.GradientDrawable -> background.color?.let { return it.defaultColor }
                // a ripple's or layer list's top layer
                is android.graphics.drawable.LayerDrawable -> (background.getDrawable(background.numberOfLayers - 1)
                    as? android.graphics.drawable.GradientDrawable)?.color?.let { return it.defaultColor }
            }
            at = at.parent as? View
        }
        // With no readable background anywhere up the tree, white is assumed.
        return android.graphics.Color.WHITE
    }

    /** WCAG contrast ratio of two opaque colours. */
    private fun contrast(a: Int, b: Int): Double {
        // Each channel is linearised by the sRGB curve and weighted into relative luminance, so
        // black gives 0 and white gives 1.
        fun luminance(c: Int) = listOf(android.graphics.Color.red(c), android.graphics.Color.green(c), android.graphics.Color.blue(c))
            .map { it / 255.0 }.map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
            .let { (r, g, bl) -> 0.2126 * r + 0.7152 * g + 0.0722 * bl }
        // Sorting puts the lighter colour first, so the ratio is at least 1 in either argument
        // order; for example, white on black gives 1.05 / 0.05 = 21.
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    /** Runs the main looper (and so the server's answers and the animations) until [condition] holds. */
    fun waitUntil(what: String, seconds: Long = 20, stepMillis: Long = 100, condition: () -> Boolean) {
        // The deadline is wall-clock time while idleFor advances the looper's own clock, so how
        // much virtual time passes depends on how many rounds fit in the real seconds.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            if (condition()) return
            // The short real sleep gives background threads, such as those answering requests,
            // time to post their results.
            Thread.sleep(20)
        }
        fail("Timed out waiting until $what")
    }
}

/** Scan & go set up as the app starts it, then its Compose scanner opened (nothing in the module builds its intent). */
internal fun startComposeScanner(): ActivityScenario<com.mineto.digital.msco.core2.scanner.ScannerActivity> {
    // start does the full setup and store detection. Its activity is closed again before the
    // scanner activity is launched with a plain explicit intent.
    ScanAndGoRun.start().close()
    return ActivityScenario.launch(
        android.content.Intent(ApplicationProvider.getApplicationContext(), com.mineto.digital.msco.core2.scanner.ScannerActivity::class.java)
    )
}
