/*
 * Exposes the user session and the App Check instance as two plain accessor methods.
 */
package di

import config.UserSession
import com.google.firebase.appcheck.FirebaseAppCheck

/** What the startup initializers take from the application's component. */
interface AppComponent {
    fun settingsRepository(): UserSession

    fun firebaseAppCheck(): FirebaseAppCheck
}
