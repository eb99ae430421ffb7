/*
 * Fixed set of key-kind tags with no state of their own. Each constant is a separate instance, so
 * tags can be told apart by identity.
 */
package app.crypto.keys;

import app.crypto.base.KeyTag;

public final class KeyType implements KeyTag {
    public static final KeyType PROFILE = new KeyType();
    public static final KeyType IDENTITY = new KeyType();
    public static final KeyType PREKEY = new KeyType();
    public static final KeyType SIGNED_PREKEY = new KeyType();
    public static final KeyType RATCHET = new KeyType();
    public static final KeyType SESSION = new KeyType();
}
