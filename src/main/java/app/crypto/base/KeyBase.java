package app.crypto.base;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Key parameters that are private or public (isPrivate), optionally tagged with their kind. */
public class KeyBase extends AsymmetricKeyParameter {
    public final KeyTag type;

    public KeyBase(boolean isPrivate) {
        this(null, isPrivate);
    }

    public KeyBase(KeyTag type, boolean isPrivate) {
        super(isPrivate);
        this.type = type;
    }
}
