/*
 * A KeySpec pairing KeyParams with key bytes stored through ByteArrays.copyOf.
 */
package crypto.keys;

import util.ByteArrays;

import java.security.spec.KeySpec;

public final class KeyParamsSpec implements KeySpec {
    public final KeyParams params;
    public final byte[] keyBytes;

    public KeyParamsSpec(KeyParams params, byte[] keyBytes) {
        this.params = params;
        this.keyBytes = ByteArrays.copyOf(keyBytes);
    }
}
