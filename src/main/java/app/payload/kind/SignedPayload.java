/*
 * Pairs a PayloadKind with a byte array passed through ByteEncoder.encode, and builds the
 * AsymmetricKey base with the flag true.
 */
package app.payload.kind;

import app.crypto.AsymmetricKey;
import app.util.ByteEncoder;

public final class SignedPayload extends AsymmetricKey {
    public final byte[] bytes;

    public SignedPayload(PayloadKind kind, byte[] bArr) {
        // The true flag is the only difference from UnsignedPayload, which passes false.
        super(kind, true);
        this.bytes = ByteEncoder.encode(bArr);
    }
}
