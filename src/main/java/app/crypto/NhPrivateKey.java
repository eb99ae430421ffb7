/*
 * Presents stored key parameters and attributes as a java.security private key that reports
 * algorithm "NH" and format PKCS#8. Equality and hashing both read the short array that d_2.c
 * returns for keyParams.w, so keys with equal array contents compare and hash alike. getEncoded
 * builds its bytes from both fields through PrivateKeyInfoFactory.createPrivateKeyInfo. Both fields are transient, so Java
 * serialization skips them.
 */
package app.crypto;

import P6.w_2;

import c8.d_2;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class NhPrivateKey implements Key, PrivateKey {

    public transient w7.a_2 keyParams;

    public transient w_2 attributes;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof NhPrivateKey)) {
            return false;
        }
        NhPrivateKey nhPrivateKey = (NhPrivateKey) o;
        return Arrays.equals(org.bouncycastle.util.Arrays.clone(this.keyParams.w), org.bouncycastle.util.Arrays.clone(nhPrivateKey.keyParams.w));
    }

    @Override // java.security.Key
    public final String getAlgorithm() {
        return "NH";
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        try {
            return org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyParams, this.attributes).getEncoded();
        } catch (IOException unused) {
            return null;
        }
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        short[] keyData = org.bouncycastle.util.Arrays.clone(this.keyParams.w);
        if (keyData == null) {
            return 0;
        }
        // Seeds with length + 1, then folds the elements from last to first, multiplying by 257
        // and XOR-ing in each element's low 8 bits; for example {1} gives (2 * 257) ^ 1 = 515.
        int i = keyData.length + 1;
        for (int length = keyData.length - 1; length >= 0; length--) {
            i = (i * 257) ^ (keyData[length] & 255);
        }
        return i;
    }
}
