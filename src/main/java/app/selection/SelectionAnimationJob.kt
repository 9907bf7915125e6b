/*
 * Runs one selection step. If the view model's focused value differs from the selected item, it
 * passes a Y_2 built from the current interaction f to U_2.a with c0, and does nothing when f is
 * null. Otherwise it starts an e_2.e animation from the current scale down to 0.
 */
package app.selection

import X.U_2
import X.Y_2
import X.e_2
import X.g0_2
import X.z0_2
import Z.r_2
import b3.m_2
import ni.F_2

class SelectionAnimationJob(
  private val viewModel: g0_2,
  private val selectedItem: m_2,
  private val timeSource: z0_2,
) {

  suspend fun run(scope: F_2) {
    val focusedItem = viewModel.d.getValue()
    if (focusedItem != selectedItem) {
      val currentInteraction = viewModel.f
      if (currentInteraction != null) {
        U_2.a(viewModel.c0, Y_2(viewModel, selectedItem, currentInteraction, null, null))
      }
    } else {
      // Already on the selected item: animate the remaining progress back to zero.
      val timeMs = timeSource.b() / 1000000
      val targetScale = viewModel.Y.i()
      // The start frame is the scale times the time, truncated: a scale of 0.5 and a time of 400
      // give 200.
      val initialFrame = (viewModel.Y.i() * timeMs).toInt()
      val spring = e_2.s(initialFrame, 0, null, 6)
      val callback = r_2(
        scope,
        viewModel,
        selectedItem,
        2,
      )
      e_2.e(targetScale, 0f, spring, callback, 4)
    }
  }
}
