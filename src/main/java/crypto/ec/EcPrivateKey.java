/*
 * Builds a private key from a flat byte array that holds two affine points, each stored as two
 * coordinates of the curve's byte length, laid out back to back.
 */
package crypto.ec;

import util.ByteArrays;
import keys.AsymmetricKey;

//---------------------------------------------------------------------------------
public final class EcPrivateKey extends AsymmetricKey {

    //constructor
    public EcPrivateKey(CurveSpec curve, byte[] data) {
        // Passes true to AsymmetricKey, where EcPublicKey passes false for the same argument.
        super(curve, true);

        // The curve decides how the array is split, so the same bytes can be valid for one curve
        // and rejected for another.
        final int length = curve.params.byteLength();

        // Exactly four slices are required: with a byteLength of 32 the array must be 128 bytes,
        // and any other size throws before any point is built.
        if(data.length != 4 * length) {
            throw new IllegalArgumentException("private key encoding does not match parameters");
        }

        this.pointA = new AffinePoint(ByteArrays.copyOfRange(data, 0, length), ByteArrays.copyOfRange(data, length, 2 * length));
        // pointB takes the last two slices, so with length 32 it reads bytes 64 to 127.
        this.pointB = new AffinePoint(ByteArrays.copyOfRange(data, 2 * length, 3 * length), ByteArrays.copyOfRange(data, 3 * length, 4 * length));
    }

    // key

    public final AffinePoint pointA;
    public final AffinePoint pointB;
}
