/*
 * Computes how far a scroll has moved relative to a stored size, as a float from 0 to 1, for use
 * as a collapse fraction. Both the ScrollState and the MutableFloatState are read on every invoke,
 * so the result follows the latest scroll position and size. The two kind branches compute the
 * same value.
 */
package app.model.chat;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;


public final class ScrollFractionLambda implements Function0 {
    public final int kind;
    public final ScrollState scrollState;
    /**
     * Holds the size the scroll is measured against; a value of zero or less means it is not known
     * yet.
     */
    public final MutableFloatState viewportSize$delegate;

    public ScrollFractionLambda(ScrollState scrollState, MutableFloatState mutableFloatState, int i) {
        this.kind = i;
        this.scrollState = scrollState;
        this.viewportSize$delegate = mutableFloatState;
    }

    // Scroll offset relative to 55% of the viewport size, clamped to [0, 1]; 0 while the size is unknown.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableFloatState mutableFloatState = this.viewportSize$delegate;
                // Returning 0 here avoids dividing by zero or by a negative size.
                if (mutableFloatState.getFloatValue() <= 0.0f) {
                    return Float.valueOf(0.0f);
                }
                float floatValue = this.scrollState.getValue();
                // For a size of 1000 and a scroll of 275: 275 / (1000 × 0.55) = 0.5. A scroll of
                // 800 gives about 1.45, which is clamped to 1.
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(floatValue / (mutableFloatState.getFloatValue() * 0.55f), 0.0f, 1.0f));
            default:
                MutableFloatState mutableFloatState2 = this.viewportSize$delegate;
                if (mutableFloatState2.getFloatValue() <= 0.0f) {
                    return Float.valueOf(0.0f);
                }
                float floatValue2 = this.scrollState.getValue();
                return Float.valueOf(kotlin.ranges.RangesKt.coerceIn(floatValue2 / (mutableFloatState2.getFloatValue() * 0.55f), 0.0f, 1.0f));
        }
    }
}
