/*
 * Splits a message into a fixed 32-byte header and a payload holding every remaining byte, under a
 * ProtocolId.
 */
package crypto.protocol;

import crypto.keys.AsymmetricKeyBase;
import util.ByteArrays;

public final class KeyAgreementMessage extends AsymmetricKeyBase {
    public final byte[] header;
    public final byte[] payload;

    public KeyAgreementMessage(ProtocolId protocolId, byte[] message) {
        super(protocolId, false);
        this.header = ByteArrays.copyOfRange(message, 0, 32);
        // The payload starts at the header's length, so the parts never overlap: a 100-byte
        // message gives a 32-byte header and a 68-byte payload.
        this.payload = ByteArrays.copyOfRange(message,  this.header.length, message.length);
    }
}
