/*
 * Checks the once-a-day entitlement sync that runs at app start, judging a refresh by whether the
 * wallet document has an "updated" field. It starts the app through its startup content provider,
 * then reads the settings repository's entitled flag and last-sync time. It deletes the marker
 * field and starts the initializer again the same day, expecting no refresh. Finally it moves the
 * stored last sync back a day, expecting the refresh to return. Each step depends on the state the
 * previous one stored, so the order matters.
 */
package app.entitlement.sync

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl
import app.settings.AppPreferences
import app.settings.dataStore
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import de.tellanex.app.initializer.AppInitializer
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The entitlement sync at start: on the first start of a day it refreshes the PAYBACK data, later starts that day leave it. */
@RunWith(RobolectricTestRunner::class)
class EntitlementSyncTest {
    /**
     * The one wallet document the sync writes to; refreshed() reads it through the get task's
     * result.
     */
    private val wallet = FirebaseFirestore.getInstance().collection("users").document("user-anna").collection("user-wallets").document("PAYBACK")

    /**
     * True when a sync has left an "updated" field; the test deletes that field before each start
     * it wants to judge.
     */
    private fun refreshed() = wallet.get().result.contains("updated")

    @Test
    fun theSyncRunsOnceADayAtStart() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Runs the manifest's startup initializers as a process start does, which triggers the
        // first sync.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.tellanex.app.androidx-startup")
        val session = SingletonComponentImpl.of(context).settingsRepository()
        assertTrue(refreshed())
        assertTrue(runBlocking { session.isEntitled.first() })
        // The stored last sync is in epoch seconds and must fall within the last minute: a sync at
        // second S passes while the clock reads before S + 60.
        assertTrue(runBlocking { session.lastSync.first() } > Instant.now().minus(1, ChronoUnit.MINUTES).epochSecond)

        // Started again the same day: nothing is refreshed.
        wallet.update(mapOf("updated" to FieldValue.delete()))
        // Because the field was removed first, any "updated" seen after this second start can only
        // come from it.
        AppInitializer().create(context)
        assertFalse(refreshed())

        // A day after the last sync: refreshed again.
        runBlocking { context.dataStore.edit { it[AppPreferences.lastSyncKey] = Instant.now().minus(1, ChronoUnit.DAYS).epochSecond } }
        // With the stored last sync set exactly one day back, this start counts as the first of a
        // new day; the "updated" field is still absent from the earlier delete.
        AppInitializer().create(context)
        assertTrue(refreshed())
    }
}
