/*
 * A modifier element that must supply measure. Its four intrinsic-size defaults hand this
 * modifier, the scope, the child and the given width or height to IntrinsicMeasuring.INSTANCE. An
 * implementation overrides any of them to report its own sizes.
 */
package unnamed;

public interface MeasuringModifier extends ModifierSpec.Element {
    MeasureOutcome measure(MeasuringScope scope, MeasurableChild measurable, long constraints);

    /**
     * Height queries take a width and width queries take a height, and each is passed through
     * unchanged.
     */
    default int maxIntrinsicHeight(IntrinsicsScope scope, IntrinsicsChild measurable, int width) {
        return IntrinsicMeasuring.INSTANCE.maxHeight(this, scope, measurable, width);
    }

    default int maxIntrinsicWidth(IntrinsicsScope scope, IntrinsicsChild measurable, int height) {
        return IntrinsicMeasuring.INSTANCE.maxWidth(this, scope, measurable, height);
    }

    default int minIntrinsicHeight(IntrinsicsScope scope, IntrinsicsChild measurable, int width) {
        return IntrinsicMeasuring.INSTANCE.minHeight(this, scope, measurable, width);
    }

    default int minIntrinsicWidth(IntrinsicsScope scope, IntrinsicsChild measurable, int height) {
        return IntrinsicMeasuring.INSTANCE.minWidth(this, scope, measurable, height);
    }
}
