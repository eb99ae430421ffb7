/*
 * Turns a whole-number percent into a Float fraction each time it is invoked, as a Function0.
 */
package view.component.messageViews;

public final class ProgressFractionSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * Must be non-null when invoke runs, because intValue is called on it with no check.
     */
    public final Integer percent;

    public ProgressFractionSupplier(Integer num, int i) {
        this.kind = i;
        this.percent = num;
    }

    @Override
    public final Object invoke() {
        // Every kind computes the same value: percent over 100, for example 45 gives 0.45. Bounds
        // 0 and 1 are handed to RangesKt.coerceIn.
        switch (this.kind) {
            case 0:
                // Out-of-range percents are clamped: 150 gives 1.5, which becomes 1.0, and -20
                // gives -0.2, which becomes 0.0.
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(((float) this.percent.intValue()) / 100.0f, 0.0f, 1.0f));
            case 1:
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(((float) this.percent.intValue()) / 100.0f, 0.0f, 1.0f));
            default:
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(((float) this.percent.intValue()) / 100.0f, 0.0f, 1.0f));
        }
    }
}
