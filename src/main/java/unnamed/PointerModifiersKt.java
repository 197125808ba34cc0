/*
 * Adds pointer behaviour to a Modifier by chaining a node onto it.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class PointerModifiersKt {
    public static Unit draggableArea(float f, float f2, PointerInputScope pointerScope) {
        throw null;
    }

    public static Unit onPointerEvent(Function1 eventHandler, PointerInputScope pointerScope) {
        throw null;
    }

    public static final Modifier pointerClick(Modifier modifier, Function1 eventHandler) {
        // Chains a PointerClickNode that carries the handler, a true flag and a ClickCallback
        // wrapping the same handler.
        return modifier.then(new PointerClickNode(eventHandler, true, new ClickCallback(eventHandler)));
    }

    public static final Modifier swipeable(Modifier modifier, float f, float f2) {
        // Chains a SwipeNode built from the two floats, a true flag and a SwipeCallback holding
        // the same two values.
        return modifier.then(new SwipeNode(f, f2, true, new SwipeCallback(f, f2), null));
    }
}
