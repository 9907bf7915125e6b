// Stand-in for the sign-in service's transport: the stand-in provider (IdentityServer) runs on this
// machine over plain HTTP, which AppAuth's default connection builder refuses; this one opens the
// connection the URI names.
package identity

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.connectivity.ConnectionBuilder

object LoopbackConnectionBuilder : ConnectionBuilder {
    override fun openConnection(uri: Uri): HttpURLConnection =
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            readTimeout = 10_000
            instanceFollowRedirects = false
        }
}
