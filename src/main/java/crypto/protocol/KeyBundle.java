/*
 * Holds five byte arrays under a KeyType. Each array passes through ByteArrays.clone on the way in
 * and again on every getter, so the fields and the returned arrays are separate references. It
 * passes true to the base constructor, where SignedKey and KeyAgreementMessage pass false.
 */
package crypto.protocol;

import crypto.keys.AsymmetricKeyBase;
import util.ByteArrays;

public final class KeyBundle extends AsymmetricKeyBase {
    public final byte[] key1;
    public final byte[] key2;
    public final byte[] key3;
    public final byte[] key4;
    public final byte[] key5;

    public KeyBundle(KeyType keyType, byte[] key1, byte[] key2, byte[] key3, byte[] key4, byte[] key5) {
        super(keyType, true);
        // Each argument is cloned separately; the five are stored in parameter order, key1 through
        // key5.
        this.key1 = ByteArrays.clone(key1);
        this.key2 = ByteArrays.clone(key2);
        this.key3 = ByteArrays.clone(key3);
        this.key4 = ByteArrays.clone(key4);
        this.key5 = ByteArrays.clone(key5);
    }

    public final byte[] getKey1() {
        // Each getter returns a ByteArrays.clone of its field rather than the field itself.
        return ByteArrays.clone(this.key1);
    }

    public final byte[] getKey2() {
        return ByteArrays.clone(this.key2);
    }

    public final byte[] getKey5() {
        return ByteArrays.clone(this.key5);
    }

    public final byte[] getKey3() {
        return ByteArrays.clone(this.key3);
    }

    public final byte[] getKey4() {
        return ByteArrays.clone(this.key4);
    }
}
