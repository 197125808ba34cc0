/*
 * Keeps a value in a StateFlow and exposes it as a flow of non-null values. Each update raises a
 * version number, so an equal value set again still reaches collectors.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class VersionedState(value: Any? = null) {

    // The version changes on every update, so setting an equal value is still emitted.
    private val state = MutableStateFlow(VersionedValue(Int.MIN_VALUE, value))

    fun update(value: Any) {
        val v = state.value
        state.value = VersionedValue(v.version + 1, value)
    }

    val flow: Flow<Any?> = DelegatingFlow(state)

    private class DelegatingFlow(
        private val upstream: Flow<VersionedValue>,
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect { versioned ->
                val value = versioned.value
                // update accepts only non-null values, so null can only come from the constructor
                // default, and skipping it hides the empty starting state.
                if (value != null) {
                    collector.emit(value)
                }
            }
        }
    }
}
