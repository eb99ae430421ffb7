/*
 * Holds key material for a KeyAlgorithm in one of two forms. One is a 64-byte seed stored in
 * privateKey, with publicKey null and hasSeed true. The other is a private and public key pair,
 * with hasSeed false. Both constructors pass each array through ByteArrays.clone before storing
 * it.
 */
package keyspec;


import util.ByteArrays;
import java.security.spec.KeySpec;

public final class SeededKeySpec implements KeySpec {
    public final KeyAlgorithm algorithm;
    public final boolean hasSeed;
    public final byte[] privateKey;
    public final byte[] publicKey;

    public SeededKeySpec(KeyAlgorithm algorithm, byte[] seed) {
        // Any other seed length is rejected before any field is assigned.
        if (seed.length != 64) {
            throw new IllegalArgumentException("incorrect length for seed");
        }
        hasSeed = true;
        this.algorithm = algorithm;
        privateKey = ByteArrays.clone(seed);
        publicKey = null;
    }

    public SeededKeySpec(KeyAlgorithm algorithm, byte[] privateKey, byte[] publicKey) {
        hasSeed = false;
        this.algorithm = algorithm;
        this.privateKey = ByteArrays.clone(privateKey);
        this.publicKey = ByteArrays.clone(publicKey);
    }
}
