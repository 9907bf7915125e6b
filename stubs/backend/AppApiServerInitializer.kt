// Stand-in for the app's own REST backend (see AppApiServer): starts it with the app, through the
// manifest's androidx.startup InitializationProvider.
package backend

import android.content.Context
import androidx.startup.Initializer

class AppApiServerInitializer : Initializer<String> {
    override fun create(context: Context): String = AppApiServer.baseUrl()

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
