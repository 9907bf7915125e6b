/*
 * Selects by n: 0 passes an o1.j_2 to o1.s_2.e and returns Unit, and 1 returns a serializer lookup
 * for a ci.c_2. Any other value returns that lookup passed through Zi.d_2.D, or null.
 */
package app.ui.components2

import kotlinx.serialization.KSerializer

class SerializerResolver(private val n: Int) : Function1<Any?, Any?> {
    override operator fun invoke(obj: Any?): Any? {
        when (n) {
            0 -> {
                o1.s_2.e(obj as o1.j_2, 0)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val clazz = obj as ci.c_2<Any>
                // wf.b_2.k is tried first. Otherwise zi.c_2 is built only if Di.c0_2.g accepts the
                // class, else the result is null.
                return wf.b_2.k(clazz)
                    ?: (if (Di.c0_2.g(clazz)) zi.c_2(clazz) else null)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val clazz = obj as ci.c_2<Any>
                val serializer: KSerializer<*>? = wf.b_2.k(clazz)
                    ?: (if (Di.c0_2.g(clazz)) zi.c_2(clazz) else null)
                return serializer?.let { Zi.d_2.D(it) }
            }
        }
    }
}
