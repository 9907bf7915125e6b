package de.tellanex.app.initializer

import Q7.a_2
import V7.c_2
import android.content.Context
import androidx.startup.Initializer
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import di.AppComponent
import app.raffle.ui2.A_2

class FirebaseAppCheckInitializer :
    SimpleInitializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {

        val entryPoint = A_2.c(context, FirebaseAppCheckComponent::class.java) as AppComponent
        val component = entryPoint.firebaseAppCheck()

        // The provider factory has to be set before the token auto-refresh flag is switched on.
        component.l = component.a.b(c_2::class.java) as a_2

        // Token auto-refresh is switched on here.
        component.f.f = true
    }

    interface FirebaseAppCheckComponent
}
