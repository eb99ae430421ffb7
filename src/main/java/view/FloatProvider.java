/*
 * Zero-argument provider that returns the stored float unchanged for kind 0. Any other kind
 * returns it passed through MathUtils.clamp with bounds 0.0f and 1.0f.
 */
package view;

import app.compare.MathUtils;

public final class FloatProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final float value;

    public FloatProvider(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.value);
            case 1:
                return Float.valueOf(MathUtils.clamp(this.value, 0.0f, 1.0f));
            // Kinds 1, 2 and the default branch run identical code.
            case 2:
                return Float.valueOf(MathUtils.clamp(this.value, 0.0f, 1.0f));
            default:
                return Float.valueOf(MathUtils.clamp(this.value, 0.0f, 1.0f));
        }
    }
}
