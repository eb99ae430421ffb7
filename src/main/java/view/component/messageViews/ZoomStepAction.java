/*
 * Works out the next zoom step from a captured scale and hands it to $onScaleChanged.
 */
package view.component.messageViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ZoomStepAction implements Function0 {
    public final Function1 $onScaleChanged;
    /**
     * Read by invoke as the current scale.
     */
    public final float $videoError;

    public ZoomStepAction(float videoError, Function1 onScaleChanged) {
        this.$videoError = videoError;
        this.$onScaleChanged = onScaleChanged;
    }

    // Steps the scale 1.0 -> 1.5 -> 2.0; any other value goes back to 1.0.
    @Override
    public final Object invoke() {
        float f = this.$videoError;
        // Exact comparison works here because 1.0 and 1.5 are exact in float. For example, 1.25
        // maps to 1.0, and 2.0 wraps back to 1.0.
        this.$onScaleChanged.invoke(Float.valueOf(f == 1.0f ? 1.5f : f == 1.5f ? 2.0f : 1.0f));
        return Unit.INSTANCE;
    }
}
