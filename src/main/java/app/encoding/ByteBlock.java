/*
 * Extends R6.a_2 with a public, mutable byte array, null until assigned.
 */
package app.encoding;

public final class ByteBlock extends R6.a_2 {
    public byte[] bytes;

    public ByteBlock(Object owner, boolean trimOnFinish) {
        super(owner, trimOnFinish);
    }
}
