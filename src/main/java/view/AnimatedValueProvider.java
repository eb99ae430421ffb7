/*
 * Function0 that reads the current value of a Compose Animatable and returns it boxed as a Float,
 * converting through Number so any numeric value type is accepted. Both switch branches run the
 * same read, so the variant given at construction never changes the result.
 */
package view;

import androidx.compose.animation.core.Animatable;

public final class AnimatedValueProvider implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Animatable $this_animateValueAsOffset;

    public AnimatedValueProvider(Animatable animatable, int i) {
        this.variant = i;
        this.$this_animateValueAsOffset = animatable;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Float.valueOf(((Number) this.$this_animateValueAsOffset.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.$this_animateValueAsOffset.getValue()).floatValue());
        }
    }
}
