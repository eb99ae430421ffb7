/*
 * Adapts three libsignal zkgroup static calls to LongFunction: apply passes bytes, argument and
 * the received long to the call that kind selects.
 */
package app.camera.session;

import java.util.function.LongFunction;

import org.signal.libsignal.zkgroup.ServerSecretParams;
import org.signal.libsignal.zkgroup.receipts.ClientZkReceiptOperations;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredential;
import org.signal.libsignal.zkgroup.receipts.ReceiptSerial;

public final class LongFunctionAdapter implements LongFunction {
    public final int kind;
    public final byte[] bytes;
    public final Object argument;

    public LongFunctionAdapter(byte[] bArr, Object obj, int i) {
        this.kind = i;
        this.bytes = bArr;
        this.argument = obj;
    }

    @Override // java.util.function.LongFunction
    public final Object apply(long j) {
        // Kind 0 needs a byte[] argument, 1 a ReceiptCredential, and any other kind a
        // ReceiptSerial; a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ServerSecretParams.g(this.bytes, (byte[]) this.argument, j);
            case 1:
                return ClientZkReceiptOperations.c(this.bytes, (ReceiptCredential) this.argument, j);
            default:
                return ClientZkReceiptOperations.b(this.bytes, (ReceiptSerial) this.argument, j);
        }
    }
}
