/*
 * Builds objects around one stored Context, with kind choosing variants. The constructors set kind
 * and context. p and the measurement methods pass the context on without checking it, while
 * createComponent and b first require it. createComponent wires providers into a P5.j_2 in a set
 * order, and b validates a configuration before building a p3.e_2.
 */
package analytics

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.common.internal.Preconditions

import B7.n_2

import N6.L_2
import N6.l0_2

import P5.m_2
import P5.s_2

import o5.p_2
import o5.q_2
import o5.v_2

class MeasurementFactory() : q_2, o3.a_2 {
    // Selects which of the variants below this instance serves.
    private var kind = 3

    var context: Context? = null

    /**
     * Only kind 1 passes the context through Preconditions.checkNotNull, which throws
     * NullPointerException on null; other kinds store it unchecked.
     */
    constructor(context: Context, kind: Int) : this() {
        this.kind = kind
        when (kind) {
            1 -> {
                this.context = Preconditions.checkNotNull(context)
            }
            else -> {
                this.context = context
            }
        }
    }

    constructor(kind: Int, context: Context?, flag: Boolean) : this() {
        this.kind = kind
        this.context = context
    }

    fun getMeasurementService(): L_2 {
        // Both measurement methods hand l0_2.a(...).Y to l0_2.d before using it; start then also
        // passes a startup message to log.f0.f.
        val log = l0_2.a(this.context, null, null).Y
        l0_2.d(log)
        return log
    }

    fun startMeasurementService() {
        val log = l0_2.a(this.context, null, null).Y
        l0_2.d(log)
        log.f0.f("Local AppMeasurementService is starting up")
    }

    override fun p(factory: v_2?): p_2 {
        return when (kind) {
            // Kind 8 passes 0 and every other kind passes 1; the context goes in even if it is
            // null.
            8 -> o5.l_2(context, 0)
            else -> o5.l_2(context, 1)
        }
    }

    fun createComponent(): P5.j_2 {
        val appContext = context
        if (appContext == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = P5.j_2()
        component.a = R5.a_2.a(m_2.a)
        val contextFactory = M8.b_2(appContext, 1)
        component.b = contextFactory
        val contextDependent = Q5.e_2(contextFactory, 0)
        component.c = R5.a_2.a(Q5.g_2(contextFactory, contextDependent, 0))
        // component.b is read back here and below, so it must be assigned before these providers
        // are built.
        component.d = Q5.e_2(component.b, 5)
        val lazyProvider = R5.a_2.a(L8.i_2(component.b, 5))
        val sharedProvider = R5.a_2.a(s_2(component.d, lazyProvider))
        component.e = sharedProvider
        val emptyFactory = L8.i_2()
        val combinedFactory = L8.d_2(component.b, sharedProvider, emptyFactory)
        val baseProvider = component.a
        val derivedProvider = component.c
        // sharedProvider fills several argument slots, so these factories all receive the same
        // instance.
        val primaryFactory = s_2(baseProvider, derivedProvider, combinedFactory, sharedProvider, sharedProvider)
        val wideFactory = S8.f_2(component.b, derivedProvider, sharedProvider, combinedFactory, baseProvider, sharedProvider, sharedProvider)
        val chainedFactory = L8.d_2(baseProvider, sharedProvider, combinedFactory, sharedProvider, 2)
        component.f = R5.a_2.a(s_2(primaryFactory, wideFactory, chainedFactory))
        return component
    }

    /**
     * Checks run in the order callback, then context, then name, and the first one missing decides
     * which IllegalArgumentException is thrown; TextUtils.isEmpty rejects an empty name as well as
     * null.
     */
    override fun b(configuration: A7.h): o3.b_2 {
        val callback = configuration.e as n_2?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        } else {
            val appContext = context
            if (appContext == null) {
                throw IllegalArgumentException("Must set a non-null context to create the configuration.")
            } else {
                val name = configuration.b as String?
                if (TextUtils.isEmpty(name)) {
                    throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
                } else {
                    // A fresh A7.h is built over the stored context, the given name and callback,
                    // true and 11, and its fields are read back for p3.e_2.
                    val noBackupConfiguration = A7.h(appContext, name, callback, true, 11)
                    return p3.e_2(noBackupConfiguration.d_3 as Context, noBackupConfiguration.b as String, noBackupConfiguration.e as n_2, noBackupConfiguration.c)
                }
            }
        }
    }
}
