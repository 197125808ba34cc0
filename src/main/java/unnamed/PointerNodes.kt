/*
 * The modifier elements of PointerModifiersKt. PointerClickNode and SwipeNode chain Compose's
 * pointerInput with their keys, when enabled; ClickCallback hands every pointer event to its
 * handler, and SwipeCallback takes up drags across the area, so that a parent does not get them.
 */
package unnamed

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

class PointerClickNode(key: Any?, enabled: Boolean, callback: ClickCallback) :
    Modifier by (if (enabled) Modifier.pointerInput(key, callback) else Modifier)

class ClickCallback(private val handler: (Any?) -> Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            while (true) handler(awaitPointerEvent())
        }
    }
}

class SwipeNode(key1: Any?, key2: Any?, enabled: Boolean, callback: SwipeCallback, keys: Array<Any?>?) :
    Modifier by (if (!enabled) Modifier
    else if (keys != null) Modifier.pointerInput(key1, key2, *keys, block = callback)
    else Modifier.pointerInput(key1, key2, callback))

class SwipeCallback(private val first: Float, private val second: Float) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures { change, _ -> change.consume() }
    }
}
