/*
 * Layout policy whose four intrinsic-size queries are answered by running its own measure through
 * MeasuringIntrinsics, so an implementer only has to supply measure. Each default method wraps
 * measure in an anonymous MeasureBlock and passes it, along with the scope, the measurable and the
 * fixed other dimension, to the matching MeasuringIntrinsics helper (min or max, width or height).
 * The height argument bounds the width queries, and the width argument bounds the height queries.
 */
package unnamed;

public interface IntrinsicMeasurePolicy extends ModifierElement {
    default int minIntrinsicWidth(IntrinsicScope scope, IntrinsicChild measurable, int height) {
        return MeasuringIntrinsics.INSTANCE.minWidth(new MeasuringIntrinsics.MeasureBlock() {
            @Override
            public final MeasureOutcome measure(HostBase measureScope, MeasurableChild child, long constraints) {
                // Forwards to the enclosing policy, so intrinsic queries run the same measure
                // logic as real measurement; the three other default methods forward the same way.
                return IntrinsicMeasurePolicy.this.measure(measureScope, child, constraints);
            }
        }, scope, measurable, height);
    }

    default int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicChild measurable, int height) {
        return MeasuringIntrinsics.INSTANCE.maxWidth(new MeasuringIntrinsics.MeasureBlock() {
            @Override
            public final MeasureOutcome measure(HostBase measureScope, MeasurableChild child, long constraints) {
                return IntrinsicMeasurePolicy.this.measure(measureScope, child, constraints);
            }
        }, scope, measurable, height);
    }

    default int minIntrinsicHeight(IntrinsicScope scope, IntrinsicChild measurable, int width) {
        return MeasuringIntrinsics.INSTANCE.minHeight(new MeasuringIntrinsics.MeasureBlock() {
            @Override
            public final MeasureOutcome measure(HostBase measureScope, MeasurableChild child, long constraints) {
                return IntrinsicMeasurePolicy.this.measure(measureScope, child, constraints);
            }
        }, scope, measurable, width);
    }

    default int maxIntrinsicHeight(IntrinsicScope scope, IntrinsicChild measurable, int width) {
        return MeasuringIntrinsics.INSTANCE.maxHeight(new MeasuringIntrinsics.MeasureBlock() {
            @Override
            public final MeasureOutcome measure(HostBase measureScope, MeasurableChild child, long constraints) {
                return IntrinsicMeasurePolicy.this.measure(measureScope, child, constraints);
            }
        }, scope, measurable, width);
    }

    MeasureOutcome measure(HostBase scope, MeasurableChild measurable, long constraints);
}
