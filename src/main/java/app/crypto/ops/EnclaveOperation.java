/*
 * Binds a handle guard and an input array to one enclave- or key-related call, chosen by mode.
 * run_3 covers the calls that return an object and run covers those that return nothing. Each
 * method has its own switch, so a given mode selects one target in each.
 */
package app.crypto.ops;

import org.signal.libsignal.crypto.Aes256GcmDecryption;
import org.signal.libsignal.hsmenclave.HsmEnclaveClient;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.sgxsession.SgxClient;

public final class EnclaveOperation implements FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeVoidOperation {
    public final int mode;
    public final NativeHandleGuard handle;
    public final byte[] input;

    public EnclaveOperation(NativeHandleGuard handle, byte[] input, int mode) {
        this.mode = mode;
        this.handle = handle;
        this.input = input;
    }

    @Override
    public Object run_3() {
        // Modes 0, 1, 3, 4 and 5 map to the listed calls; any other value, including 2, falls to
        // SgxClient.c.
        switch (mode) {
            case 0:
                return Aes256GcmDecryption.a(handle, input);
            case 1:
                return HsmEnclaveClient.d(handle, input);
            case 3:
                return HsmEnclaveClient.e(handle, input);
            case 4:
                return ECPrivateKey.c(handle, input);
            case 5:
                return SgxClient.b(handle, input);
            default:
                NativeHandleGuard handle = this.handle;
                byte[] input = this.input;
                return SgxClient.c(handle, input);
        }
    }

    @Override
    public void run() {
        // Only mode 2 reaches HsmEnclaveClient.c; every other value, such as 0 or 5, goes to
        // SgxClient.a.
        switch (mode) {
            case 2:
                HsmEnclaveClient.c(handle, input);
                return;
            default:
                SgxClient.a(handle, input);
                return;
        }
    }
}
