/*
 * Bundles a byte array and one extra argument with a kind code, so a melleria call that needs a
 * native handle can be run later through LongFunction.apply.
 */
package app.bridge;

import java.util.function.LongFunction;

import org.signal.libsignal.zkgroup.ServerSecretParams;
import org.signal.libsignal.zkgroup.receipts.ClientZkReceiptOperations;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredential;
import org.signal.libsignal.zkgroup.receipts.ReceiptSerial;

public final class NativeBytesCall implements LongFunction {
    public final int kind;

    public final byte[] bytes;

    /**
     * Its runtime type must match kind: byte[] for 0, ReceiptCredential for 1, ReceiptSerial
     * otherwise, or apply throws ClassCastException.
     */
    public final Object argument;

    public NativeBytesCall(byte[] bytes, Object argument, int kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.argument = argument;
    }

    @Override
    public Object apply(long address) {
        switch (kind) {
            case 0:
                return ServerSecretParams.g(
                        address, bytes, (byte[]) argument);
            case 1:
                return ClientZkReceiptOperations.c(
                        bytes, (ReceiptCredential) argument, address);
            default:
                return ClientZkReceiptOperations.b(
                        bytes, (ReceiptSerial) argument, address);
        }
    }
}
