/*
 * Same as SignedPayload except that the AsymmetricKey base gets false, not true. The input bytes
 * also pass through ByteArrays.copyOf.
 */
package app.payload.kind;

import util.ByteArrays;
import app.crypto.AsymmetricKey;

public final class UnsignedPayload extends AsymmetricKey {
    public final byte[] bytes;

    public UnsignedPayload(PayloadKind kind, byte[] bArr) {
        super(kind, false);
        this.bytes = ByteArrays.copyOf(bArr);
    }
}
