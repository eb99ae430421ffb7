/*
 * Presents an XMSSMT private key through java.security.PrivateKey. equals and hashCode are built
 * from the params object and the bytes returned by root.a(). getEncoded hands root and oid to
 * C.d_2.m and returns the resulting encoding, which it reports as PKCS#8.
 */
package crypto.xmss.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import m7.p_2;

import v6.o_2;
import v6.v_2;

public final class XmssMtPrivateKey implements PrivateKey {
    /**
     * All three fields are transient, so default Java serialization, which PrivateKey inherits
     * through Key, writes none of oid, root or params.
     */
    public transient v_2 oid;
    public transient p_2 root;
    public transient o_2 params;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssMtPrivateKey) {
            XmssMtPrivateKey other = (XmssMtPrivateKey) obj;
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
            byte[] encoded = C.d_2.m(this.root, this.oid).getEncoded();
            return encoded;
        } catch (IOException e) {
            // An IOException from the encoder produces null rather than an exception, so callers
            // must check for a null encoding.
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(this.params.e) + (org.bouncycastle.util.Arrays.hashCode(this.root.a()) * 37);
    }
}
