/*
 * Public key for an HQC parameter set that keeps the result of ByteArrays.copyOf on the array
 * given to its constructor.
 */
package crypto.hqc;

import keys.SchemeKey;
import util.ByteArrays;

public final class HqcPublicKey extends SchemeKey {
    public final byte[] keyBytes;

    public HqcPublicKey(HqcParameterSet hqcParameterSet, byte[] bArr) {
        super(hqcParameterSet);
        this.keyBytes = ByteArrays.copyOf(bArr);
    }
}
