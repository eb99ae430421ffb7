/*
 * Captures the arguments of one of two library calls so they can be run later through
 * FilterExceptions.ThrowingNativeOperation.run. The fields are typed Object and are cast according
 * to operation when run is called. The caller must supply objects that match the chosen operation;
 * otherwise run throws ClassCastException.
 */
package app.signal.bridge;

import java.io.InputStream;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.messagebackup.MessageBackup;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.zkgroup.auth.AuthCredentialWithPniResponse;
import org.signal.libsignal.zkgroup.auth.ClientZkAuthOperations;

/** Deferred melleria call; operation selects which native call is run. */
public final class NativeCall implements FilterExceptions.ThrowingNativeOperation {
    public final int operation;
    public final Object handle;
    public final Object input;
    public final Object output;
    public final long count;
    public final Object purpose;

    public NativeCall(
            Object handle,
            Object input,
            Object output,
            long count,
            Object purpose,
            int operation) {
        this.operation = operation;
        this.handle = handle;
        this.input = input;
        this.output = output;
        this.count = count;
        this.purpose = purpose;
    }

    @Override
    public final Object run() {
        // operation 0 calls MessageBackup.a; every other value, negative ones included, calls
        // ClientZkAuthOperations.c.
        switch (this.operation) {
            case 0:
                NativeHandleGuard guardA = (NativeHandleGuard) this.handle;
                InputStream streamA = (InputStream) this.input;
                InputStream streamB = (InputStream) this.output;
                // In this branch count is handed on as the long argument, next to two InputStreams
                // and a MessageBackup.Purpose.
                long length = this.count;
                MessageBackup.Purpose purpose = (MessageBackup.Purpose) this.purpose;
                Object result = MessageBackup.a(guardA, streamA, streamB, length, purpose);
                return result;
            default:
                // The same five fields are reread with different types, e.g. handle becomes
                // ClientZkAuthOperations and purpose an AuthCredentialWithPniResponse.
                ClientZkAuthOperations guard2 = (ClientZkAuthOperations) this.handle;
                ServiceId.Aci input2 = (ServiceId.Aci) this.input;
                ServiceId.Pni output2 = (ServiceId.Pni) this.output;
                // count is passed as the fourth argument here too.
                long count2 = this.count;
                AuthCredentialWithPniResponse response = (AuthCredentialWithPniResponse) this.purpose;
                Object cred = ClientZkAuthOperations.c(guard2, input2, output2, count2, response);
                return cred;
        }
    }
}
