package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plain text helpers: blank tests, first-n-characters cuts, zero padding, searches and splits.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlankString(CharSequence text) {
        return isBlank(text);
    }

    /** Null counts as blank. */
    public static boolean isEmptyOrBlank(CharSequence text) {
        return text == null || isBlank(text);
    }

    /** The first count characters, or the whole text when it is shorter. */
    public static String take(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        }
        return text.substring(0, Math.min(count, text.length()));
    }

    public static String truncate(int count, String text) {
        return take(count, text);
    }

    public static String normalize(int count, String text) {
        return take(count, text);
    }

    public static String takePrefix(int count, String text) {
        return take(count, text);
    }

    public static String takeFirst(int count, String text) {
        return take(count, text);
    }

    public static String formatPin(int count, String text) {
        return take(count, text);
    }

    /** The text with '0' put before it until it is length characters long. */
    public static String padStart(int length, String text) {
        if (length < 0) {
            throw new IllegalArgumentException("Desired length " + length + " is less than zero.");
        }
        StringBuilder builder = new StringBuilder(length);
        for (int i = text.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(text).toString();
    }

    public static String leftPad(int length, String text) {
        return padStart(length, text);
    }

    /** The text after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(char delimiter, String text, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }

    /** The first index of c at or after start, or -1; flags are the caller's default-argument bits. */
    public static int indexOf(CharSequence text, char c, int start, int flags) {
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    public static boolean containsChar(CharSequence text, char c) {
        return indexOf(text, c, 0, 0) >= 0;
    }

    public static boolean containsText(CharSequence text, CharSequence part, boolean ignoreCase) {
        if (ignoreCase) {
            return text.toString().toLowerCase(Locale.ROOT).contains(part.toString().toLowerCase(Locale.ROOT));
        }
        return text.toString().contains(part);
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    /** The parts between any of the delimiters; empty parts are kept. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int from = 0;
        for (int i = 0; i < text.length(); i++) {
            for (char delimiter : delimiters) {
                if (text.charAt(i) == delimiter) {
                    parts.add(text.subSequence(from, i).toString());
                    from = i + 1;
                    break;
                }
            }
        }
        parts.add(text.subSequence(from, text.length()).toString());
        return parts;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendInt(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
