/*
 * Checks a public key encoding's length against the parameter size and splits it into the two
 * halves of one PublicKeyData; for example, with n = 24, 48 bytes split at byte 24.
 */
package crypto.keys2;

import util.ByteArrays;
import keydata.PublicKeyData;
import keyparams.KeyBase;

public final class PublicKey2 extends KeyBase {

    public final PublicKeyData keyData;

    public PublicKey2(final KeyParameters params, final byte[] encoding) {
        super(params, false);
        final int n = params.params.getSize();
        // The encoding is two consecutive parts of n bytes each.
        if(encoding.length != 2*n)
            throw new IllegalArgumentException("public key encoding does not match parameters");
        keyData = new PublicKeyData(ByteArrays.copyOfRange(encoding, 0 * n, 1 * n),
                ByteArrays.copyOfRange(encoding, 1 * n, 2 * n));
    }
}
