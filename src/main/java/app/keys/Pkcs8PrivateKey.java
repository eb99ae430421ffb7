/*
 * Private key holding parsed PKCS#8 parts whose encoding is built lazily; equality and hashing
 * both derive from that encoding, so they stay consistent with each other.
 */
package app.keys;

import util.ByteArrays;
import app.asn1.PublicKeyParameters;

import app.imageloader.CommonUtils;


import app.keyparams.PrivateKeyParams;

import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

public final class Pkcs8PrivateKey
        implements PrivateKey, Key {
    public transient String algorithm;
    public transient PrivateKeyParams privateKeyInfo;
    public transient byte[] encodedCache;
    public transient PublicKeyParameters parameters;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Pkcs8PrivateKey) {
            Pkcs8PrivateKey other = (Pkcs8PrivateKey) o;
            // Keys are equal when their encodings match byte for byte, whatever their algorithm
            // fields hold.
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
        // The encoding is built once from privateKeyInfo and parameters, which must be set first,
        // then reused; each call returns ByteArrays.copy of the cached bytes.
        if (encodedCache == null) {
            encodedCache = CommonUtils.signWithPrivateKey(privateKeyInfo, parameters);
        }
        return ByteArrays.copy(encodedCache);
    }

    @Override
    public String getFormat() {
        return "PKCS#8";
    }

    @Override
    public int hashCode() {
        return ByteArrays.hash(this.getEncoded());
    }
}
