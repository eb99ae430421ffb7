/*
 * Same as SignedPayload except that the AsymmetricKey base gets false, not true. The input bytes
 * also pass through ByteEncoder.encode.
 */
package app.payload.kind;

import app.crypto.AsymmetricKey;
import app.util.ByteEncoder;

public final class UnsignedPayload extends AsymmetricKey {
    public final byte[] bytes;

    public UnsignedPayload(PayloadKind kind, byte[] bArr) {
        super(kind, false);
        this.bytes = ByteEncoder.encode(bArr);
    }
}
