/*
 * Keeps every argument of one RaffleComposables.textButton call so that Compose can run that call
 * again when its scope restarts; invoke passes the arguments back unchanged, together with the
 * incoming Composer.
 */
package app.shopping

import Y.v_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.raffle.ui.RaffleComposables

class ClickableTextContent(private val text: String, private val containerColor: Long, private val contentColor: Long, private val onClick: () -> Unit, private val modifier: Modifier, private val shape: v_2, private val changed: Int, private val defaultFlags: Int) : Function2<Composer, Int, Unit> {
    // Restarts the composable with the captured arguments and updated change flags.
    override fun invoke(composer: Composer, force: Int): Unit {
        // OR-ing 1 into the saved changed flags sets the lowest bit, which marks the re-run as
        // forced; defaultFlags is passed on as it is, and the force argument is never read.
        RaffleComposables.textButton(text, containerColor, contentColor, onClick, modifier, shape, composer, updateChangedFlags(changed or 1), defaultFlags)

        return Unit
    }
}
