/*
 * Counterpart of SecretBlob that passes false instead of true to the AsymmetricKey constructor.
 * bytes holds what ByteEncoder.copy returns.
 */
package app.secrets;

import app.crypto.AsymmetricKey;
import app.encoding.ByteEncoder;

public final class PlainBlob extends AsymmetricKey {

    public final byte[] bytes;

    public PlainBlob(KeyKind keyKind, byte[] bytes) {
        super(keyKind, false);
        this.bytes = ByteEncoder.copy(bytes);
    }
}
