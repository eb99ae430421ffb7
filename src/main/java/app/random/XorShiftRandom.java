/*
 * Generates pseudo-random ints from a five-int shift register, x through v, plus a counter,
 * addend. Every next() shifts the register one place, mixes the oldest and newest words into a new
 * v, and advances addend. nextBits takes its result from the top bits of next().
 */
package app.random;

import java.io.Serializable;

public final class XorShiftRandom extends RandomBase implements Serializable {
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int addend;

    public XorShiftRandom(int seed1, int seed2) {
        super(0);
        this.x = seed1;
        this.y = seed2;
        this.z = 0;
        this.w = 0;
        this.v = ~seed1;
        // addend starts from both seeds, so seeds differing only in seed2 still give different
        // streams.
        this.addend = (seed1 << 10) ^ (seed2 >>> 4);
        if ((seed1 | seed2 | this.v) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        // Discard the first 64 outputs to mix the seed into the state.
        int i = 64;
        while (true) {
            int i2 = i;
            i = i2 - 1;
            if (i2 <= 0) {
                return;
            }
            next();
        }
    }

    @Override
    public final int nextBits(int bitCount) {
        // The mask is all ones for bitCount 1 to 32 and zero for 0. Java shifts by 32 as 0, so the
        // mask is what makes bitCount 0 return 0. For bitCount 8 the result is the top 8 bits of
        // next(), in the range 0 to 255.
        return ((-bitCount) >> 31) & next() >>> (32 - bitCount);
    }

    @Override
    public final int next() {
        int t = this.x;
        int s = this.v;
        this.x = this.y;
        this.y = this.z;
        this.z = this.w;
        this.w = s;
        int mixed = t ^ (t >>> 2);
        int compute = mixed ^ (mixed << 1) ^ s ^ (s << 4);
        this.v = compute;
        // addend grows by 362437 on each call and wraps on int overflow. The returned sum also
        // wraps.
        int i = this.addend + 362437;
        this.addend = i;
        return compute + i;
    }
}
