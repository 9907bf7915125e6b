// Stand-in for the account sign-in service (see IdentityServer): starts it with the app, through the
// manifest's androidx.startup InitializationProvider.
package identity

import android.content.Context
import androidx.startup.Initializer

class IdentityServerInitializer : Initializer<String> {
    override fun create(context: Context): String = IdentityServer.issuer()

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
