/*
 * Contract for turning a public or private key spec into a java.security key, with any loading
 * failure reported as IOException.
 */
package security;

import privatekeys.PrivateKeySpec;

import publickeys.PublicKeySpec;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyProvider {

    /** @throws IOException in case a problem has occurred while loading the public key. */
    PublicKey loadPublicKey(PublicKeySpec keySpec) throws IOException;

    /** @throws IOException in case a problem has occurred while loading the private key. */
    PrivateKey loadPrivateKey(PrivateKeySpec keySpec) throws IOException;

}
