/*
 * When invoked, suspends while calling c on the given k1_2.
 */
package app.account

import t0.k1_2

private class LoadAccountCoroutine(
    private val sheetState: k1_2
) {
    suspend operator fun invoke() {
        sheetState.c()
    }
}
