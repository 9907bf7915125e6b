/*
 * Replays a LabeledRange call when invoked: twelve captured arguments pass through as they are,
 * then flags with its low bit set and cellHeight, each through w0.e_2.f0.
 */
package app.ui.buttons

import screens.ListingKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import d0.V_2

class LabeledFieldContent(val w: Float, val startLabel: String, val endLabel: String, val modifier: Modifier, val lw: Float, val br: Long, val bc: Long, val fc: Long, val mod: Long, val ts: Float, val ss: TextStyle, val me: V_2, val flags: Int, val cellHeight: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ListingKt.LabeledRange(w, startLabel, endLabel, modifier, lw, br, bc, fc, mod, ts, ss, me, composer, w0.e_2.f0(flags or 1), w0.e_2.f0(cellHeight))
    }
}
