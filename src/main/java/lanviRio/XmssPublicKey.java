/*
 * Wraps XMSS public key material as a PublicKey. Unlike the other key classes, equality and
 * hashing read keyState.getEncoded(), which can throw IOException, so both methods carry a
 * fallback. Both fields must be set before use.
 */
package lanviRio;

import H7.x_2;

import P6.o_2;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class XmssPublicKey implements PublicKey {
    public transient x_2 keyState;
    public transient o_2 parameters;

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof XmssPublicKey) {
            XmssPublicKey other = (XmssPublicKey) o;
            try {
                return this.parameters.r(other.parameters)
                        && Arrays.equals(
                                this.keyState.getEncoded(),
                                other.keyState.getEncoded());
            } catch (IOException e) {
                // An encoding failure makes the keys unequal, even when the other key holds the
                // same material.
                return false;
            }
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSS";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.keyState).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "X.509";
    }

    @Override
    public final int hashCode() {
        try {
            return org.bouncycastle.util.Arrays.hashCode(this.keyState.getEncoded()) * 37
                    + org.bouncycastle.util.Arrays.hashCode(this.parameters.e);
        } catch (IOException e) {
            // On encoding failure only the parameters.e hash is returned, which differs from the
            // 37-weighted value the same key gives when encoding succeeds.
            return org.bouncycastle.util.Arrays.hashCode(this.parameters.e);
        }
    }
}
