/*
 * Holds Compose state for showing one of several registered CouponProgress entries by key. reveal
 * moves the current value into previousValue, loads the entry for the key and sets revealed. hide
 * only clears the flag, so currentValue keeps the last shown entry. Both take the mutex, so
 * concurrent calls apply one after another.
 */
package app.reveal

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RevealableState(
    val key: Any,
    initiallyRevealed: Boolean
) {

    val mutex = Mutex()

    internal var visible = false
    internal val revealed = mutableStateOf(initiallyRevealed)
    internal val revealables = mutableStateMapOf<Any, CouponProgress>()
    internal val currentValue = mutableStateOf<CouponProgress?>(null)
    internal val previousValue = mutableStateOf<CouponProgress?>(null)

    suspend fun tryReveal(key: Any): Boolean {
        if (!revealables.containsKey(key)) return false
        reveal(key)
        return true
    }

    suspend fun revealByKey(key: Any) {
        require(revealables.containsKey(key)) { "Revealable with key \"$key\" not found" }
        reveal(key)
    }

    /**
     * The key is not checked here, so an unknown key sets currentValue to null.
     */
    suspend fun reveal(key: Any) = mutex.withLock {
        previousValue.value = currentValue.value
        currentValue.value = revealables[key]
        revealed.value = true
    }

    suspend fun hide() = mutex.withLock {
        revealed.value = false
    }

}
