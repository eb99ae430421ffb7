/*
 * Wraps parsed private key parameters as a java.security.PrivateKey whose identity is its raw key
 * bytes. Equality and hashing compare copies of keyInfo.keyData, and the algorithm name is looked
 * up from the parameter id. getEncoded rebuilds a PKCS#8 structure from keyInfo together with
 * attributes. Both fields are assigned by KeyFactorySpi after construction, so calling any method
 * before that throws NullPointerException.
 */
package crypto.keys;

import util.ByteArrays;
import asn1.PublicKeyParameters;

import keyinfo.ResultKt;

import params.KeyParameters;
import params.PrivateKeyParams;

import util.AlgorithmNames;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class PrivateKeyImpl implements PrivateKey, Key {
    public transient PrivateKeyParams keyInfo;
    public transient PublicKeyParameters attributes;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj instanceof PrivateKeyImpl) {
            PrivateKeyImpl anotherPrivateKey = (PrivateKeyImpl) obj;
            return Arrays.equals(ByteArrays.copy(this.keyInfo.keyData), ByteArrays.copy(anotherPrivateKey.keyInfo.keyData));
        }
        return false;
    }

    @Override
    public final String getAlgorithm() {
        return AlgorithmNames.nameOf(((KeyParameters) this.keyInfo.parameters).algorithmId);
    }

    @Override
    public final byte[] getEncoded() {
        try {
            // An encoding failure comes back as null rather than being thrown, so callers such as
            // KeyFactorySpi.engineGetKeySpec must handle a null array.
            return ResultKt.createPrivateKeyInfo(this.keyInfo, this.attributes).getEncoded();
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
        return ByteArrays.hash(ByteArrays.copy(this.keyInfo.keyData));
    }
}
