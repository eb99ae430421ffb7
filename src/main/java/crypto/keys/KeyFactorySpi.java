/*
 * Key factory bound to four OIDs, which are handed to the BaseKeyFactorySpi constructor. The
 * generate methods turn parsed key specs into PrivateKeyImpl or PublicKeyImpl objects.
 * engineGetKeySpec turns those keys back into PKCS#8 or X.509 encoded specs through getEncoded,
 * and engineTranslateKey accepts only those two classes.
 */
package crypto.keys;

import keyinfo.ResourceRegistry;

import oids.AlgorithmOids;

import params.PrivateKeyParams;
import params.PublicKeyParams;

import pkcs.PrivateKeySpec;

import publickeys.PublicKeyFactory;

import spi.BaseKeyFactorySpi;

import x509.PublicKeySpec;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

public final class KeyFactorySpi extends BaseKeyFactorySpi {
    /**
     * Shared by every instance and filled once in the static initializer; the HashSet drops
     * duplicates if two constants are equal OIDs.
     */
    public static final HashSet supportedOids;

    static {
        HashSet hashSet = new HashSet();
        supportedOids = hashSet;
        hashSet.add(AlgorithmOids.parameterSetOne);
        hashSet.add(AlgorithmOids.parameterSetTwo);
        hashSet.add(AlgorithmOids.parameterSetThree);
        hashSet.add(AlgorithmOids.parameterSetFour);
    }

    public KeyFactorySpi() {
        super(supportedOids);
    }

    @Override
    public final PrivateKey generatePrivate(PrivateKeySpec privateKeySpec) throws IOException {
        PrivateKeyImpl privateKey = new PrivateKeyImpl();
        // attributes is copied before the key parameters are parsed; if createPrivateKey throws
        // IOException, the half-built key is discarded.
        privateKey.attributes = privateKeySpec.attributes;
        privateKey.keyInfo = (PrivateKeyParams) ResourceRegistry.createPrivateKey(privateKeySpec);
        return privateKey;
    }

    @Override
    public final PublicKey generatePublic(PublicKeySpec publicKeySpec) throws IOException {
        PublicKeyImpl publicKey = new PublicKeyImpl();
        publicKey.publicKeyInfo = (PublicKeyParams) PublicKeyFactory.createPublicKey(publicKeySpec);
        return publicKey;
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        // A requested class passes only if it is PKCS8EncodedKeySpec (X509EncodedKeySpec for
        // public keys) or a subclass of it, so asking a private key for an X.509 spec falls
        // through to the final throw.
        if (key instanceof PrivateKeyImpl) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(((PrivateKeyImpl) key).getEncoded());
            }
        } else if (key instanceof PublicKeyImpl) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(((PublicKeyImpl) key).getEncoded());
            }
        } else {
            // A null key also lands in this branch and throws NullPointerException from getClass
            // instead.
            throw new InvalidKeySpecException("Unsupported key type: " + String.valueOf(key.getClass()) + ".");
        }
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys of this factory's own classes are returned as they are, without copying; any other
        // Key is rejected, even one with the same encoding.
        if (key instanceof PrivateKeyImpl) {
            return key;
        }

        if (key instanceof PublicKeyImpl) {
            return key;
        } else {
            throw new InvalidKeyException("Unsupported key type");
        }
    }
}
