/*
 * A modifier element that must supply measure. Its four intrinsic-size defaults hand this
 * modifier, the scope, the child and the given width or height to IntrinsicMeasuring.INSTANCE. An
 * implementation overrides any of them to report its own sizes.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public interface MeasuringModifier extends Modifier.Element {
    MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);

    /**
     * Height queries take a width and width queries take a height, and each is passed through
     * unchanged.
     */
    default int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        return IntrinsicMeasuring.INSTANCE.maxHeight(this, scope, measurable, width);
    }

    default int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return IntrinsicMeasuring.INSTANCE.maxWidth(this, scope, measurable, height);
    }

    default int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        return IntrinsicMeasuring.INSTANCE.minHeight(this, scope, measurable, width);
    }

    default int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        return IntrinsicMeasuring.INSTANCE.minWidth(this, scope, measurable, height);
    }
}
