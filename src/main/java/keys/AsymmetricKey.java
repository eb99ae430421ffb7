package keys;

import crypto.ec.CurveSpec;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Key parameters on one CurveSpec, private or public (isPrivate). */
public class AsymmetricKey extends AsymmetricKeyParameter {
    public final CurveSpec curve;

    public AsymmetricKey(CurveSpec curve, boolean isPrivate) {
        super(isPrivate);
        this.curve = curve;
    }
}
