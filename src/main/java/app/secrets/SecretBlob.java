/*
 * Wraps a byte array tagged with a KeyKind. It passes true to the AsymmetricKey constructor and
 * keeps whatever ByteEncoder.copy returns.
 */
package app.secrets;

import app.crypto.AsymmetricKey;
import app.encoding.ByteEncoder;

public final class SecretBlob extends AsymmetricKey {

    public final byte[] bytes;

    public SecretBlob(KeyKind keyKind, byte[] bytes) {
        super(keyKind, true);
        this.bytes = ByteEncoder.copy(bytes);
    }
}
