package hashing;

/**
 * More steps of generated hashCode() and toString(): a field's hash is added to the running value,
 * which is then multiplied by the factor (31). Also the linear interpolation of animations.
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    public static int combine(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public static int mixInt(int value, int hash, int factor) {
        return combine(value, hash, factor);
    }

    public static int mixFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static int mixLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (a - b) * t + c: with a = end and b = c = start, the point at fraction t from start to end. */
    public static float lerp(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    public static String concat(String text, int value, char last) {
        return text + value + last;
    }

    /** Appends value to the builder and returns the text; name is the value's name for messages. */
    public static String buildMessage(StringBuilder builder, Object value, String name) {
        builder.append(value);
        return builder.toString();
    }
}
