/*
 * Wraps a byte array tagged with a KeyKind. It passes true to the AsymmetricKey constructor and
 * keeps whatever ByteArrays.copy returns.
 */
package app.secrets;

import util.ByteArrays;
import app.crypto.AsymmetricKey;

public final class SecretBlob extends AsymmetricKey {

    public final byte[] bytes;

    public SecretBlob(KeyKind keyKind, byte[] bytes) {
        super(keyKind, true);
        this.bytes = ByteArrays.copy(bytes);
    }
}
