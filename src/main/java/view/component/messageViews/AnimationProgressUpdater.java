/*
 * Copies each animation frame into two float states: the raw offset and a swipe progress ratio
 * derived from it.
 */
package view.component.messageViews;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;

import app.imageloader.CommonUtils;

public final class AnimationProgressUpdater implements kotlin.jvm.functions.Function1 {

    public final float swipeDistance;

    public final MutableFloatState offsetState;

    public final MutableFloatState progressState;

    public AnimationProgressUpdater(float swipeDistance, MutableFloatState offsetState, MutableFloatState progressState) {
        this.swipeDistance = swipeDistance;
        this.offsetState = offsetState;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object value) {
        Animatable animatable = (Animatable) value;
        this.offsetState.setFloatValue(((Number) animatable.getValue()).floatValue());
        float swipeDistance = this.swipeDistance;
        // Progress is minus the offset divided by swipeDistance, bounded by coerceInFloat to 0 and
        // 1.2. With swipeDistance 100, an offset of -60 gives 0.6. A zero distance stores 0
        // instead of dividing by zero.
        this.progressState.setFloatValue(swipeDistance != 0.0f ? CommonUtils.coerceInFloat(-((Number) animatable.getValue()).floatValue() / swipeDistance, 0.0f, 1.2f) : 0.0f);
        return kotlin.Unit.INSTANCE;
    }
}
