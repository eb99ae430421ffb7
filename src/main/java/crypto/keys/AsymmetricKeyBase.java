package crypto.keys;

import crypto.params.ParameterSet;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Key parameters of one ParameterSet, private or public (isPrivate). */
public class AsymmetricKeyBase extends AsymmetricKeyParameter {
    public final ParameterSet params;

    public AsymmetricKeyBase(ParameterSet params, boolean isPrivate) {
        super(isPrivate);
        this.params = params;
    }
}
