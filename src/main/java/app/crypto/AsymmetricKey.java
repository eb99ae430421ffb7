package app.crypto;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/** Key bytes of one kind (KeyKind, PayloadKind), private or public (isPrivate). */
public class AsymmetricKey extends AsymmetricKeyParameter {
    public final Object kind;

    public AsymmetricKey(Object kind, boolean isPrivate) {
        super(isPrivate);
        this.kind = kind;
    }
}
