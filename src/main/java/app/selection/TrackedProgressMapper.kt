/*
 * Maps each point to a z_2 whose third value is a per-key offset kept in the shared offsets map. A
 * point whose a() is not among the selected items gets a fixed l_2.h0 result and leaves the map
 * unchanged. Any other point reads the offset stored under a()'s key and writes a stepped offset
 * under c()'s key.
 */
package app.selection

import I6.c_2
import Q9.l_2
import W.N_2
import W.O_2
import W.n0_2
import W.n_2
import W.z_2
import b3.m_2
import app.selection.i_2
import w0.R0_2
import w0.V_2

class TrackedProgressMapper(
  private val offsets: MutableMap<Any?, Float>,
  private val settings: i_2,
  private val primaryMapper: (n_2) -> N_2,
  private val secondaryMapper: (n_2) -> O_2,
  private val tertiaryMapper: (n_2) -> n0_2,
  private val selectedItems: R0_2,
  private val flagState: V_2,
) : (n_2) -> z_2 {

  override fun invoke(point: n_2): z_2 {
    if (point.a() !in (selectedItems.getValue() as List<*>)) {
      return l_2.h0(N_2.b, O_2.b)
    }

    // The also runs only on the 0f default, so a missing key is stored as 0 before it is used.
    val anchor = offsets[(point.a() as m_2).f] ?: 0f.also {
      offsets[(point.a() as m_2).f] = it
    }

    // Moving to another item steps the offset down when the flag is set, up otherwise.
    val stepOffset = when {
      (point.c() as m_2).f == (point.a() as m_2).f -> anchor
      ((settings.c.getValue() as Boolean) || c_2.m(flagState)) ->
        anchor - 1f
      else -> anchor + 1f
    }

    // Example: an anchor of 2 with a different c() key and the flag unset gives 3, stored under
    // c()'s key; the same key keeps 2.
    offsets[(point.c() as m_2).f] = stepOffset

    return z_2(
      primaryMapper(point),
      secondaryMapper(point),
      stepOffset,
      tertiaryMapper(point),
    )
  }
}
