/*
 * A private key named "NH" that holds a short-array key value and a parameter object, both
 * transient. It reports PKCS#8 as its format and builds its encoding by passing both fields to
 * CommonUtils.createKeyInfo. Equality and hashing both work on copies of the key's short values.
 */
package app.crypto.key;

import app.imageloader.CommonUtils;
import util.ByteArrays;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import primitivearrays.ShortArrayValue;

import v6.v_2;

public final class NhPrivateKey implements PrivateKey, Key {
    public transient v_2 params;

    public transient ShortArrayValue keyInfo;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof NhPrivateKey)) {
            return false;
        }
        NhPrivateKey other = (NhPrivateKey) o;
        return Arrays.equals(ByteArrays.copyShorts(this.keyInfo.shorts),
                ByteArrays.copyShorts(other.keyInfo.shorts));
    }

    @Override
    public final String getAlgorithm() {
        return "NH";
    }

    @Override
    public final byte[] getEncoded() {
        try {
            return CommonUtils.createKeyInfo(this.keyInfo, this.params).getEncoded();
        } catch (IOException ignored) {
            // If building or encoding the key info throws IOException, the caller gets null
            // instead of bytes.
            return null;
        }
    }

    @Override
    public final String getFormat() {
        return "PKCS#8";
    }

    @Override
    public final int hashCode() {
        short[] values = ByteArrays.copyShorts(this.keyInfo.shorts);
        if (values == null) {
            return 0;
        }
        int length = values.length;
        // The hash starts at length + 1 and walks from the last value down, multiplying by 257 and
        // XORing each value's low 8 bits. For {1, 2}: 3 becomes 3 * 257 ^ 2 = 769, then 769 * 257
        // ^ 1 = 197632. If the copy is null, the hash is 0.
        int hash = length + 1;
        while (--length >= 0) {
            hash = (hash * 257) ^ (values[length] & 255);
        }
        return hash;
    }
}
