package com.mineto.digital.msco.core.site

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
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
import java.time.Duration

/** Store finder (issue 5, job 9): the self-checkout stores in the list, a tap opens the store in a maps app. */
@RunWith(RobolectricTestRunner::class)
class StoreFinderJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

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
                tabs.getChildAt(0).performClick()
                val list = activity.findViewById<RecyclerView>(R.id.lsmlStoresRv)!!
                waitFor("the stores") { list.adapter?.itemCount == 2 }
                list.measure(0, 0)
                list.layout(0, 0, 1000, 2000)
                val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.lsiTitleTxt)!!.text.toString() }
                assertEquals(listOf("Invalidenstraße 10", "Schönhauser Allee 80"), titles.sorted())

                list.getChildAt(0).performClick()
                val opened = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, opened.action)
                assertEquals("geo", opened.data?.scheme)
            }
        }
    }
}
