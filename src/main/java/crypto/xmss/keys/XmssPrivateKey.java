/*
 * Presents an XMSS private key through java.security.PrivateKey. It matches XmssMtPrivateKey
 * member for member, except that root is an m7.u_2 and getAlgorithm reports XMSS.
 */
package crypto.xmss.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

import m7.u_2;

import v6.o_2;
import v6.v_2;

public final class XmssPrivateKey implements PrivateKey {
    public transient v_2 oid;
    public transient u_2 root;
    public transient o_2 params;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPrivateKey) {
            XmssPrivateKey other = (XmssPrivateKey) obj;
            // Both keys need non-null params and root, since each is dereferenced. params.o is
            // checked first, so root.a() is only called when that check passes.
            return this.params.o(other.params) && Arrays.equals(this.root.a(), other.root.a());
        }
        return false;
    }

    @Override
    public String getAlgorithm() {
        return "XMSS";
    }

    @Override
    public byte[] getEncoded() {
        try {
            byte[] encoded = C.d_2.m(this.root, this.oid).getEncoded();
            return encoded;
        } catch (IOException e) {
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
