/*
 * Converts a whole percent into a fraction clamped to the range 0 to 1 and returns it boxed.
 */
package view.appUpdate;

import kotlin.jvm.functions.Function0;

public final class ProgressFractionProvider implements Function0 {
    public final int kind;
    public final int percent;

    public ProgressFractionProvider(int percent, int kind) {
        this.kind = kind;
        this.percent = percent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Divides as a float, then clamps: 45 gives 0.45, 150 gives 1.0 and -5 gives 0.0.
                return kotlin.ranges.RangesKt.coerceIn(this.percent / 100.0f, 0.0f, 1.0f);
            default:
                return kotlin.ranges.RangesKt.coerceIn(this.percent / 100.0f, 0.0f, 1.0f);
        }
    }
}
