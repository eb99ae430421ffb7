/*
 * Holds a fixed set of shared curve constants, each wrapping a FieldSpec that EcPrivateKey and
 * EcPublicKey read through params.byteLength() to size their byte encodings. Every constant is
 * built once when the class is initialised, and params is final, so a CurveSpec never changes
 * after construction. The constants are grouped by the first FieldSpec argument (16, 24 or 32) and
 * the second (0 or 1). Within each group, the A and B forms and the Alt forms get identical
 * arguments. They are still separate objects, so code that compares CurveSpec references tells
 * them apart even though their parameters match.
 */
package crypto.ec;

//---------------------------------------------------------------------------------
public final class CurveSpec {

    //constructor
    public CurveSpec(FieldSpec params) { this.params = params; }

    // parameters
    public final FieldSpec params;

    // curves //

    public static final CurveSpec size16A = new CurveSpec(new FieldSpec(16, 0));
    public static final CurveSpec size16B = new CurveSpec(new FieldSpec(16, 0));
    public static final CurveSpec size24A = new CurveSpec(new FieldSpec(24, 0));
    public static final CurveSpec size24B = new CurveSpec(new FieldSpec(24, 0));
    public static final CurveSpec size32A = new CurveSpec(new FieldSpec(32, 0));
    public static final CurveSpec size32B = new CurveSpec(new FieldSpec(32, 0));

    public static final CurveSpec size16FlagA = new CurveSpec(new FieldSpec(16, 1));
    public static final CurveSpec size16FlagB = new CurveSpec(new FieldSpec(16, 1));
    public static final CurveSpec size24FlagA = new CurveSpec(new FieldSpec(24, 1));
    public static final CurveSpec size24FlagB = new CurveSpec(new FieldSpec(24, 1));
    public static final CurveSpec size32FlagA = new CurveSpec(new FieldSpec(32, 1));
    public static final CurveSpec size32FlagB = new CurveSpec(new FieldSpec(32, 1));


    public static final CurveSpec size16AltA = new CurveSpec(new FieldSpec(16, 0));
    public static final CurveSpec size16AltB = new CurveSpec(new FieldSpec(16, 0));
    public static final CurveSpec size24AltA = new CurveSpec(new FieldSpec(24, 0));
    public static final CurveSpec size24AltB = new CurveSpec(new FieldSpec(24, 0));
    public static final CurveSpec size32AltA = new CurveSpec(new FieldSpec(32, 0));
    public static final CurveSpec size32AltB = new CurveSpec(new FieldSpec(32, 0));

    /**
     * Same argument pairs as the Flag group above; only the object identity differs.
     */
    public static final CurveSpec size16AltFlagA = new CurveSpec(new FieldSpec(16, 1));
    public static final CurveSpec size16AltFlagB = new CurveSpec(new FieldSpec(16, 1));
    public static final CurveSpec size24AltFlagA = new CurveSpec(new FieldSpec(24, 1));
    public static final CurveSpec size24AltFlagB = new CurveSpec(new FieldSpec(24, 1));
    public static final CurveSpec size32AltFlagA = new CurveSpec(new FieldSpec(32, 1));
    public static final CurveSpec size32AltFlagB = new CurveSpec(new FieldSpec(32, 1));

}
