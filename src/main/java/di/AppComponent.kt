package di

import app.settings.SettingsRepository
import com.google.firebase.appcheck.FirebaseAppCheck

/** What the startup initializers take from the application's component. */
interface AppComponent {
    fun settingsRepository(): SettingsRepository

    fun firebaseAppCheck(): FirebaseAppCheck

    fun userSession(): config.UserSession
}
