package app.sync3

// Releases the lock for the continuation's owner when the continuation is cancelled;
// the non-zero mode also stores that owner on the lock first.
class SemaphoreCancelHandler(
    val lock: OwnerLock,
    val continuation: OwnerContinuation,
    val mode: Int
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Mode 0 unlocks directly. Any other mode first writes the continuation's owner into the
        // lock's owner field, then unlocks with that same owner.
        when (mode) {
            0 -> lock.unlock(continuation.owner)
            else -> {
                OwnerLock.ownerUpdater.set(lock, continuation.owner)
                lock.unlock(continuation.owner)
            }
        }
    }
}
