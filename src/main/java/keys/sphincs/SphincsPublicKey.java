/*
 * Two keys are equal when their parameters match by sameAs and their key bytes match, and hashCode
 * combines the same two parts. getEncoded builds an X.509 key info through
 * LazyValueFactory.createKeyInfo and returns null if encoding raises an IOException.
 */
package keys.sphincs;

import util.ByteArrays;

import app.bytes.PublicBytes;

import factory.LazyValueFactory;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import java.util.Arrays;

import keyspec.ModelKey;

import params.KeyParameters;

/**
 * A JCA SPHINCS-256 public key.
 */
public final class SphincsPublicKey
        implements PublicKey, Key
{
    public transient ModelKey parameters;
    /**
     * Both fields are transient, so default Java serialization skips them.
     */
    public transient PublicBytes publicKeyData;

    @Override
    public final boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }

        if (other instanceof SphincsPublicKey) {
            SphincsPublicKey rsa = (SphincsPublicKey)other;
            return this.parameters.sameAs(rsa.parameters)
                    && Arrays.equals(ByteArrays.copy(this.publicKeyData.data), ByteArrays.copy(rsa.publicKeyData.data));
        }

        return false;
    }

    @Override
    public final String getAlgorithm()
    {
        return "SPHINCS-256";
    }

    @Override
    public final byte[] getEncoded()
    {
        try
        {
            KeyParameters data = this.publicKeyData;
            String name = data.name;
            return LazyValueFactory.createKeyInfo(data).getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure yields null instead of an exception, so callers must test the
            // result for null.
            return null;
        }
    }

    @Override
    public final String getFormat()
    {
        return "X.509";
    }

    @Override
    public final int hashCode()
    {
        int parametersHash = ByteArrays.hash(this.parameters.value);
        // For example, a key-data hash of 3 and a parameter hash of 4 give 37 * 3 + 4 = 115.
        return 37 * ByteArrays.hash(ByteArrays.copy(this.publicKeyData.data)) + parametersHash;
    }
}
