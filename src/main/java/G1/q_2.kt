/*
 * Places the captured placeable b at the origin of the scope passed as p1, choosing a0_2.g, a0_2.e
 * or a0_2.h according to a. Selector 10 computes its own position, and every selector outside 0 to
 * 15 uses a0_2.e.
 */
package G1

import f1.a0_2
import f1.b0_2

/**
 * Placement blocks that place the captured [b] at the origin; [a] selects
 * which placement call is used.
 */
class q_2(
    @JvmField val b: b0_2,
    @JvmField val a: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as a0_2
        when (a) {
            0 -> a0_2.g(scope, b, 0, 0)
            1 -> a0_2.g(scope, b, 0, 0)
            2 -> a0_2.e(scope, b, 0, 0)
            3 -> a0_2.g(scope, b, 0, 0)
            4 -> a0_2.g(scope, b, 0, 0)
            5 -> a0_2.e(scope, b, 0, 0)
            6 -> a0_2.e(scope, b, 0, 0)
            7 -> a0_2.e(scope, b, 0, 0)
            8 -> a0_2.g(scope, b, 0, 0)
            9 -> a0_2.g(scope, b, 0, 0)
            10 -> {
                val placeable = b
                // Mirror the x position when the layout is not left-to-right.
                val rtl = scope.c() != C1.k.Ltr && scope.d() != 0
                if (rtl) {
                    // For example, with scope.d() of 100 and placeable.a of 30, x is 70. When d()
                    // is 0 or the direction is Ltr, x stays 0.
                    val offset = (scope.d() - placeable.a) - 0
                    val position = A.e_2.f(offset, 0)
                    a0_2.a(scope, placeable)
                    placeable.n0(C1.h.d(position, placeable.e), 0f, null)
                } else {
                    a0_2.a(scope, placeable)
                    placeable.n0(C1.h.d(0L, placeable.e), 0f, null)
                }
            }
            11 -> a0_2.g(scope, b, 0, 0)
            12 -> a0_2.g(scope, b, 0, 0)
            13 -> a0_2.h(scope, b, 0, 0)
            14 -> a0_2.g(scope, b, 0, 0)
            15 -> a0_2.e(scope, b, 0, 0)
            else -> a0_2.e(scope, b, 0, 0)
        }
    }
}
