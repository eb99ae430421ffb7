package keyparams;

import crypto.keys2.KeyParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Key parameters of one KeyParameters set, private or public (isPrivate). */
public class KeyBase extends AsymmetricKeyParameter {
    public final KeyParameters params;

    public KeyBase(KeyParameters params, boolean isPrivate) {
        super(isPrivate);
        this.params = params;
    }
}
