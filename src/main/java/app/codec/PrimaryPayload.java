/*
 * Adds a public, mutable byte array to the state its superclass constructor receives.
 */
package app.codec;

public final class PrimaryPayload extends R6.a_2 {
    public byte[] bytes;

    public PrimaryPayload(Object algorithm, boolean z) {
        super(algorithm, z);
    }
}
