/*
 * Wraps XMSS private key material as a PrivateKey. equals and hashCode use parameters and the
 * keyState bytes, and getEncoded combines keyState with publicParams, returning null on
 * IOException. All three transient fields must be set before any method runs.
 */
package lanviRio;

import H7.w_2;

import P6.o_2;

import java.io.IOException;
import java.security.PrivateKey;
import java.util.Arrays;

public final class XmssPrivateKey implements PrivateKey {
    public transient w_2 keyState;
    public transient o_2 parameters;
    /**
     * Written fully qualified because the imported w_2 is the H7 type already used for keyState.
     */
    public transient P6.w_2 publicParams;

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof XmssPrivateKey) {
            XmssPrivateKey other = (XmssPrivateKey) o;
            return this.parameters.r(other.parameters)
                    && Arrays.equals(this.keyState.a(), other.keyState.a());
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
