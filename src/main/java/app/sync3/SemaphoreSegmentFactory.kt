/*
 * Builds a SemaphoreSegment from the given pointer and segment, with zero as the third argument.
 */
package app.sync3

internal object SemaphoreSegmentFactory :
    (Long, SemaphoreSegment) -> SemaphoreSegment {

    override fun invoke(
        pointer: Long,
        next: SemaphoreSegment
    ): SemaphoreSegment =
        SemaphoreSegment(pointer, next, 0)
}
