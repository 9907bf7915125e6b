/*
 * Starts the app the way a launcher would and reports what its first screen shows. It points the
 * app's API at AppApiServer through a system property, runs the androidx startup initializers by
 * creating their content provider, launches MainActivity and waits for Compose to go idle. It then
 * prints every text in the semantics tree and the title of any dialog that is showing. Finally it
 * draws the window into a bitmap and writes it out as a PNG.
 */
package de.tellanex.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.startup.InitializationProvider
import app.di.SingletonComponentImpl
import backend.AppApiServer
import de.tellanex.app.main.view.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (README: "Start the app"): MainActivity from the launcher intent, with the
 * stand-ins, prints the first screen's text and saves it as target/first-screen.png.
 * Run with `mvn -o test -Dtest=StartApp`; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun start() {
        // Stand-ins up: the app's API on this machine, and the startup initializers run through
        // the manifest's InitializationProvider as at a process start.
        System.setProperty(SingletonComponentImpl.API_BASE_URL, AppApiServer.baseUrl())
        // Robolectric creates the provider and registers it under this authority; its onCreate
        // runs the startup initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).use {
            // waitForIdle lets composition and layout settle before the semantics tree is read.
            composeRule.waitForIdle()
            val root = composeRule.onRoot().fetchSemanticsNode()
            println("First screen:")
            texts(root).forEach { println("  $it") }
            // Only the most recent dialog is looked at, and only while it is still showing.
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { dialog -> dialog.isShowing }?.let { dialog ->
                println("Dialog over it: " + shadowOf(dialog).title)
            }
            // The path is relative, so the file lands under the working directory of the test run.
            val file = File("target/first-screen.png")
            it.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap takes the decor view's size, and Bitmap.createBitmap throws if either
                // side is 0. PNG is lossless, so the quality of 100 has no effect.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("Saved ${file.absolutePath}")
        }
    }

    /**
     * Depth-first: a node's own texts come before its children's, and a node without a Text
     * property adds nothing through orEmpty.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
