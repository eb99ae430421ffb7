/*
 * Wraps XMSSMT private key material as a PrivateKey. Equality and hashing use parameters and the
 * keyState bytes, while encoding combines keyState with publicParams. The public fields are
 * transient, so Java serialization skips them, and they must be set before use because every
 * method dereferences them.
 */
package lanviRio;

import H7.r_2;

import P6.o_2;
import P6.w_2;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class XmssMtPrivateKey implements PrivateKey {
    public transient o_2 parameters;
    public transient r_2 keyState;
    public transient w_2 publicParams;

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof XmssMtPrivateKey) {
            XmssMtPrivateKey other = (XmssMtPrivateKey) o;
            // publicParams plays no part in equality, so two keys that differ only there compare
            // equal.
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
            return org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory.createPrivateKeyInfo(this.keyState, this.publicParams).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        return org.bouncycastle.util.Arrays.hashCode(this.keyState.a()) * 37
                + org.bouncycastle.util.Arrays.hashCode(this.parameters.e);
    }
}
