/*
 * Holds the arguments for one of three button composables and replays them when Compose invokes
 * it. The public constructor that is called fixes kind, and arg holds either a changed mask or a
 * label resource, depending on that kind.
 */
package app.ui.buttons

import screens.Logger
import app.raffle.ui.RaffleComposables
import android.support.v4.media.session.a_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// kind selects which composable is re-invoked with the captured arguments
class DispatchContent private constructor(val kind: Int, val arg: Int, val onClick: () -> Unit, val modifier: Modifier, val flags: Int) : Function2<Composer, Int, Unit> {
    /**
     * Kind 0 calls LoginButton, and arg stores the caller's changed value.
     */
    constructor(onLoginClick: () -> Unit, modifier: Modifier, changed: Int, flags: Int) : this(0, changed, onLoginClick, modifier, flags)
    constructor(modifier: Modifier, onClick: () -> Unit, changed: Int, flags: Int) : this(2, changed, onClick, modifier, flags)
    /**
     * Kind 1 calls RaffleButton, with arg as the label resource, so the low bit is set on flags
     * rather than on arg.
     */
    constructor(labelRes: Int, onClick: () -> Unit, modifier: Modifier, flags: Int) : this(1, labelRes, onClick, modifier, flags)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> Logger.LoginButton(w0.e_2.f0(arg or 1), flags, modifier, onClick, composer)
            1 -> RaffleComposables.RaffleButton(arg, w0.e_2.f0(flags or 1), modifier, onClick, composer)
            else -> a_2.n(w0.e_2.f0(arg or 1), flags, modifier, onClick, composer)
        }
    }
}
