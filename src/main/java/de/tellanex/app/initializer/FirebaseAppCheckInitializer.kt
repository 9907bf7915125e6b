/*
 * Installs Play Integrity as the App Check provider on the FirebaseAppCheck instance from
 * AppComponent and turns on automatic token refresh.
 */
package de.tellanex.app.initializer

import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import android.content.Context
import androidx.startup.Initializer
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import di.AppComponent
import dagger.hilt.EntryPoints

class FirebaseAppCheckInitializer :
    SimpleInitializer<Unit> {

    /**
     * Has no prerequisites, so Startup may run it before the others that depend on it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {

        val entryPoint = EntryPoints.get(context, FirebaseAppCheckComponent::class.java) as AppComponent
        val component = entryPoint.firebaseAppCheck()

        component.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())

        component.setTokenAutoRefreshEnabled(true)
    }

    interface FirebaseAppCheckComponent
}
