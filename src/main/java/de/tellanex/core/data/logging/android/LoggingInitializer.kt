package de.tellanex.core.data.logging.android

import android.content.Context
import androidx.startup.Initializer
import config.VerboseConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.tellanex.core.data.common.android.initializer.SimpleInitializer
import app.di.SingletonComponentImpl as AppModule
import dagger.hilt.EntryPoints as ComponentAccessor
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.google.firebase.FirebaseApp as FirebaseAppHandle
import flags.Flags
import app.logging.CrashlyticsLogWriter
import app.logging.LogLevel
import app.logging.Logger as LogWriter
import app.logging.CrashLogger

/**
 * Initializes the logging infrastructure for the application.
 *
 * This initializer is responsible for setting up two main components:
 * 1.  **Crashlytics Logging:** It puts a [CrashlyticsLogWriter] in front of the existing log writers,
 *     so that logs are forwarded to Firebase Crashlytics.
 * 2.  **Log Level Configuration:** It sets the minimum log level for the Logger: Verbose when the
 *     [VerboseConfig] check is enabled, Warn otherwise.
 */
class LoggingInitializer : SimpleInitializer<Unit> {
    // Entry point through which the app component is looked up.
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoggingComponent

    /**
     * Defines the dependencies for this component.
     *
     * @return An empty list as there are no dependencies.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Initializes Crashlytics logging and sets up the application-wide logger configuration.
     *
     * @param context The application context, needed to access dependencies.
     */
    override fun create(context: Context) {
        // Look up the app component from the application context.
        val component =
            ComponentAccessor.get(context, LoggingComponent::class.java) as AppModule

        // The level is set on the root logger's config, so it applies to every logger that reads
        // this config, not only to loggers created after this point.
        val loggerConfig = CrashLogger

        // Set the log level to Verbose when the verbose check is enabled, and to Warn otherwise.
        val logLevel = if (Flags.isEnabled(VerboseConfig())) LogLevel.Verbose else LogLevel.Warn

        // Apply the determined log level to the logger configuration.
        synchronized(loggerConfig) { loggerConfig.level = logLevel }

        // The provided Firebase app must not be null.
        val firebaseApp: FirebaseAppHandle = component.firebaseAppProvider.get()

        // Put the CrashlyticsLogWriter in front of the configured log writers,
        // so that logs are sent to Firebase Crashlytics.
        val crashlytics = FirebaseCrashlytics.getInstance()
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        // This is the same root config object as above. Writers are replaced as a whole new list
        // rather than changed in place, so readers never see a list that is half updated.
        val writerConfig = CrashLogger
        // The CrashlyticsLogWriter goes first and the existing writers follow in their old order.
        // Running this initializer twice would add a second Crashlytics writer in front.
        val logWriters = arrayOf<LogWriter>(CrashlyticsLogWriter(crashlytics)).asList() +
            CrashLogger.writers
        // The lock is on the config object, the same monitor used for the level update, so both
        // assignments are serialized against each other.
        synchronized(writerConfig) { writerConfig.writers = logWriters }
    }
}
