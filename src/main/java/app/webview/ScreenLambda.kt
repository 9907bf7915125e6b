/*
 * A callback taking a w0.p_2 and an Int that calls one of two screen functions again with its
 * captured title, url, click handler and modifier. Kind 0 picks c_2.L, and any other kind picks
 * h.e.
 */
package app.webview

import I0.p_2
import Vh.a_2
import Z0.c_2
import app.ui6.h
import w0.e_2

class ScreenLambda(
  private val title: String,
  private val modifier: p_2,
  private val url: String,
  private val onClick: a_2,
  private val changed: Int,
  private val kind: Int,
) : (w0.p_2, Int) -> Unit {

  // Calls the screen again with the captured arguments.
  override fun invoke(composer: w0.p_2, flags: Int) {
    when (kind) {
      // The flags argument is ignored; changed with bit 0 set is passed through e_2.f0 instead.
      0 -> c_2.L(title, url, onClick, modifier, composer, e_2.f0(changed or 1))
      else -> h.e(title, url, onClick, modifier, composer, e_2.f0(changed or 1))
    }
  }
}
