/*
 * Converts the captured percentage to a Float fraction on each call, whatever kind holds. For
 * example, 45 gives 0.45, 150 is capped at 1.0 and -20 at 0.0.
 */
package app.content;

import app.imageloader.CommonUtils;

// Returns the captured percentage as a fraction clamped to 0..1.
public final class BoundLambda implements kotlin.jvm.functions.Function0 {
    public final int percent;
    public final int kind;

    /**
     * The second parameter sets kind, not the first.
     */
    public BoundLambda(int percent, int i) {
        this.kind = i;
        this.percent = percent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(CommonUtils.coerceInFloat(this.percent / 100.0f, 0.0f, 1.0f));
            default:
                return Float.valueOf(CommonUtils.coerceInFloat(this.percent / 100.0f, 0.0f, 1.0f));
        }
    }
}
