/*
 * Holds a public key as one pair of byte arrays taken from a flat encoding that must be exactly
 * two elements long; it passes false to the superclass where the private key passes true.
 */
package keys;

import util.ByteArrays;
import keydata.PublicKeyData;
import params.KeyParameters;

public final class PublicKey2 extends KeyParameters {

    public final PublicKeyData point;

    public PublicKey2(KeyAlgorithmParams algorithm, byte[] encoded) {
        super(algorithm, false);
        int elementSize = algorithm.parameters.getElementSize();
        if (encoded.length != 2 * elementSize) {
            throw new IllegalArgumentException("public key encoding does not match parameters");
        }
        this.point = new PublicKeyData(ByteArrays.slice(encoded, 0, elementSize), ByteArrays.slice(encoded, elementSize, 2 * elementSize));
    }
}
