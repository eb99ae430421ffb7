/*
 * Pairs a PayloadKind with a byte array passed through ByteArrays.copyOf, and builds the
 * AsymmetricKey base with the flag true.
 */
package app.payload.kind;

import util.ByteArrays;
import app.crypto.AsymmetricKey;

public final class SignedPayload extends AsymmetricKey {
    public final byte[] bytes;

    public SignedPayload(PayloadKind kind, byte[] bArr) {
        // The true flag is the only difference from UnsignedPayload, which passes false.
        super(kind, true);
        this.bytes = ByteArrays.copyOf(bArr);
    }
}
