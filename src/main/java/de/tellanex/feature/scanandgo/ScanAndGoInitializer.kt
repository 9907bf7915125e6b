package de.tellanex.feature.scanandgo

import android.content.Context
import androidx.startup.Initializer
import com.mineto.digital.msco.core.MscoSetup
import dagger.hilt.android.EntryPointAccessors
import de.tellanex.core.data.logging.android.LoggingInitializer
import kotlinx.coroutines.runBlocking

class ScanAndGoInitializer : Initializer<Unit> {

    /**
     * List of Initializers required by [ScanAndGoInitializer].
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LoggingInitializer::class.java)

    /**
     * Performs the setup required for scan and go.
     */
    override fun create(context: Context) {
        // Resolves the Hilt entry point from the application graph, so the app's Hilt component
        // must exist before this initializer runs.
        val component = EntryPointAccessors.fromApplication(context, ScanAndGoComponent::class.java)
        // Blocks the startup thread until initialization finishes, so it completes before the SDK
        // setup below runs.
        runBlocking {  component.initializeScanAndGo()}

        // The setup callback runs the component's own configuration against the same context.
        MscoSetup.doSetup(context, "https://scan-and-go.example") {
            component.setUpScanAndGo(context)
        }
    }

    interface ScanAndGoComponent
}
