/*
 * Copies an Animatable's current value into scaleState on each call. It also stores in
 * fractionState the result of passing that value divided by maxScale, with the bounds 0 and 1.2,
 * to L3.d_2.k. Both states are shared with whoever created this listener and are overwritten on
 * every call.
 */
package view.component.messageViews;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;

public final class ScaleAnimationListener implements kotlin.jvm.functions.Function1 {
    public final MutableFloatState fractionState;
    public final float maxScale;
    public final MutableFloatState scaleState;

    public ScaleAnimationListener(float maxScale, MutableFloatState scaleState, MutableFloatState fractionState) {
        this.maxScale = maxScale;
        this.scaleState = scaleState;
        this.fractionState = fractionState;
    }

    @Override
    public final Object invoke(Object animatableObj) {
        float fraction;
        Animatable animatable = (Animatable) animatableObj;
        float replyThreshold = SwipeToReplyKt.replyThreshold;
        this.scaleState.setFloatValue(((Number) animatable.getValue()).floatValue());
        float maxScale = this.maxScale;
        // A zero maxScale would make the float division infinite or NaN, so the fraction is set to
        // 0 instead. Example: a value of 1.5 with maxScale 3 gives a ratio of 0.5 before the bound
        // call.
        if (maxScale != 0.0f) {
            fraction = kotlin.ranges.RangesKt.coerceIn(((Number) animatable.getValue()).floatValue() / maxScale, 0.0f, 1.2f);
        } else {
            fraction = 0.0f;
        }
        this.fractionState.setFloatValue(fraction);
        return kotlin.Unit.INSTANCE;
    }
}
