package app.raffle4

import kotlinx.coroutines.CoroutineScope
import t0.k1_2

/**
 * Effect that runs the suspending action of [drawerState].
 */
fun suspendInvokeEffect(drawerState: k1_2): suspend CoroutineScope.() -> Unit = {
    drawerState.c()
}
