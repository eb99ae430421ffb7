/*
 * Presents an XMSS public key through java.security.PublicKey. Unlike the other key classes here,
 * it compares and hashes root through root.getEncoded(), which can throw IOException. For that
 * reason equals, hashCode and getEncoded each catch that exception and fall back in their own way.
 */
package crypto.xmss.keys;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

import m7.v_2;

import v6.o_2;

public final class XmssPublicKey implements PublicKey {
    public transient v_2 root;
    public transient o_2 params;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof XmssPublicKey) {
            XmssPublicKey other = (XmssPublicKey) obj;
            try {
                return this.params.o(other.params) && Arrays.equals(this.root.getEncoded(), other.root.getEncoded());
            } catch (IOException e) {
                // An encoding failure on either key counts as not equal. The same instance still
                // compares equal through the identity check above.
                return false;
            }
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
            byte[] encoded = D5.b_2.z(this.root).getEncoded();
            return encoded;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        try {
            return org.bouncycastle.util.Arrays.hashCode(this.params.e) + (org.bouncycastle.util.Arrays.hashCode(this.root.getEncoded()) * 37);
        } catch (IOException e) {
            // If encoding fails, the hash is built from params alone and the 37-weighted root term
            // is dropped.
            return org.bouncycastle.util.Arrays.hashCode(this.params.e);
        }
    }
}
