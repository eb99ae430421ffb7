/*
 * Holds shared interpolator instances for reuse, plus small numeric helpers that interpolate
 * floats, remap a range with clamping, and interpolate ints with rounding.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import hashing.HashCombiner;

public abstract class AnimationUtils {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final interpolators.FastOutSlowInInterpolator ACCELERATE_DECELERATE = new interpolators.FastOutSlowInInterpolator();
    public static final interpolators.AccelerateInterpolatorCompat ACCELERATE = new interpolators.AccelerateInterpolatorCompat();
    public static final interpolators.DecelerateInterpolatorCompat DECELERATE = new interpolators.DecelerateInterpolatorCompat();

    static {
        new DecelerateInterpolator();
    }

    public static float lerp(float f, float f2, float f3) {
        return HashCombiner.lerp(f2, f, f3, f);
    }

    /**
     * Clamps at both ends: f5 at or below f3 returns f, and at or above f4 returns f2. Otherwise
     * the fraction goes to lerp; mapRange(0, 10, 2, 4, 3) uses fraction 0.5. Because the checks
     * run first, f3 equal to f4 never reaches the division.
     */
    public static float mapRange(float f, float f2, float f3, float f4, float f5) {
        return f5 <= f3 ? f : f5 >= f4 ? f2 : lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    /**
     * Rounds the scaled difference before adding the start: lerpInt(10, 20, 0.25f) gives
     * Math.round(2.5f) = 3, so the result is 13.
     */
    public static int lerpInt(int i, int i2, float f) {
        return Math.round(f * (i2 - i)) + i;
    }
}
