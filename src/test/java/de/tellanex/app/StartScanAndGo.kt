/*
 * Starts scan & go the way the host app would and reports its first screen. The API base URL
 * property, main-thread answers and the shared server come first, then the camera permission is
 * granted. The ML Kit and androidx startup providers are created in that order, and
 * EmbeddedScanAndGoActivity is launched from the contract's intent. With the looper PAUSED, it
 * runs two seconds of looper time, then prints the visible view texts and saves the drawn window
 * as a PNG.
 */
package de.tellanex.app

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import backend.AppApiServer
import com.google.mlkit.common.internal.MlKitInitProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivity
import com.mineto.digital.msco.core.main.EmbeddedScanAndGoActivityResultContract
import msco.server.MscoServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/**
 * Starts scan & go as the app does (README: "Start scan & go"): the stand-ins up, the startup
 * initializers (ScanAndGoInitializer among them) through the manifest's InitializationProvider,
 * then EmbeddedScanAndGoActivity from its public intent (EmbeddedScanAndGoActivityResultContract).
 * Prints the first screen's texts and saves it as target/scan-and-go.png.
 * Run with `mvn -o test -Dtest=StartScanAndGo`; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartScanAndGo {

    @Test
    fun start() {
        System.setProperty(SingletonComponentImpl.API_BASE_URL, AppApiServer.baseUrl())
        ScanAndGoRun.answersOnMainThread()
        // Called to start the shared server; the returned instance is not kept.
        MscoServer.shared()
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The user allows the camera when the scanner asks.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
        // Each provider is created and registered under its authority, with ML Kit's first and the
        // androidx startup one second.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "de.tellanex.app.mlkitinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")
        // The intent comes from the contract's createIntent with Unit as input, the same route any
        // caller of the contract takes.
        val intent = EmbeddedScanAndGoActivityResultContract().createIntent(application, Unit)
        ActivityScenario.launch<EmbeddedScanAndGoActivity>(intent).use { scenario ->
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                println("First screen:")
                texts(root).forEach { println("  $it") }
                val file = File("target/scan-and-go.png")
                // The bitmap takes the decor view's size, and Bitmap.createBitmap throws if either
                // side is 0.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                println("Saved ${file.absolutePath}")
            }
        }
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. A TextView adds its
     * text unless it is blank, a ViewGroup is walked child by child in order, and any other view
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
