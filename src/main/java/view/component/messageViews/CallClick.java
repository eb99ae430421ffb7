/*
 * Produces a fraction between 0 and 1 by dividing a stored Integer by 100 and clamping the result.
 * It recomputes on every invoke, and every variant takes the same path.
 */
package view.component.messageViews;

import kotlin.jvm.functions.Function0;
import app.util.ComparisonUtils;

public final class CallClick implements Function0 {
    // Selects the variant of this action; all variants compute the same fraction.
    public final int variant;
    /**
     * This is a boxed Integer, so a null value makes intValue throw when invoke runs, whatever the
     * variant.
     */
    public final Integer $currentView;

    public CallClick(Integer currentView, int variant) {
        this.variant = variant;
        this.$currentView = currentView;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Worked values: 45 gives 0.45, 150 clamps to 1.0 and -20 clamps to 0.0. Float
                // division means 1 gives 0.01 rather than 0.
                return Float.valueOf(ComparisonUtils.coerceInFloat(this.$currentView.intValue() / 100.0f, 0.0f, 1.0f));
            case 1:
                return Float.valueOf(ComparisonUtils.coerceInFloat(this.$currentView.intValue() / 100.0f, 0.0f, 1.0f));
            case 2:
                return Float.valueOf(ComparisonUtils.coerceInFloat(this.$currentView.intValue() / 100.0f, 0.0f, 1.0f));
            default:
                return Float.valueOf(ComparisonUtils.coerceInFloat(this.$currentView.intValue() / 100.0f, 0.0f, 1.0f));
        }
    }
}
