/*
 * Holds one haze area's size, offset, shape and style as holders whose values HazeChildNode
 * reassigns and isValid reads.
 */
package app.haze

internal class HazeArea(
    shape: P0.T_2,
    style: HazeStyle
) {
    val size = w0.e_2.S(O0.f_2(9205357640488583168L), w0.P_2.f)
    val offset = w0.e_2.S(O0.c_2(9205357640488583168L), w0.P_2.f)
    val shape = w0.e_2.S(shape, w0.P_2.f)
    val style = w0.e_2.S(style, w0.P_2.f)

    /**
     * Size and offset start at 9205357640488583168L, and a size equal to that constant fails here,
     * so a new area stays invalid until HazeChildNode writes a size.
     */
    fun isValid(): Boolean {
        return (size.value as O0.f_2).a != 9205357640488583168L &&
            F7.l_2.F((offset.value as O0.c_2).a) &&
            !O0.f_2.e((size.value as O0.f_2).a)
    }
}
