/*
 * A PrivateKey that keeps parsed key info plus parameters and builds its encoded bytes lazily with
 * d_2.u. Both equality and hashing go through getEncoded, so two keys match when their encodings
 * are byte-equal.
 */
package keys2;

import app.media4.d_2;

import v6.v_2;

import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class EncodedPrivateKey implements PrivateKey, Key {

    public transient byte[] encoded;
    public transient v_2 parameters;
    public transient String algorithm;
    public transient T6.b_2 privateKeyInfo;

    @Override // java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        // Only the first call encodes; later calls reuse the cached array. Each caller gets a
        // clone, so changing the returned bytes does not alter the key.
        if (this.encoded == null) {
            this.encoded = d_2.u(this.privateKeyInfo, this.parameters);
        }
        return org.bouncycastle.util.Arrays.clone(this.encoded);
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(getEncoded());
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EncodedPrivateKey)) {
            return false;
        }
        EncodedPrivateKey other = (EncodedPrivateKey) o;
        return Arrays.equals(getEncoded(), other.getEncoded());
    }
}
