/*
 * Same shape as PrimaryPayload: a mutable byte array alongside superclass state.
 */
package app.codec;

public final class SecondaryPayload extends R6.a_2 {
    public byte[] bytes;

    public SecondaryPayload(Object algorithm, boolean z) {
        super(algorithm, z);
    }
}
