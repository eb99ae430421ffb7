/*
 * Holds four byte arrays under a ProtocolId, with true passed to the base constructor. Each array
 * passes through ByteArrays.clone when stored and again in every getter, so the returned arrays
 * are never the field references.
 */
package crypto.protocol;

import crypto.keys.AsymmetricKeyBase;
import util.ByteArrays;

public final class SealedBoxKeys extends AsymmetricKeyBase {
    public final byte[] key1;
    public final byte[] key2;
    public final byte[] key3;
    public final byte[] key4;

    public SealedBoxKeys(ProtocolId protocolId, byte[] key1, byte[] key2, byte[] key3, byte[] key4) {
        super(protocolId, true);
        // Arguments are cloned one by one and stored in parameter order, key1 through key4.
        this.key1 = ByteArrays.clone(key1);
        this.key2 = ByteArrays.clone(key2);
        this.key3 = ByteArrays.clone(key3);
        this.key4 = ByteArrays.clone(key4);
    }

    public final byte[] getKey1() {
        // Returns a clone, so changes a caller makes to the result do not reach the stored field.
        return ByteArrays.clone(this.key1);
    }

    public final byte[] getKey4() {
        return ByteArrays.clone(this.key4);
    }

    public final byte[] getKey2() {
        return ByteArrays.clone(this.key2);
    }

    public final byte[] getKey3() {
        return ByteArrays.clone(this.key3);
    }
}
