/*
 * A PublicKey that keeps parsed key info and derives its encoded bytes from it through d_2.v on
 * first use. Equality and hashCode compare those bytes, not object identity.
 */
package keys2;

import app.media4.d_2;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class EncodedPublicKey implements PublicKey, Key {

    public transient byte[] encoded;
    public transient String algorithm;
    public transient T6.c_2 publicKeyInfo;

    @Override // java.security.Key
    public final String getAlgorithm() {
        return this.algorithm;
    }

    @Override // java.security.Key
    public final byte[] getEncoded() {
        // The encoding is computed once and cached. Callers receive a copy, so changes to the
        // returned bytes do not reach later calls or equals.
        if (this.encoded == null) {
            this.encoded = d_2.v(this.publicKeyInfo);
        }
        return org.bouncycastle.util.Arrays.clone(this.encoded);
    }

    @Override // java.security.Key
    public final String getFormat() {
        return "X.509";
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
        if (!(o instanceof EncodedPublicKey)) {
            return false;
        }
        EncodedPublicKey other = (EncodedPublicKey) o;
        return Arrays.equals(getEncoded(), other.getEncoded());
    }
}
