/*
 * Pairs a KeyAlgorithm with public key bytes, which go through ByteArrays.clone before being
 * stored, as a java.security KeySpec.
 */
package keyspec;


import util.ByteArrays;
import java.security.spec.KeySpec;

public final class PublicKeySpec implements KeySpec {
    public final KeyAlgorithm algorithm;
    public final byte[] publicKey;

    public PublicKeySpec(KeyAlgorithm algorithm, byte[] publicKey) {
        this.algorithm = algorithm;
        this.publicKey = ByteArrays.clone(publicKey);
    }
}
