/*
 * Creates a SemaphoreSegment with the given id, linked to the previous segment and 0 as its third
 * argument; CREATE_SEGMENT is a shared instance.
 */
package sync.segments

class SemaphoreSegmentCreator : Function2<Long, SemaphoreSegment, SemaphoreSegment> {

    companion object {
        @JvmField
        val CREATE_SEGMENT = SemaphoreSegmentCreator()
    }

    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
