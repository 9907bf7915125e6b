/*
 * Holds the context menu's status in Compose snapshot state, starting as Closed, so composables
 * that read status recompose when it is set.
 */
package contextmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ContextMenuState {
    var status: ContextMenuStatus by mutableStateOf<ContextMenuStatus>(ContextMenuStatus.Closed)

    /**
     * Equality and hash depend only on the current status, so two states compare equal while their
     * statuses match and may stop being equal after either one changes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is ContextMenuState) return false
        return other.status == status
    }

    override fun hashCode(): Int = status.hashCode()

    override fun toString(): String = "ContextMenuState(status=$status)"
}
