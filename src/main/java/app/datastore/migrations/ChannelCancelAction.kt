/*
 * On cancellation, runs onCancel, calls g on the owner's channel, then drains it. Each pass
 * re-reads the channel's receive counter and sender word, claims cells one index at a time, and
 * hands every element found to resultSink with the cause.
 */
package app.datastore.migrations

import com.google.android.gms.internal.ads.En

class ChannelCancelAction(
    val onCancel: (Throwable?) -> Unit,
    val channelOwner: ChannelHolder<*>,
    val resultSink: ResultSink
) : (Throwable?) -> Unit {

    // Closes the queue, then hands every element still waiting in it to the result sink together with the cause.
    override fun invoke(cause: Throwable?) {
        onCancel(cause)
        val owner = channelOwner
        owner.c.g(cause, false)
        var delivered: Unit?
        do {
            val channel = owner.c
            val receiversUpdater = wa.c_2.F
            val receivers = receiversUpdater.get(channel)
            val sendersUpdater = wa.c_2.E
            val sendersAndCloseStatus = sendersUpdater.get(channel)
            var received: Any?
            if (channel.t(true, sendersAndCloseStatus)) {
                received = wa.l_2.a_2(channel.o())
            } else {
                received = wa.l_2.b
                // The mask keeps the low 60 bits of the sender word, and an element is sought only
                // while that count is ahead of the receivers.
                if (receivers < (sendersAndCloseStatus and 0xfffffffffffffffL)) {
                    val waiter: En = wa.g_2.k
                    var segment = wa.c_2.J.get(channel) as wa.m_2
                    while (true) {
                        if (channel.t(true, sendersUpdater.get(channel))) {
                            received = wa.l_2.a_2(channel.o())
                            break
                        }
                        // The index is claimed atomically. With a segment size of 32, index 70
                        // would mean segment 2, cell 6.
                        val index = receiversUpdater.getAndIncrement(channel)
                        val segmentSize = wa.g_2.b
                        val segmentId = index / segmentSize
                        val indexInSegment = (index % segmentSize).toInt()
                        val current = if (segment.E != segmentId) {
                            // When n finds no segment, the loop claims a fresh index.
                            channel.n(segmentId, segment) ?: continue
                        } else {
                            segment
                        }
                        val update = channel.B(current, indexInSegment, index, waiter)
                        if (update === wa.g_2.m) {
                            val suspendedWaiter = waiter as? ua.z0_2
                            if (suspendedWaiter != null) {
                                suspendedWaiter.b(current, indexInSegment)
                            }
                            channel.D(index)
                            current.i()
                            break
                        }
                        // The o result moves on to the next index, n is rejected, and any other
                        // result is taken as the element.
                        if (update !== wa.g_2.o) {
                            if (update === wa.g_2.n) {
                                throw IllegalStateException("unexpected")
                            }
                            current.a()
                            received = update
                            break
                        }
                        if (index < channel.r()) {
                            current.a()
                        }
                        segment = current
                    }
                }
            }
            delivered = null
            // A wa.l_2.b_2 result counts as no element, which ends the do-while.
            if (received is wa.l_2.b_2) {
                received = null
            }
            if (received != null) {
                resultSink.k(
                    received,
                    cause
                )
                delivered = Unit
            }
        } while (delivered != null)
    }
}
