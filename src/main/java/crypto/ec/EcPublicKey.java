/*
 * Builds a public key from a byte array holding one affine point, stored as two coordinates of
 * equal length that is checked against the curve's byte length.
 */
package crypto.ec;

import util.ByteArrays;
import keys.AsymmetricKey;

//---------------------------------------------------------------------------------
public final class EcPublicKey extends AsymmetricKey {

    //constructor
    public EcPublicKey(CurveSpec curve, byte[] data) {
        super(curve, false);

        final int length = curve.params.byteLength();

        // With a byteLength of 24 only a 48-byte array is accepted; any other length throws.
        if (data.length != 2 * length) {
            throw new IllegalArgumentException("public key encoding does not match parameters");
        }

        // The first half becomes the first coordinate and the second half the second.
        this.point = new AffinePoint(ByteArrays.copyOfRange(data, 0, length), ByteArrays.copyOfRange(data, length, 2 * length));
    }

    // key

    public final AffinePoint point;
}
