/*
 * Reports a session start to the backend trace service and ignores all other tracking events.
 * state() picks out SiteDetected and passes the site id to logSessionStart. That method builds the
 * client info from AppInfo and the app name string, then sends the request from a coroutine. The
 * coroutine runs on the injected scope, which defaults to the application-wide one.
 */
package com.mineto.digital.msco.core.tracking

import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.ApplicationCoroutineScopeProvider
import com.mineto.digital.msco.core.networking.APICallerProvider
import com.mineto.digital.msco.core.networking.trace.ClientInfo
import com.mineto.digital.msco.core.networking.trace.LogAction
import com.mineto.digital.msco.core.networking.trace.LogRequest
import com.mineto.digital.msco.util.util.AppInfo
import com.mineto.digital.msco.util.util.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackendTracker(
    private val coroutineScope: CoroutineScope = ApplicationCoroutineScopeProvider.coroutineScope
) : Tracker {

    override fun state(state: TrackingEvent.State) {
        when (state) {
            is TrackingEvent.State.SiteDetected -> {
                logSessionStart(state.site.id)
            }
            else -> Unit
        }
    }

    override fun screenView(screenView: TrackingEvent.ScreenView) {
        // no-op
    }

    override fun action(action: TrackingEvent.Action) {
        // no-op
    }

    override fun timerStart(timer: TrackingEvent.Timer) {
        // no-op
    }

    override fun timerEnd(timer: TrackingEvent.Timer) {
        // no-op
    }

    /**
     * Builds the request on the calling thread. Only the network call runs inside the coroutine,
     * and any exception it throws is left to the scope's handling.
     */
    private fun logSessionStart(id: String) {
        val appInfo = AppInfo.get(ContextProvider.context)
        val clientInfo = ClientInfo(
            appInfo.platform,
            appInfo.osVersion,
            ContextProvider.context.getString(R.string.app_name),
            "21"
        )
        val logRequest = LogRequest(LogAction.SESSIONSTART, id, clientInfo)
        // Each SiteDetected event sends its own log. Repeated events are not deduplicated here.
        coroutineScope.launch {
            APICallerProvider.apiCaller.getTraceRestService().sendTraceLog(logRequest)
        }
    }

}
