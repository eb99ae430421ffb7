/*
 * Holds a private key as two pairs of byte arrays, xPoint and yPoint, built from one flat encoding
 * or from four separate arrays; getEncoded emits them in the order the encoded constructor reads
 * them.
 */
package keys;

import util.ByteArrays;
import keydata.PublicKeyData;
import params.KeyParameters;

public final class PrivateKey2 extends KeyParameters {

    public final PublicKeyData xPoint;
    public final PublicKeyData yPoint;

    public PrivateKey2(KeyAlgorithmParams algorithm, byte[] encoded) {
        super(algorithm, true);
        int elementSize = algorithm.parameters.getElementSize();
        // With an element size of 32 the encoding must be 128 bytes, sliced at the boundaries 0,
        // 32, 64, 96 and 128.
        if (encoded.length != elementSize * 4) {
            throw new IllegalArgumentException("private key encoding does not match parameters");
        }
        xPoint = new PublicKeyData(ByteArrays.slice(encoded, 0, elementSize), ByteArrays.slice(encoded, elementSize, 2 * elementSize));
        yPoint = new PublicKeyData(ByteArrays.slice(encoded, 2 * elementSize, 3 * elementSize), ByteArrays.slice(encoded, 3 * elementSize, 4 * elementSize));
    }

    public PrivateKey2(KeyAlgorithmParams algorithm, byte[] xPoint1, byte[] xPoint2, byte[] yPoint1, byte[] yPoint2) {
        // Unlike the encoded constructor, this one does not check the array lengths.
        super(algorithm, true);
        this.xPoint = new PublicKeyData(xPoint1, xPoint2);
        this.yPoint = new PublicKeyData(yPoint1, yPoint2);
    }

    public final byte[] getEncoded() {
        return ByteArrays.concatenate(new byte[][] {xPoint.first, xPoint.second, yPoint.first, yPoint.second});
    }
}
