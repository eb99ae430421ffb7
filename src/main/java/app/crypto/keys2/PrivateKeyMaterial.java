/*
 * Holds private key bytes, run through ByteArrays.copy on construction, together with their
 * AppColors parent, and passes false to KeyBase.
 */
package app.crypto.keys2;

import app.crypto.base.KeyBase;

import util.ByteArrays;

public final class PrivateKeyMaterial extends KeyBase {

    public final AppColors parent;
    public final byte[] keyBytes;

    public PrivateKeyMaterial(AppColors parent, byte[] bytes) {
        super(false);
        this.keyBytes = ByteArrays.copy(bytes);
        this.parent = parent;
    }
}
