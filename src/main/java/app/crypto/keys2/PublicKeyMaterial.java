/*
 * Holds public key bytes and the AppColors value they belong to, passing true to KeyBase where the
 * private counterpart passes false.
 */
package app.crypto.keys2;

import app.crypto.base.KeyBase;

import util.ByteArrays;

public final class PublicKeyMaterial extends KeyBase {

    public final AppColors parent;
    public final byte[] keyBytes;

    public PublicKeyMaterial(AppColors parent, byte[] bytes) {
        super(true);
        this.keyBytes = ByteArrays.copy(bytes);
        this.parent = parent;
    }

    public final AppColors getParent() {
        return this.parent;
    }

    /**
     * Hands out the bytes through ByteArrays.copy rather than returning the public field itself.
     */
    public final byte[] getEncoded() {
        return ByteArrays.copy(this.keyBytes);
    }
}
