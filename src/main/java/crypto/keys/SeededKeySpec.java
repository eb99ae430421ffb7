/*
 * A KeySpec holding either a 64-byte seed, with seeded true and no public key, or a key together
 * with its public key, with seeded false.
 */
package crypto.keys;

import util.ByteArrays;

import java.security.spec.KeySpec;

public final class SeededKeySpec implements KeySpec {
    public final KeyParams params;
    public final boolean seeded;
    public final byte[] key;
    public final byte[] publicKey;

    public SeededKeySpec(KeyParams params, byte[] seed) {
        // Any other seed length throws before a field is set.
        if (seed.length != 64) {
            throw new IllegalArgumentException("incorrect length for seed");
        }
        this.seeded = true;
        this.params = params;
        this.key = ByteArrays.copyOf(seed);
        this.publicKey = null;
    }

    /**
     * This form checks neither array's length.
     */
    public SeededKeySpec(KeyParams params, byte[] key, byte[] publicKey) {
        this.seeded = false;
        this.params = params;
        this.key = ByteArrays.copyOf(key);
        this.publicKey = ByteArrays.copyOf(publicKey);
    }
}
