/*
 * Keeps a Firebase Remote Config instance next to a SharedFlow of its updates. The flow comes from
 * a callback flow whose producer is a ListenerRegistration bound to this holder and the scope.
 * Lazy sharing means nothing is produced until the first subscriber arrives. With a replay of 0,
 * later subscribers get no earlier updates.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class FlowHolder {
    public final FirebaseRemoteConfig remoteConfig;
    public final SharedFlow stateFlow;

    public FlowHolder(CoroutineScope coroutineScope, FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
        ListenerRegistration listenerRegistration = new ListenerRegistration(this, coroutineScope);
        // Readers see the keys of each activated update, shared from one registered listener.
        this.stateFlow = FlowKt.shareIn(FlowKt.callbackFlow((Function2) listenerRegistration), coroutineScope, SharingStarted.Companion.getLazily(), 0);
    }
}
