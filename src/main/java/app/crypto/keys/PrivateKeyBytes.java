/*
 * Stores key bytes, as returned by ByteArrays.copyOf, with their KeyType, and passes true to
 * KeyBase where PublicKeyBytes passes false.
 */
package app.crypto.keys;

import util.ByteArrays;
import app.crypto.base.KeyBase;

public final class PrivateKeyBytes extends KeyBase {
    public final byte[] bytes;

    public PrivateKeyBytes(KeyType keyType, byte[] bArr) {
        super(keyType, true);
        this.bytes = ByteArrays.copyOf(bArr);
    }
}
