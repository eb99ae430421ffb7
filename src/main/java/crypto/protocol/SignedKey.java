/*
 * Holds one byte array under a KeyType, cloned on the way in, with false passed to the base
 * constructor.
 */
package crypto.protocol;

import crypto.keys.AsymmetricKeyBase;
import util.ByteArrays;

public final class SignedKey extends AsymmetricKeyBase {
    public final byte[] key;

    public SignedKey(KeyType keyType, byte[] key) {
        super(keyType, false);
        this.key = ByteArrays.clone(key);
    }
}
