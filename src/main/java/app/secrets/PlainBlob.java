/*
 * Counterpart of SecretBlob that passes false instead of true to the AsymmetricKey constructor.
 * bytes holds what ByteArrays.copy returns.
 */
package app.secrets;

import util.ByteArrays;
import app.crypto.AsymmetricKey;

public final class PlainBlob extends AsymmetricKey {

    public final byte[] bytes;

    public PlainBlob(KeyKind keyKind, byte[] bytes) {
        super(keyKind, false);
        this.bytes = ByteArrays.copy(bytes);
    }
}
