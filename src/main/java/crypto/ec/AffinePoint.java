package crypto.ec;

/** A curve point as its two affine coordinates, each encoded in the curve's byte length. */
public final class AffinePoint {
    public final byte[] x;
    public final byte[] y;

    public AffinePoint(byte[] x, byte[] y) {
        this.x = x;
        this.y = y;
    }
}
