/*
 * Stores key bytes, as returned by ByteArrays.copyOf, with their KeyType, and passes false to
 * KeyBase where PrivateKeyBytes passes true.
 */
package app.crypto.keys;

import util.ByteArrays;
import app.crypto.base.KeyBase;

public final class PublicKeyBytes extends KeyBase {
    public final byte[] bytes;

    public PublicKeyBytes(KeyType keyType, byte[] bArr) {
        super(keyType, false);
        this.bytes = ByteArrays.copyOf(bArr);
    }
}
