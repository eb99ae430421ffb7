/*
 * Wraps one AES-256-GCM call as a FilterExceptions.ThrowingNativeLongOperation, fixing its key,
 * nonce and data at construction. When run_2 is called, the mode chooses between a decryption and
 * an encryption call, and the call's long result is returned.
 */
package app.crypto.ops;

import org.signal.libsignal.crypto.Aes256GcmDecryption;
import org.signal.libsignal.crypto.Aes256GcmEncryption;
import org.signal.libsignal.internal.FilterExceptions;

public final class Aes256GcmOperation implements FilterExceptions.ThrowingNativeLongOperation {
    public final int mode;
    public final byte[] key;
    public final byte[] nonce;
    public final byte[] data;

    public Aes256GcmOperation(int mode, byte[] key, byte[] nonce, byte[] data) {
        this.mode = mode;
        this.key = key;
        this.nonce = nonce;
        this.data = data;
    }

    @Override
    public final long run_2() {
        // Mode 0 passes key, nonce and data to Aes256GcmDecryption.b; any other value, such as 1,
        // passes the same three to Aes256GcmEncryption.a.
        switch (mode) {
            case 0:
                {
                    byte[] data = this.data;
                    return Aes256GcmDecryption.b(key, nonce, data);
                }
            default:
                {
                    byte[] data = this.data;
                    return Aes256GcmEncryption.a(key, nonce, data);
                }
        }
    }
}
