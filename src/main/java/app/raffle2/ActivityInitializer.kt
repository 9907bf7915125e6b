package app.raffle2

import android.content.Context
import app.di.ActivityComponentImpl
import app.di.SingletonComponentImpl
import com.google.firebase.FirebaseApp
import config.RunConfig
import consent.ConsentHandler
import de.tellanex.app.main.view.MainActivity
import de.tellanex.feature.raffle.RaffleActivity
import session.RunConfigScope
import usercentrics.UsercentricsState
import util.InstanceWrapper

class ActivityInitializer(
    private val target: d.m_2,
    private val kind: Int,
) : f.a_2 {
    override fun a(context: Context) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // Member injection runs only once per activity instance.
                if (!activity.injected) {
                    activity.injected = true
                    val component = activity.generatedComponent() as ActivityComponentImpl
                    val singletonComponent = component.singletonComponent
                    val consentStore = SingletonComponentImpl.consentStore(singletonComponent)
                    val usercentricsState =
                        singletonComponent.usercentricsStateProvider.get() as UsercentricsState
                    val consentHandler = ConsentHandler()
                    consentHandler.consentStore = consentStore
                    consentHandler.usercentricsState = usercentricsState
                    activity.consentHandler = consentHandler
                    val runConfig = RunConfig()
                    val configProvider = component.singletonComponent.configProvider()
                    val scope = ni.H_2.e()
                    activity.runConfigScope = RunConfigScope(runConfig, configProvider, scope)
                    // runConfig gets its own RunConfig instance, separate from the one wrapped in
                    // runConfigScope.
                    activity.runConfig = RunConfig()
                    // The result is discarded; the get only makes sure the provider has created
                    // the Firebase app before getInstance is called.
                    singletonComponent.firebaseAppProvider.get() as FirebaseApp
                    val firebaseInstance = FirebaseApp.getInstance().get(X7.a_2::class.java) as W7.a_2
                    activity.firebaseWrapper = InstanceWrapper(firebaseInstance, 24)
                }
                return
            }

            // Performs saved-state restore work around the appcompat registration, between a() and
            // c().
            1 -> {
                val activity = target as j.g_2
                val savedStateRegistry = activity.B()
                savedStateRegistry.a()
                (activity.d_3.d_3 as androidx.appcompat.widget.t_2).c("androidx:appcompat")
                savedStateRegistry.c()
                return
            }

            else -> {
                // The raffle activity needs only its run-config scope, not consent or Firebase
                // fields.
                val activity = target as RaffleActivity
                if (!activity.injected) {
                    activity.injected = true
                    val component = activity.generatedComponent() as ActivityComponentImpl
                    val runConfig = RunConfig()
                    val configProvider = component.singletonComponent.configProvider()
                    val scope = ni.H_2.e()
                    activity.runConfigScope = RunConfigScope(runConfig, configProvider, scope)
                }
                return
            }
        }
    }
}
