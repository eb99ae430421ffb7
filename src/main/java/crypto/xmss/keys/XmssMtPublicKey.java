/*
 * Presents an XMSSMT public key through java.security.PublicKey using only a root object and
 * params. equals and hashCode combine params with the bytes of root.a(). getEncoded passes root
 * alone to D5.b_2.z and reports the result as X.509.
 */
package crypto.xmss.keys;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

import m7.q_2;

import v6.o_2;

public final class XmssMtPublicKey implements PublicKey {
    public transient q_2 root;
    public transient o_2 params;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssMtPublicKey) {
            XmssMtPublicKey other = (XmssMtPublicKey) obj;
            return this.params.o(other.params) && Arrays.equals(this.root.a(), other.root.a());
        }
        return false;
    }

    @Override
    public String getAlgorithm() {
        return "XMSSMT";
    }

    @Override
    public byte[] getEncoded() {
        try {
            byte[] encoded = D5.b_2.z(this.root).getEncoded();
            return encoded;
        } catch (IOException e) {
            // An IOException during encoding is swallowed and null is returned, so callers must
            // handle a null encoding.
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(this.params.e) + (org.bouncycastle.util.Arrays.hashCode(this.root.a()) * 37);
    }
}
