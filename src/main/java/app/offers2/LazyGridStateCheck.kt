package app.offers2

import f0.y

class LazyGridStateCheck(val lazyGridState: y, val kind: Int) : () -> Any {
 override fun invoke(): Any = when (kind) {
        // whether the grid is scrolled beyond the start of the third item
        0 ->
                with(lazyGridState.b) {
                    // With index 2 and offset 0 the third item sits exactly at the top, so a
                    // positive offset is needed.
                    a() > 2 || a() == 2 && b() > 0
                }
        else -> lazyGridState.b.a()
    }
}
