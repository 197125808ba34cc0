/*
 * Java cannot call Kotlin's synthetic default-argument methods: this forwards ChessBoardRenderer's
 * detectTapGestures call (a suspend function, run on the given continuation) with its defaults.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object isa {
    @JvmStatic
    fun k(
        scope: PointerInputScope,
        onDoubleTap: ((Offset) -> Unit)?,
        onLongPress: ((Offset) -> Unit)?,
        onPress: (suspend PressGestureScope.(Offset) -> Unit)?,
        onTap: ((Offset) -> Unit)?,
        continuation: Continuation<Unit>,
        mask: Int,
        marker: Any?,
    ): Any? {
        val doubleTap = if (mask and 1 != 0) null else onDoubleTap
        val longPress = if (mask and 2 != 0) null else onLongPress
        val tap = if (mask and 8 != 0) null else onTap
        val detect: suspend () -> Unit = {
            if (mask and 4 != 0) {
                scope.detectTapGestures(doubleTap, longPress, onTap = tap)
            } else {
                scope.detectTapGestures(doubleTap, longPress, onPress!!, tap)
            }
        }
        return detect.startCoroutineUninterceptedOrReturn(continuation)
    }
}
