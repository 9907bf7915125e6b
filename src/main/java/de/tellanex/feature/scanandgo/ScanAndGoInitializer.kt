package de.tellanex.feature.scanandgo

import android.content.Context
import android.content.Intent
import androidx.startup.Initializer
import com.mineto.digital.msco.core.IntentProvider
import com.mineto.digital.msco.core.MscoSetup
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tellanex.feature.scanandgo.customization.cart.CustomCartWithVouchersActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking

class ScanAndGoInitializer : Initializer<Unit> {

    /**
     * List of Initializers required by [ScanAndGoInitializer]: none in the build (the logging one is left out).
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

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
        MscoSetup.doSetup(context, System.getProperty(SERVER_URL_PROPERTY) ?: "https://scan-and-go.example") {
            component.setUpScanAndGo(context)
        }
    }

    /**
     * What the app's singleton component hands to scan & go: the loading before the set-up and the
     * app's own screens after it.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScanAndGoComponent {
        suspend fun initializeScanAndGo() {}

        fun setUpScanAndGo(context: Context) {
            IntentProvider.setIntent(
                IntentProvider.Type.CART,
                Intent(context, CustomCartWithVouchersActivity::class.java)
            )
        }
    }

    companion object {
        /** The server root that replaces the placeholder URL, e.g. the loopback stand-in's. */
        const val SERVER_URL_PROPERTY = "msco.server.url"
    }
}
