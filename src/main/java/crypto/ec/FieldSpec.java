package crypto.ec;

/** The field a CurveSpec works over: its element size in bytes and a variant flag (0 or 1). */
public final class FieldSpec {
    public final int byteLength;
    public final int variant;

    public FieldSpec(int byteLength, int variant) {
        this.byteLength = byteLength;
        this.variant = variant;
    }

    public int byteLength() {
        return byteLength;
    }
}
