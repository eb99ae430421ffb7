/*
 * Checks a private key encoding's length against the parameter size and splits it into two
 * PublicKeyData values.
 */
package crypto.keys2;

import util.ByteArrays;
import keydata.PublicKeyData;
import keyparams.KeyBase;

public final class PrivateKey2 extends KeyBase {

    public final PublicKeyData firstKeyData;
    public final PublicKeyData secondKeyData;

    public PrivateKey2(final KeyParameters params, final byte[] encoding) {
        super(params, true);
        final int n = params.params.getSize();
        // The encoding is four consecutive parts of n bytes each.
        if(encoding.length != 4*n)
            throw new IllegalArgumentException("private key encoding does not match parameters");
        // With n = 16, a 64-byte encoding gives bytes 0-15 and 16-31 to the first value and bytes
        // 32-47 and 48-63 to the second.
        firstKeyData = new PublicKeyData(ByteArrays.copyOfRange(encoding, 0 * n, 1 * n),
                ByteArrays.copyOfRange(encoding, 1 * n, 2 * n));
        secondKeyData = new PublicKeyData(ByteArrays.copyOfRange(encoding, 2 * n, 3 * n),
                ByteArrays.copyOfRange(encoding, 3 * n, 4 * n));
    }
}
