package hashing;

/**
 * The steps of a generated hashCode(): each adds a field's hash to the running value and multiplies
 * by the factor (31), so the order of the fields matters. Also the StringBuilder openers of
 * generated toString() and messages.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int combineHash(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return combineHash(hash, factor, value);
    }

    public static int combineBoolean(int hash, int factor, boolean value) {
        return combineHash(hash, factor, value);
    }

    public static int combineFloat(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder concat(String text, int value, char last) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(value);
        builder.append(last);
        return builder;
    }

    /** name followed by open, count and close, e.g. "Ali (3) " for withCount(" ", 3, "Ali", " (", ") "). */
    public static String withCount(String separator, int count, String name, String open, String close) {
        return name + open + count + close;
    }
}
