package session

import N2.M_2
import N2.f_2
import N2.t_2
import N2.x_2
import android.content.Context
import androidx.glance.session.SessionWorker
import ni.H_2

// Block run for the worker's scope: both helpers are created for the scope and handed on with the worker's context.
public fun SessionCoroutine(sessionWorker: SessionWorker): suspend (M_2) -> Any? = { scope ->
    val context: Context = sessionWorker.a
    val block = t_2(null, scope, sessionWorker)
    val onIdle = x_2(null, scope, sessionWorker)
    H_2.l(f_2(context, onIdle, block, null))
}
