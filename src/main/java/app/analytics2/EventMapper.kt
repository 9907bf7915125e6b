/*
 * Bundles small adapters behind one class: an instance's kind picks which measurement-library
 * value zza returns, while e and f serve container and list callbacks. The companion builds
 * analytics parameter maps for banners and raffles and converts offer categories. It also
 * assembles W_2 and E_2 values from color stops or offsets. Instances hold only kind, and the
 * companion helpers need no instance except registerWithoutTypeArguments, which forwards to
 * registerSerializer.
 */
package app.analytics2

import F5.c_2
import F7.l_2
import N6.C_2
import P0.E_2
import P0.W_2
import P0.t_2
import Zi.d_2
import a8.e_2
import a8.s_2
import app.banner.Banner
import app.offers.Category
import app.offers.OfferCategory
import com.google.android.gms.internal.measurement.zzmz
import com.google.android.gms.internal.measurement.zznw
import com.google.android.gms.internal.measurement.zzod
import com.google.android.gms.internal.measurement.zzou
import com.google.android.gms.internal.measurement.zzpa
import com.google.android.gms.internal.measurement.zzpm
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import hi.f_2
import kotlin.reflect.KClass
import theme.ColorSource

class EventMapper(val kind: Int) : c_2, C_2, e_2 {

    /**
     * Discards all three arguments and fixes kind at 9, which zza sends to its fallback branch.
     */
    constructor(validBackgroundColor: String, first: ColorSource?, second: ColorSource?) : this(9)

    /** Registrations are ignored. */
    fun registerSerializer(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
    }

    /**
     * Delegates to the Firebase analytics connector registrar's component factory with the given
     * container.
     */
    override fun e(container: s_2): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Throws ClassCastException unless value is a MutableList.
     */
    override fun f(value: Any?) {
        (value as MutableList<*>).clear()
    }

    /**
     * Kinds 11 to 26 each pick one library value, and kinds 11, 12, 17, 23, 25 and the fallback
     * are narrowed with toInt before returning.
     */
    override fun zza(): Any {
        return when (kind) {
            11 -> zzmz.zzaj().toInt()
            12 -> zzmz.zzj().toInt()
            13 -> zzmz.zzaa()
            14 -> zzmz.zzu()
            15 -> zzmz.zzai()
            16 -> zzpa.zze()
            17 -> zzmz.zzk().toInt()
            18 -> zzmz.zzx()
            19 -> zzod.zza()
            20 -> zzmz.zzaw()
            21 -> zzmz.zzao()
            22 -> zznw.zzb()
            23 -> zzmz.zzac().toInt()
            24 -> zzou.zzb()
            25 -> zzmz.zzak().toInt()
            26 -> zzpm.zza()
            else -> zzmz.zzab().toInt()
        }
    }

    companion object {

        @JvmStatic
        fun registerWithoutTypeArguments(mapper: EventMapper, kClass: KClass<*>) {
            // Passes an empty type-argument list, and since registerSerializer ignores its input,
            // this call has no effect.
            mapper.registerSerializer(kClass, emptyList<Any>())
        }

        @JvmStatic
        fun OfferCategory.toEntry(): Category = Category(id, title, visible)

        @JvmStatic
        fun bannerParams(banner: Banner): f_2 {
            // Keys carry a banner. prefix, and the banner's fields are passed through as they are.
            return d_2.L(
                "banner.uuid" to banner.uuid,
                "banner.subtitle" to banner.subtitle,
                "banner.targetAudience" to banner.targetAudience
            )
        }

        @JvmStatic
        fun raffleParams(raffleId: String): f_2 {
            return d_2.L("raffle.id" to raffleId)
        }

        @JvmStatic
        fun fromStops(stops: Array<Pair<Float, t_2>>): W_2 {
            // Colors and positions come from two passes over the same stops, so index i of both
            // lists refers to stop i.
            val colors = ArrayList<t_2>(stops.size)
            for (stop in stops) {
                colors.add(t_2(stop.second.a))
            }
            val positions = ArrayList<Float>(stops.size)
            for (stop in stops) {
                positions.add(stop.first)
            }
            // Both packed halves hold a NaN float bit pattern.
            return W_2(9205357640488583168L, colors, positions)
        }

        /** Bit 2 of [mask] selects the default start y of 0. */
        @JvmStatic
        fun fromOffsets(items: List<*>, y: Float, mask: Int): E_2 {
            // For example, mask 3 gives start (0, 0) and mask 1 gives start (0, y); the x of start
            // is always 0.
            val start = l_2.k(0.0f, if ((mask and 2) != 0) 0.0f else y)
            // End y is unbounded, so the range has no finite end along y.
            val end = l_2.k(0.0f, Float.POSITIVE_INFINITY)
            return E_2(items, start, end, 0)
        }
    }
}
