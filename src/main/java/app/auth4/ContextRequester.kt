/*
 * Wraps a Context so that a suspending caller can run a ContextRequest against it.
 */
package app.auth4

import android.content.Context
import android.support.v4.media.session.k0
import app.request.ContextRequest

class ContextRequester(private val context: Context) {

    suspend fun request() {
        ContextRequest().k0(context)
    }

}
