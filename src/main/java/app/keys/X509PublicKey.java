/*
 * Public key that keeps parsed X.509 parameters and builds its encoded form on first request;
 * equals and hashCode both work from that encoding.
 */
package app.keys;

import util.ByteArrays;
import app.imageloader.CommonUtils;


import app.keyparams.PublicKeyParams;

import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

public final class X509PublicKey
        implements PublicKey, Key {
    public transient String algorithm;
    public transient PublicKeyParams publicKeyInfo;
    public transient byte[] encodedCache;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof X509PublicKey) {
            X509PublicKey other = (X509PublicKey) o;
            return Arrays.equals(this.getEncoded(), other.getEncoded());
        }
        return false;
    }

    @Override
    public String getAlgorithm() {
        return algorithm;
    }

    @Override
    public byte[] getEncoded() {
        // publicKeyInfo must be set before the first call; afterwards the cached bytes are reused,
        // so later changes to publicKeyInfo are not reflected.
        if (encodedCache == null) {
            encodedCache = CommonUtils.encodePublicKey(publicKeyInfo);
        }
        return ByteArrays.copy(encodedCache);
    }

    @Override
    public String getFormat() {
        return "X.509";
    }

    @Override
    public int hashCode() {
        return ByteArrays.hash(this.getEncoded());
    }
}
