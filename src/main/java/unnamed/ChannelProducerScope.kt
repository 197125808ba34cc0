/*
 * The ProducerScope that produceFlow hands its block: the block's coroutine scope, sending into
 * the given channel.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

class ChannelProducerScope<T>(scope: CoroutineScope, override val channel: SendChannel<T>) :
    ProducerScope<T>, CoroutineScope by scope, SendChannel<T> by channel
