package app.haptic

import androidx.compose.runtime.MutableIntState
import kotlinx.collections.immutable.ImmutableList

// Symbol at the given offset from the reel's current position
class SymbolAtOffset(
    val offset: Int,
    val currentPositionState: MutableIntState,
    val symbols: ImmutableList<String>
) : () -> String {
    /**
     * The sum may exceed the symbol count, so symbolAt is relied on to map it into range.
     */
    override operator fun invoke() = symbolAt(symbols, currentPositionState.intValue + offset)

}
