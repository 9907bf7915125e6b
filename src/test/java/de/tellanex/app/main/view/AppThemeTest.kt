/*
 * Draws the running main screen into a bitmap and looks for the theme's primary colour inside the
 * selected tab's bounds. MainActivityRun supplies launch, composeRule and scenario. NATIVE
 * graphics mode has Robolectric render real pixels, which getPixel then reads.
 */
package de.tellanex.app.main.view

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithText
import de.tellanex.app.MainActivityRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's theme: the selected tab is drawn in the theme's primary colour, the palette's red. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppThemeTest : MainActivityRun() {
    @Test
    fun theSelectedTabIsDrawnInTheAppsPrimaryColour() {
        launch()
        composeRule.waitForIdle()

        val tab = composeRule.onNodeWithText("Angebote").fetchSemanticsNode().boundsInWindow
        scenario!!.onActivity { activity ->
            val view = activity.window.decorView
            val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(screen))
            // Every pixel inside the tab's window bounds, with the float edges truncated to whole
            // pixels. A single exact ARGB match anywhere in that area passes, since the tab also
            // holds text and background.
            val pixels = (tab.left.toInt() until tab.right.toInt()).flatMap { x ->
                (tab.top.toInt() until tab.bottom.toInt()).map { y -> screen.getPixel(x, y) }
            }
            assertTrue(pixels.any { it == 0xFFCD1414.toInt() })
        }
    }
}
