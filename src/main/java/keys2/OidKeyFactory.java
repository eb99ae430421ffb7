/*
 * A key factory limited to the six OIDs in supportedOids, which it passes to the C7.a_2
 * superclass. Methods a and b turn parsed key info into an EncodedPublicKey or an
 * EncodedPrivateKey, naming the algorithm with h_2.c on the parameter object's b value.
 * engineGetKeySpec exports only these two key classes, as PKCS8EncodedKeySpec or
 * X509EncodedKeySpec. engineTranslateKey returns such keys unchanged.
 */
package keys2;

import H7.h_2;

import z8.i_2;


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

/**
 * Key factory for the supported algorithm OIDs.
 */
public final class OidKeyFactory extends C7.a_2 {

    public static final HashSet supportedOids;

    static {
        HashSet hashSet = new HashSet();
        // The set is assigned before it is filled, but static initialization finishes first, so
        // every constructor receives all six entries.
        supportedOids = hashSet;
        hashSet.add(w6.a_2.u0);
        hashSet.add(w6.a_2.v0);
        hashSet.add(w6.a_2.w0);
        hashSet.add(w6.a_2.x0);
        hashSet.add(w6.a_2.y0);
        hashSet.add(w6.a_2.z0);
    }

    public OidKeyFactory() {
        super(supportedOids);
    }

    @Override // C7.a_2
    public final PublicKey a(z6.b_2 keyInfo) throws IOException {
        EncodedPublicKey encodedPublicKey = new EncodedPublicKey();
        // The cast throws ClassCastException if l7.b_2.a returns any other type. The encoding is
        // left null here and is built later by getEncoded.
        encodedPublicKey.publicKeyInfo = (T6.c_2) l7.b_2.a(keyInfo);
        encodedPublicKey.algorithm = h_2.c(((T6.a_2) encodedPublicKey.publicKeyInfo.w).b);
        return encodedPublicKey;
    }

    @Override // C7.a_2
    public final PrivateKey b(y6.b_2 keyInfo) throws IOException {
        EncodedPrivateKey encodedPrivateKey = new EncodedPrivateKey();
        T6.b_2 keyParameters = (T6.b_2) i_2.i(keyInfo);
        // The parameters are taken from the raw key info rather than the parsed result and kept
        // for re-encoding in getEncoded.
        encodedPrivateKey.parameters = keyInfo.y;
        encodedPrivateKey.privateKeyInfo = keyParameters;
        encodedPrivateKey.algorithm = h_2.c(((T6.a_2) encodedPrivateKey.privateKeyInfo.w).b);
        return encodedPrivateKey;
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof EncodedPrivateKey) {
            // A private key asked for any non-PKCS#8 spec falls through to the final throw, as
            // does a public key asked for a non-X.509 spec. For example, a private key with
            // X509EncodedKeySpec.class gets "Unknown key specification".
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(((EncodedPrivateKey) key).getEncoded());
            }
        } else {
            if (!(key instanceof EncodedPublicKey)) {
                throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
            }
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(((EncodedPublicKey) key).getEncoded());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if (key instanceof EncodedPrivateKey) {
            return key;
        }
        if (key instanceof EncodedPublicKey) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
