/*
 * Holds the encoded bytes of a MAYO private key for one variant. It passes true to MayoKey where
 * MayoPublicKey passes false, and getEncoded returns ByteArrays.copy of the stored bytes.
 */
package crypto.mayo;

import util.ByteArrays;
import keys.MayoKey;

public final class MayoPrivateKey extends MayoKey {

    public final byte[] encoded;

    public MayoPrivateKey(MayoVariant mayoVariant, byte[] bArr) {
        super(mayoVariant, true);
        this.encoded = ByteArrays.copy(bArr);
    }

    public final byte[] getEncoded() {
        return ByteArrays.copy(this.encoded);
    }
}
