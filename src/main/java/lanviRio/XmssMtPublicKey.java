/*
 * Wraps XMSSMT public key material as a PublicKey. Equality and hashing use parameters plus the
 * keyState bytes, and encoding uses keyState alone. Both transient fields must be set first,
 * because every method dereferences them.
 */
package lanviRio;

import H7.s_2;

import P6.o_2;

import java.io.IOException;
import java.security.PublicKey;
import java.util.Arrays;

public final class XmssMtPublicKey implements PublicKey {
    public transient o_2 parameters;
    public transient s_2 keyState;

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof XmssMtPublicKey) {
            XmssMtPublicKey other = (XmssMtPublicKey) o;
            return this.parameters.r(other.parameters)
                    && Arrays.equals(this.keyState.a(), other.keyState.a());
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return "XMSSMT";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // An IOException while building the encoding returns null instead of propagating.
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
        // Weights the keyState hash by 37, then adds the hash of parameters.e.
        return org.bouncycastle.util.Arrays.hashCode(this.keyState.a()) * 37
                + org.bouncycastle.util.Arrays.hashCode(this.parameters.e);
    }
}
