/*
 * Captures a handle guard, key, nonce and associated data for one AES-256-GCM-SIV call, exposed as
 * a FilterExceptions.ThrowingNativeOperation. run_3 picks the target by mode and returns whatever
 * object that call returns.
 */
package app.crypto.ops;

import org.signal.libsignal.crypto.Aes256GcmSiv;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;

public final class Aes256GcmSivOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int mode;
    public final NativeHandleGuard handle;
    public final byte[] key;
    public final byte[] nonce;
    public final byte[] aad;

    /**
     * Mode comes last here, unlike the mode-first constructor of the GCM operation.
     */
    public Aes256GcmSivOperation(NativeHandleGuard handle, byte[] key, byte[] nonce, byte[] aad, int mode) {
        this.mode = mode;
        this.handle = handle;
        this.key = key;
        this.nonce = nonce;
        this.aad = aad;
    }

    @Override
    public final Object run_3() {
        // Mode 0 goes to Aes256GcmSiv.b and every other value goes to Aes256GcmSiv.a; both get
        // handle, key, nonce and aad in the same order.
        switch (mode) {
            case 0:
                return Aes256GcmSiv.b(handle, key, nonce, aad);
            default:
                NativeHandleGuard handle = this.handle;
                byte[] key = this.key;
                byte[] nonce = this.nonce;
                byte[] aad = this.aad;
                return Aes256GcmSiv.a(handle, key, nonce, aad);
        }
    }
}
