/*
 * Holds an int with two byte arrays and serves two interfaces. run_2 hands them to Aes256Ctr32.a
 * and returns a long, while run_3 hands them to HKDF.a and returns an object.
 */
package app.crypto.ops;

import org.signal.libsignal.crypto.Aes256Ctr32;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.kdf.HKDF;

public final class CtrHkdfOperation implements FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeOperation {
    public final int counter;
    public final byte[] key;
    public final byte[] iv;

    public CtrHkdfOperation(int counter, byte[] key, byte[] iv) {
        this.counter = counter;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public long run_2() {
        return Aes256Ctr32.a(counter, key, iv);
    }

    /**
     * Sets the same three fields as the first constructor; only the int's position differs, which
     * is what keeps the two overloads apart.
     */
    public CtrHkdfOperation(byte[] key, byte[] iv, int counter) {
        this.key = key;
        this.iv = iv;
        this.counter = counter;
    }

    @Override
    public Object run_3() {
        byte[] iv = this.iv;
        // The counter field is reused as HKDF.a's first argument.
        int version = counter;
        return HKDF.a(version, key, iv);
    }
}
