/*
 * Two keys are equal when their parameters match by sameAs and their key bytes match, and hashCode
 * combines the same two parts. getEncoded builds a PKCS#8 key info from the key data and
 * encodingData, and returns null rather than throwing on an IOException.
 */
package keys.sphincs;

import util.ByteArrays;

import app.bytes.SecretBytes;
import app.imageloader.CommonUtils;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;
import java.util.Arrays;

import keyspec.AlgorithmParameters;
import keyspec.ModelKey;

import params.KeyParameters;

/**
 * A JCA SPHINCS-256 private key.
 */
public final class SphincsPrivateKey
        implements PrivateKey, Key
{
    public transient ModelKey parameters;
    public transient AlgorithmParameters encodingData;
    /**
     * The three fields are transient, so default Java serialization skips them.
     */
    public transient SecretBytes privateKeyData;

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (other instanceof SphincsPrivateKey)
        {
            SphincsPrivateKey rsa = (SphincsPrivateKey)other;
            // Compares the arrays returned by ByteArrays.copy with Arrays.equals, so equal
            // contents count as equal even when they are held in different arrays.
            return this.parameters.sameAs(rsa.parameters)
                    && Arrays.equals(ByteArrays.copy(this.privateKeyData.data), ByteArrays.copy(rsa.privateKeyData.data));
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
            KeyParameters data = this.privateKeyData;
            String name = data.name;
            AlgorithmParameters identifier = this.encodingData;
            return CommonUtils.createKeyInfo(data, identifier).getEncoded();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public final String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public final int hashCode()
    {
        int parametersHash = ByteArrays.hash(this.parameters.value);
        // Weights the key-data hash by 37 and adds the parameter hash; for example, hashes of 2
        // and 5 give 37 * 2 + 5 = 79.
        return 37 * ByteArrays.hash(ByteArrays.copy(this.privateKeyData.data)) + parametersHash;
    }
}
