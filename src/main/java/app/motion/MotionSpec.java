/*
 * Builds a comparable description of animations, keyed by animated property name, from an animator
 * resource or a list of object animators. For each property, timings holds its start delay,
 * duration, interpolator and repeat settings, and values holds its raw property values. Standard
 * accelerate, decelerate and accelerate-decelerate interpolators are swapped for the shared
 * instances in AnimationUtils. Equality, hashing and toString look only at timings.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.collections.TimingMap;

import java.util.ArrayList;

public final class MotionSpec {
    private static final String TAG = "MotionSpec";

    public final TimingMap timings = new TimingMap(0);
    public final TimingMap values = new TimingMap(0);

    /**
     * Inflates the resource and, for a set, uses its child animations; a single animator is
     * wrapped in a one-element list. Any exception is logged and becomes a null return, including
     * the IllegalArgumentException that createFromAnimators throws for a non-ObjectAnimator. A
     * null inflation result also returns null.
     */
    public static MotionSpec createFromResource(Context context, int i) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            if (loadAnimator instanceof AnimatorSet) {
                ArrayList<Animator> childAnimations = ((AnimatorSet) loadAnimator).getChildAnimations();
                return createFromAnimators(childAnimations);
            }
            if (loadAnimator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(loadAnimator);
                return createFromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            Log.w(TAG, "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
            return null;
        }
    }

    /**
     * Requires every element to be an ObjectAnimator and throws on the first that is not, so the
     * caller gets no partial result. Both maps use getPropertyName() as the key.
     */
    public static MotionSpec createFromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            motionSpec.values.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // This check runs first and sets the interpolator to null, so the
            // accelerate-decelerate and null cases both map to ACCELERATE_DECELERATE. Any other
            // interpolator type passes through unchanged.
            if (interpolator instanceof AccelerateDecelerateInterpolator) {
                interpolator = null;
            }
            if (interpolator == null) {
                interpolator = AnimationUtils.ACCELERATE_DECELERATE;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = AnimationUtils.ACCELERATE;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = AnimationUtils.DECELERATE;
            }
            // repeatCount and repeatMode start at 0 and 1, and the animator's own values then
            // overwrite both.
            Timing timing = new Timing();
            timing.repeatCount = 0;
            timing.repeatMode = 1;
            timing.delay = startDelay;
            timing.duration = duration;
            timing.interpolator = interpolator;
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, timing);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // Compares only timings, so two specs with matching timings but different values are
        // equal, and hashCode follows the same rule.
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        String name = MotionSpec.class.getName();
        StringBuilder sb = new StringBuilder("\n");
        sb.append(name);
        sb.append('{');
        String hexString = Integer.toHexString(System.identityHashCode(this));
        sb.append(hexString);
        sb.append(" timings: ");
        sb.append(this.timings);
        sb.append("}\n");
        return sb.toString();
    }
}
