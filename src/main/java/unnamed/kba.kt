/*
 * Java cannot call Kotlin's synthetic default-argument methods: this forwards ChessBoardRenderer's
 * mutableStateOf call with its default policy to the Compose runtime.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object kba {
    @JvmStatic
    fun i(value: Any?, policy: SnapshotMutationPolicy<Any?>?, mask: Int, marker: Any?): MutableState<Any?> =
        mutableStateOf(value, if (mask and 2 != 0) structuralEqualityPolicy() else policy!!)
}
