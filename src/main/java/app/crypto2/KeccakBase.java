package app.crypto2;

import org.bouncycastle.crypto.digests.KeccakDigest;

/**
 * The Keccak sponge (BouncyCastle's KeccakDigest) with a fixed output length in bits; subclasses
 * pad and squeeze in doFinal.
 */
public abstract class KeccakBase extends KeccakDigest {
    public final int outputBitLength;

    public KeccakBase(int bitLength) {
        super(bitLength);
        this.outputBitLength = bitLength;
    }

    /** Writes the digest to out from outputOffset and returns its length in bytes. */
    public abstract int doFinal(int outputOffset, byte[] out);

    @Override
    public int doFinal(byte[] out, int outOff) {
        return doFinal(outOff, out);
    }

    /** Clears the state for a new message; the sponge keeps the output length it was made with. */
    public void reset(int bitLength) {
        reset();
    }
}
