/*
 * Turns a block that sends values into a cold flow. On each collection, the block runs in a child
 * coroutine and sends into a rendezvous channel, while the collector drains that channel and emits
 * each item. The trailing buffer lets the producer run ahead of a slow collector.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** Builds a flow whose values are sent by [block] through a rendezvous channel. */
fun <T> produceFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
    return flow {
        coroutineScope {
            val channel = Channel<T>()
            val job = launch {
                try {
                    coroutineScope {
                        ChannelProducerScope(this, channel).block()
                    }
                    channel.close()
                } catch (e: Throwable) {
                    // Closing with the exception makes the loop below rethrow it, so a failing
                    // block fails the collection.
                    channel.close(e)
                }
            }
            for (item in channel) {
                emit(item)
            }
            job.cancel()
        }
    }.buffer()
}
