/*
 * Supplier that reads the current value of the captured Animatable and returns it boxed as a
 * Float; both classId branches perform the same read.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import androidx.compose.animation.core.Animatable;

public final class AnimatableFloatProvider implements Function0 {
    public final int classId;
    public final Animatable $brightness;

    public AnimatableFloatProvider(Animatable animatable, int classId) {
        this.classId = classId;
        this.$brightness = animatable;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Each call reads the value afresh, so callers see the latest animated value.
                return Float.valueOf(((Number) this.$brightness.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.$brightness.getValue()).floatValue());
        }
    }
}
