/*
 * Calls MeasuringModifier.measure with the constraints packed into the long that Java sees,
 * which Kotlin code cannot build from a Constraints value.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;

public final class MeasuringModifierCall {
    private MeasuringModifierCall() {
    }

    public static MeasureResult measure(MeasuringModifier modifier, MeasureScope scope, Measurable measurable, int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return modifier.measure(scope, measurable, ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight));
    }
}
