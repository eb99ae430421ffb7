package app.presence;

/**
 * The tail of a generated toString(): appends a value and the closing text to a builder that already
 * holds "Name(field=", and returns the text.
 */
public final class PresenceFormatter {

    private PresenceFormatter() {
    }

    public static String format(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAndClose(StringBuilder builder, boolean value, String end) {
        return format(builder, value, end);
    }

    public static String formatBoolean(StringBuilder builder, boolean value, String end) {
        return format(builder, value, end);
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String end) {
        return format(builder, value, end);
    }

    public static String appendBooleanAndString(StringBuilder builder, boolean value, String end) {
        return format(builder, value, end);
    }

    public static String appendFlag(StringBuilder builder, boolean value, String end) {
        return format(builder, value, end);
    }

    public static String appendAndBuild(StringBuilder builder, boolean value, String end) {
        return format(builder, value, end);
    }
}
