package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigUpdatesTest {

    @Test
    fun anActivatedUpdateReachesCollectorsWithItsKeysAndIsActiveThen() = runBlocking {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val holder = FlowHolder(scope, remoteConfig)
        try {
            val keys = async(start = CoroutineStart.UNDISPATCHED) {
                @Suppress("UNCHECKED_CAST")
                withTimeout(5_000) { holder.stateFlow.first() as Set<String> }
            }
            delay(300) // the listener registers when the first collector arrives
            remoteConfig.activate().await()

            val updated = keys.await()
            assertTrue("url_terms" in updated && "url_privacy" in updated)
            // The keys are sent only once the values are active: activating again changes nothing.
            assertEquals(false, remoteConfig.activate().await())
        } finally {
            scope.cancel()
        }
    }
}
