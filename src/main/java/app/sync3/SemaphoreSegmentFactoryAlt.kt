/*
 * Builds segments the same way as SemaphoreSegmentFactory, but names the segment argument prev.
 */
package app.sync3

internal object SemaphoreSegmentFactoryAlt : (Long, SemaphoreSegment) -> SemaphoreSegment {
    override fun invoke(pointer: Long, prev: SemaphoreSegment): SemaphoreSegment =
        SemaphoreSegment(pointer, prev, 0)
}
