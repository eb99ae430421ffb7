package util;

import java.util.Arrays;

/**
 * Copies, slices and hashes of byte and short arrays. Keys hand out copies so that callers can't
 * change the bytes they hold.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    public static byte[] clone(byte[] bytes) {
        return copy(bytes);
    }

    public static byte[] copyOf(byte[] bytes) {
        return copy(bytes);
    }

    public static short[] copyShorts(short[] values) {
        return values == null ? null : values.clone();
    }

    /** The bytes from index from (inclusive) to to (exclusive). */
    public static byte[] copyOfRange(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }

    public static byte[] slice(byte[] bytes, int from, int to) {
        return Arrays.copyOfRange(bytes, from, to);
    }

    /** The arrays one after another, in argument order. */
    public static byte[] concatenate(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /** A content hash: equal contents give equal hashes. */
    public static int hash(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }
}
