/*
 * Builds a lookup table from Lifecycle.Event ordinals to small switch indices: ON_RESUME maps to 1,
 * ON_PAUSE to 2, and every other constant stays 0.
 */
package app.chat;

public abstract class LifecycleEventOrdinalMap {
    public static final int[] ordinal;

    static {
        int[] arr3 = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // A constant missing at run time is skipped, leaving its slot at 0, instead of failing
        // class setup.
        try {
            arr3[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            arr3[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        ordinal = arr3;
    }
}
