/*
 * The intrinsic sizes of a MeasuringModifier that does not report its own: Compose's LayoutModifier
 * defaults measure the modifier with the child standing in at its intrinsic size, and the
 * measured width or height is the answer.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object IntrinsicMeasuring {
    private class Adapter(val modifier: MeasuringModifier) : LayoutModifier {
        override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints) =
            MeasuringModifierCall.measure(modifier, this, measurable,
                constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight)
    }

    fun maxHeight(modifier: MeasuringModifier, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int) =
        with(Adapter(modifier)) { scope.maxIntrinsicHeight(measurable, width) }

    fun maxWidth(modifier: MeasuringModifier, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int) =
        with(Adapter(modifier)) { scope.maxIntrinsicWidth(measurable, height) }

    fun minHeight(modifier: MeasuringModifier, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, width: Int) =
        with(Adapter(modifier)) { scope.minIntrinsicHeight(measurable, width) }

    fun minWidth(modifier: MeasuringModifier, scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, height: Int) =
        with(Adapter(modifier)) { scope.minIntrinsicWidth(measurable, height) }
}
