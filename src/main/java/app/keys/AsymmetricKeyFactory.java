/*
 * Key factory that turns parsed key data into Pkcs8PrivateKey and X509PublicKey objects, exports
 * them back as encoded key specs and accepts only its own key classes for translation. The OID set
 * built at class load is handed to the OidKeyFactory constructor. Each generated key takes its
 * algorithm name from the normalized name in the parsed parameters.
 */
package app.keys;

import app.base.ResourceRegistry;

import app.encoding.StringUtil;

import app.keyfactory.OidKeyFactory;

import app.keyparams.AlgorithmParams;
import app.keyparams.PrivateKeyParams;
import app.keyparams.PublicKeyParams;

import app.oids.KeyOids;

import app.privateinfo.PrivateKeyData;

import app.publicinfo.PublicKeyData;

import app.pubkeys.PublicKeyParamsFactory;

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

public final class AsymmetricKeyFactory
        extends OidKeyFactory {
    public static final HashSet supportedOids;

    static {
        // Built once in the static initializer, so every instance passes the same set to its
        // superclass.
        supportedOids = new HashSet();
        supportedOids.add(KeyOids.firstKeyOid);
        supportedOids.add(KeyOids.secondKeyOid);
        supportedOids.add(KeyOids.thirdKeyOid);
        supportedOids.add(KeyOids.fourthKeyOid);
        supportedOids.add(KeyOids.fifthKeyOid);
        supportedOids.add(KeyOids.sixthKeyOid);
    }

    @Override
    public PrivateKey generatePrivate(PrivateKeyData spec)
            throws IOException {

        Pkcs8PrivateKey key = new Pkcs8PrivateKey();
        PrivateKeyParams info = (PrivateKeyParams) ResourceRegistry.createKey(spec);
        // The spec's attributes are stored as parameters, which getEncoded later combines with
        // privateKeyInfo.
        key.parameters = spec.attributes;
        key.privateKeyInfo = info;
        // If the parsed parameters are not AlgorithmParams, the cast throws ClassCastException
        // rather than IOException.
        key.algorithm = StringUtil.normalize(((AlgorithmParams) info.parameters).name);
        return key;
    }

    @Override
    public PublicKey generatePublic(PublicKeyData spec)
            throws IOException {
        X509PublicKey key = new X509PublicKey();
        key.publicKeyInfo = (PublicKeyParams) PublicKeyParamsFactory.create(spec);
        key.algorithm = StringUtil.normalize(((AlgorithmParams) key.publicKeyInfo.parameters).name);
        return key;
    }

    @Override
    public KeySpec engineGetKeySpec(Key key, Class spec)
            throws InvalidKeySpecException {
        // Key class and requested spec class must pair up: a Pkcs8PrivateKey asked for
        // X509EncodedKeySpec skips both returns and reaches the final throw.
        if (key instanceof Pkcs8PrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec)) {
                return new PKCS8EncodedKeySpec(((Pkcs8PrivateKey) key).getEncoded());
            }
        } else if (key instanceof X509PublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(spec)) {
                return new X509EncodedKeySpec(((X509PublicKey) key).getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException("Unknown key specification: " + spec + ".");
    }

    @Override
    public Key engineTranslateKey(Key key)
            throws InvalidKeyException {
        if (key instanceof Pkcs8PrivateKey) {
            // Own key types pass through as the same instance; keys of any other class are
            // rejected, not converted.
            return key;
        } else if (key instanceof X509PublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    public AsymmetricKeyFactory() {
        super(supportedOids);
    }
}
