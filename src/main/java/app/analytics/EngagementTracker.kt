package app.analytics

import android.os.Bundle
import android.os.SystemClock
import K4.b_2
import N6.B1_2
import N6.j1
import N6.l0_2
import N6.n1_2
import N6.x_2
import P0.g_2
import U.B_2
import U.I_2
import f1.w_2
import w0.P_2
import w0.e_2
import p0.Z_2
import p0.b0_2
import p0.c0_2
import p0.j_2
import p0.q_2

class EngagementTracker : j_2 {

    val closeJourneyHandler: Any
    val target: Any
    var lastEventTime: Long
    var engagementStartTime: Long

    /**
     * Both times start at the same elapsedRealtime, so the first duration counts from
     * construction.
     */
    constructor(service: j1) {
        target = service
        closeJourneyHandler = n1_2(this, service.b as l0_2, 0)
        lastEventTime = SystemClock.elapsedRealtime()
        engagementStartTime = lastEventTime
    }

    // Notifies the target of a start at the given position and records it as the last position.
    override fun a(timeStamp: Long, raffle: q_2): Boolean {
        // A missing session returns false here but true in d.
        val session = (closeJourneyHandler as Vh.a_2).invoke() as w_2? ?: return false
        if (!session.k()) return false

        val registrar = target as b0_2
        registrar.f?.h(false, session, O0.c_2(timeStamp), raffle)

        lastEventTime = timeStamp
        // The result depends on engagementStartTime, not on the position just recorded.
        return c0_2.a(registrar, engagementStartTime)
    }

    // Forwards a move from the last position to the given one; the position is kept only if the target accepts it.
    override fun d(timeStamp: Long, raffle: q_2): Boolean {
        val session = (closeJourneyHandler as Vh.a_2).invoke() as w_2? ?: return true
        if (!session.k()) return false

        val registrar = target as Z_2
        return if (!c0_2.a(registrar, engagementStartTime))
            false
        else {
            // lastEventTime moves only when the target accepts, so the next move starts from the
            // last accepted position.
            if ((registrar as b0_2).b(session, timeStamp, lastEventTime, raffle, false))
                lastEventTime = timeStamp
            true
        }
    }

    override fun h() {
        (target as b0_2).h?.invoke()
    }

    // Logs the "_e" engagement event unless the screen was shown for less than a second and the send is not forced.
    fun recordEngagement(
        paused: Boolean,
        canceled: Boolean,
        timeStamp: Long
    ): Boolean {
        val service = target as j1
        service.M()
        service.Q()

        val app = service.b as l0_2
        if (app.e()) {
            service.K().i0.b(System.currentTimeMillis())
        }
        // Time since the last event, for example 6000 - 5400 = 600 ms, which is too short unless
        // paused.
        var lastEnabledTime = timeStamp - lastEventTime

        // A paused call sends even under 1000 ms.
        if (!paused && lastEnabledTime < 1000) {
            service.zzj().f0.g("Screen exposed for less than 1000 ms. Event not sent. time", lastEnabledTime)
            return false
        }

        // A canceled call keeps the engagement start and sends no event, but still resets
        // lastEventTime below.
        if (!canceled) {
            // For example, start 1000 and timeStamp 6000 give _et 5000, and the start moves to
            // 6000.
            lastEnabledTime = timeStamp - engagementStartTime
            engagementStartTime = timeStamp
        }

        service.zzj().f0.g("Recording user engagement, ms", lastEnabledTime)

        val bundle = Bundle()
        bundle.putLong("_et", lastEnabledTime)

        val is_loading = !app.i.a0()

        val extra = service.O().T(is_loading)
        B1_2.d0(extra, bundle, true)

        if (!canceled) {
            service.N().r0("auto", "_e", bundle)
        }

        // The next duration is measured from this call, and the timer is restarted.
        lastEventTime = timeStamp
        val timer = closeJourneyHandler as n1_2
        timer.a()
        timer.b(x_2.a0.a(null) as Long)
        return true
    }

    constructor(settings: b_2) {
        closeJourneyHandler = e_2.S(g_2(settings.c), P_2.f)
        target = closeJourneyHandler
        lastEventTime = 9205357640488583168L
        engagementStartTime = 9205357640488583168L
    }

    constructor() {
        // Reading the field makes sure I_2 is initialized before the states are created.
        I_2.a
        closeJourneyHandler = B_2(6)
        target = B_2(6)
        lastEventTime = 0L
        engagementStartTime = 0L
    }

    constructor(closeJourneyHandler: o0.g_2, target: Z_2, engagementStartTime: Long) {
        this.closeJourneyHandler = closeJourneyHandler
        this.target = target
        this.engagementStartTime = engagementStartTime
        lastEventTime = 0L
    }

    /**
     * For example, a = 8 and b = 4 give 2 + 3 = 5, while b = 0 returns 8.
     */
    companion object {
        // A quarter of a plus three quarters of b (integer division), or a when b is zero.
        @JvmStatic
        fun mixTimes(template: EngagementTracker, a: Long, b: Long): Long =
            if (b != 0L) a / 4 + b / 4 * 3 else a
    }
}
