/*
 * The int clamp widens to the long overload, so both share one range check; compare and
 * compareNullable are two more names for compareValues, so all three order alike.
 */
package app.compare;

/**
 * Clamping, rounding and comparing for sort orders and gestures. Comparisons put null before any
 * value, like kotlin.comparisons.compareValues.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        // An inverted range throws before any clamping; min equal to max gives that bound, e.g.
        // clamp(7, 3, 3) is 3, and clamp(-2, 0, 10) is 0.
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static long clamp(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + '.');
        }
        return value < min ? min : (value > max ? max : value);
    }

    public static int clamp(int value, int min, int max) {
        // After clamping the value is within int bounds, so narrowing the long back loses nothing.
        return (int) clamp((long) value, min, max);
    }

    /** Rounds half up; NaN can't be rounded. */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Out-of-range doubles saturate, e.g. 3e9 gives Integer.MAX_VALUE; inside the range
        // Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(value));
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        // The same reference, two nulls included, compares equal; past that a null side sorts
        // first.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @SuppressWarnings("rawtypes")
    public static int compare(Comparable a, Comparable b) {
        return compareValues(a, b);
    }

    @SuppressWarnings("rawtypes")
    public static int compareNullable(Comparable a, Comparable b) {
        return compareValues(a, b);
    }
}
