/*
 * Runs the store finder screen against the shared test server and checks its two views of the
 * stores. Both tests grant location and Bluetooth permissions, set up the module with the server's
 * URL and launch SiteActivity by class name. The list test picks the first tab and reads the store
 * rows. The map test simulates a location fix and reads the pins as TextViews inside the map view.
 * In both, tapping a store must start an ACTION_VIEW intent with a geo URI, read from the shadow's
 * record of started activities. waitFor moves the looper forward while it polls.
 */
package com.mineto.digital.msco.core.site

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.R
import msco.server.MscoServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Store finder: the self-checkout stores in the list and on the map, a tap opens the store in a maps app. */
@RunWith(RobolectricTestRunner::class)
class StoreFinderJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Runs up to 200 rounds. Each round moves the main looper 200 ms forward, checks the
     * condition, then sleeps 20 ms of real time so other threads get a chance to run. After 200
     * rounds, which is 40 s of looper time and at least 4 s of real time, the test fails with the
     * name of what it waited for.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun listShowsSelfCheckoutStoresAndOpensOneInMaps() {
        ScanAndGoRun.answersOnMainThread()
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        MscoSetup.doSetup(context, MscoServer.shared().url()) {}

        val intent = Intent().setClassName(context, "com.mineto.digital.msco.core.site.SiteActivity")
        ActivityScenario.launch<SiteActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                // the list tab
                val tabs = activity.findViewById<android.view.ViewGroup>(R.id.lscButtonsLayout)!!
                // The first child of the tab buttons layout is clicked to show the list.
                tabs.getChildAt(0).performClick()
                // the activity's own layout gives the list its room
                val list = activity.findViewById<RecyclerView>(R.id.lsmlStoresRv)!!
                // All three conditions must hold: the adapter knows both stores, the list has a
                // height, and both rows are attached as children, so getChildAt below finds them.
                waitFor("the stores laid out in the list") { list.adapter?.itemCount == 2 && list.height > 0 && list.childCount == 2 }
                val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.lsiTitleTxt)!!.text.toString() }
                // Sorted first, so the order of the rows on screen does not matter.
                assertEquals(listOf("Invalidenstraße 10", "Schönhauser Allee 80"), titles.sorted())

                list.getChildAt(0).performClick()
                // nextStartedActivity returns and removes the latest intent the activity started,
                // and it is null when nothing was started.
                val opened = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                // The geo scheme is what hands the store to a maps app.
                assertEquals("geo", opened.data?.scheme)
            }
        }
    }

    /** The map tab shows the stores as pins near the user; a pin's info window opens the store in a maps app. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun mapShowsTheStoresAsPinsAndOpensOneInMaps() {
        ScanAndGoRun.answersOnMainThread()
        shadowOf(context as Application).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
        val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled before launch, and the fix below is simulated on that
        // provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        MscoSetup.doSetup(context, MscoServer.shared().url()) {}

        val intent = Intent().setClassName(context, "com.mineto.digital.msco.core.site.SiteActivity")
        ActivityScenario.launch<SiteActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                // the user stands in Berlin Mitte
                shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 52.53; longitude = 13.39; accuracy = 10f
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
                })
                val map = activity.findViewById<ViewGroup>(R.id.lsmlMapView)!!
                // Every child of the map view is cast to TextView. A pin matches when its text
                // starts with the title, it is shown and it has a width, so a pin whose text has
                // grown to include its info window still matches.
                fun pin(title: String) = (0 until map.childCount).map { map.getChildAt(it) as TextView }
                    .firstOrNull { it.text.startsWith(title) && it.isShown && it.width > 0 }
                waitFor("both stores as pins on the map") { pin("Invalidenstraße 10") != null && pin("Schönhauser Allee 80") != null }

                // a tap on the pin opens its info window, a tap on the window opens the store
                pin("Schönhauser Allee 80")!!.performClick()
                // The open info window appends the city on a second line, so the pin's full text
                // becomes the title, a newline, then Berlin.
                waitFor("the info window") { pin("Schönhauser Allee 80")?.text == "Schönhauser Allee 80\nBerlin" }
                // This second tap, on the open window, is the one that must start the maps intent.
                pin("Schönhauser Allee 80")!!.performClick()
                val opened = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals("geo", opened.data?.scheme)
            }
        }
    }
}
