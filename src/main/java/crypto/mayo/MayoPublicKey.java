/*
 * Holds the encoded bytes of a MAYO public key for one variant and passes false to MayoKey.
 */
package crypto.mayo;

import util.ByteArrays;
import keys.MayoKey;

public final class MayoPublicKey extends MayoKey {

    public final byte[] encoded;

    public MayoPublicKey(MayoVariant mayoVariant, byte[] bArr) {
        super(mayoVariant, false);
        this.encoded = ByteArrays.copy(bArr);
    }
}
