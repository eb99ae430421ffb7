/*
 * Public-key counterpart of PrivateKeyImpl: equals and hashCode work on copies of
 * publicKeyInfo.keyData, and getAlgorithm maps the parameter id to a name. getEncoded serialises
 * the SubjectPublicKeyInfo built for publicKeyInfo and reports it as X.509. publicKeyInfo is
 * assigned by KeyFactorySpi.generatePublic after construction.
 */
package crypto.keys;

import util.ByteArrays;
import params.KeyParameters;
import params.PublicKeyParams;

import util.AlgorithmNames;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class PublicKeyImpl implements PublicKey, Key {
    public transient PublicKeyParams publicKeyInfo;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof PublicKeyImpl) {
            PublicKeyImpl anotherPublicKey = (PublicKeyImpl) obj;
            // Arrays.equals compares byte content, so two distinct key objects holding the same
            // bytes are equal, while a key of any other class never is.
            return Arrays.equals(ByteArrays.copy(this.publicKeyInfo.keyData), ByteArrays.copy(anotherPublicKey.publicKeyInfo.keyData));
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return AlgorithmNames.nameOf(((KeyParameters) this.publicKeyInfo.parameters).algorithmId);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.publicKeyInfo).getEncoded();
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
        return ByteArrays.hash(ByteArrays.copy(this.publicKeyInfo.keyData));
    }
}
