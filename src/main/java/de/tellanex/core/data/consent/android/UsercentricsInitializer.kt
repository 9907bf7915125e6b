/*
 * Starts the Usercentrics consent SDK at app startup and records in the shared UsercentricsState
 * whether consent must be collected. The startup hook pulls the application context and a state
 * provider from the singleton Hilt graph, then does its work in a coroutine on the main scope.
 * Inside it, the SDK's readiness callbacks are turned into a suspending result. Any failure is
 * logged and reported as not ready.
 */
package de.tellanex.core.data.consent.android

import android.content.Context
import androidx.startup.Initializer
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import config.ConfigSource
import app.usercentrics.UsercentricsState
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import environment.isPreview
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.CrashLogger
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Declares no dependencies, so the startup library may run it without ordering it after other
 * initializers.
 */
class UsercentricsInitializer : SimpleInitializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val entryPoint =
            EntryPointAccessors
                .fromApplication<UsercentricsService>(context)
        // create returns at once; the SDK setup continues asynchronously on the main dispatcher.
        MainScope().launch {
            val usercentricsState = entryPoint.sessionProvider.get()
            val result =
                runCatching {
                    val applicationContext = entryPoint.applicationContext()
                    val environment = ConfigSource()
                    val options =
                        UsercentricsOptions(
                            settingsId = "YOUR_SETTINGS_ID",
                            defaultLanguage = "de",
                            version = if (environment.isPreview) "preview" else "latest",
                            loggerLevel = UsercentricsLoggerLevel.WARNING,
                            consentMediation = true,
                        )
                    // Suspends until exactly one of the two readiness callbacks resumes the
                    // continuation, yielding shouldCollectConsent or rethrowing the SDK error into
                    // runCatching.
                    suspendCoroutine<Boolean> { continuation ->
                        // Register the readiness callbacks before starting the SDK
                        Usercentrics.isReady(
                            { status ->
                                continuation.resume(status.shouldCollectConsent)
                            },
                            { error ->
                                continuation.resumeWithException(error)
                            },
                        )
                        Usercentrics.initialize(applicationContext, options)
                    }
                }
            result.exceptionOrNull()?.let {
                // runCatching also catches cancellation, so it is rethrown here to keep coroutine
                // cancellation working instead of being logged as an SDK error.
                if (it is CancellationException) throw it
                CrashLogger.logError("Could not initialize Usercentrics SDK", it)
            }
            // For example, an SDK error leaves isReady false, while a successful start where
            // shouldCollectConsent is true sets it true.
            usercentricsState.isReady.value = result.getOrElse { false }
        }
    }

    /**
     * Lets this initializer, which Hilt does not construct, read bindings from the singleton
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UsercentricsService {
        @ApplicationContext
        fun applicationContext(): Context

        /**
         * A Provider delays obtaining the state until get() runs inside the coroutine.
         */
        val sessionProvider: Provider<UsercentricsState>
    }
}
