package keys;

import crypto.mayo.MayoVariant;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** MAYO key parameters of one variant, private or public (isPrivate). */
public class MayoKey extends AsymmetricKeyParameter {
    public final MayoVariant variant;

    public MayoKey(MayoVariant variant, boolean isPrivate) {
        super(isPrivate);
        this.variant = variant;
    }
}
