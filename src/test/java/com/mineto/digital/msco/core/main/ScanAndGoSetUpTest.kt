/*
 * Starts the scan screen through ScanAndGoRun.start and checks that the setup has finished and
 * that the scanner hint is shown.
 */
package com.mineto.digital.msco.core.main

import android.widget.TextView
import com.mineto.digital.msco.ScanAndGoRun
import com.mineto.digital.msco.core.MscoSetup
import com.mineto.digital.msco.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/**
 * The app's start-up sets scan & go up (ScanAndGoInitializer → MscoSetup.doSetup against the
 * stand-in server); the scan screen then opens ready to scan, and the store the host names is detected.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanAndGoSetUpTest {

    @Test
    fun startUpSetsScanAndGoUpAndTheScannerIsReadyInTheStore() {
        val scenario = ScanAndGoRun.start()

        // isFinished is read right after start, so the setup must already be complete by the time
        // start returns.
        assertEquals(true, MscoSetup.isFinished.value)
        scenario.onActivity { activity ->
            assertEquals("Barcode scannen", activity.findViewById<TextView>(R.id.lsvScanInfoTextView)!!.text.toString())
        }
    }
}
