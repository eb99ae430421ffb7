/*
 * Private key for an HQC parameter set, whose raw bytes are handed out through getEncoded.
 */
package crypto.hqc;

import keys.SchemeKey;
import util.ByteArrays;

public final class HqcPrivateKey extends SchemeKey {
    public byte[] keyBytes;

    public HqcPrivateKey(HqcParameterSet hqcParameterSet) {
        super(hqcParameterSet);
    }

    public final byte[] getEncoded() {
        // Returns the result of ByteArrays.copyOf on keyBytes rather than the field itself.
        return ByteArrays.copyOf(this.keyBytes);
    }
}
