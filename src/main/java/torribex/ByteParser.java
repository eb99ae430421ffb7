/*
 * Pairs a byte array with an opcode so that one of many melleria static calls taking those bytes
 * can run later through the FilterExceptions callback interfaces. The caller must invoke the
 * method that owns the opcode. run_2 returns a long for 26 and 28. run_3 returns an object for 8,
 * 10, 11, 12, 14, 16, 24 and 25. run handles 0 to 7, 9, 13, 15 and 17 to 22 and discards results.
 * Every method ends in a default branch that takes any opcode it does not list, so calling the
 * wrong method silently runs that default call instead of failing.
 */
package torribex;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.message.DecryptionErrorMessage;
import org.signal.libsignal.protocol.message.PlaintextContent;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequest;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequestContext;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialResponse;
import org.signal.libsignal.zkgroup.groups.GroupPublicParams;
import org.signal.libsignal.zkgroup.groups.GroupSecretParams;
import org.signal.libsignal.zkgroup.groups.ProfileKeyCiphertext;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsement;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.groupsend.GroupSendFullToken;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredential;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialPresentation;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialRequest;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialRequestContext;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialResponse;

public final class ByteParser implements FilterExceptions.ThrowingNativeVoidOperation, FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeLongOperation {
    // Selects which native call the run methods make on the bytes.
    public final int opcode;
    /**
     * Holds the same array reference the constructor received, so later changes by the caller are
     * seen by the run methods.
     */
    public final byte[] bytes;

    /**
     * The opcode is not checked here; any int is accepted and routed by whichever run method is
     * called.
     */
    public ByteParser(byte[] bytes, int i) {
        this.opcode = i;
        this.bytes = bytes;
    }

    @Override
    public long run_2() {
        switch (this.opcode) {
            case 26:
                return DecryptionErrorMessage.e(this.bytes);
            case 28:
                return PreKeySignalMessage.f(this.bytes);
            // Any opcode other than 26 or 28 lands here, including values meant for run or run_3.
            default:
                return SenderKeyDistributionMessage.d(this.bytes);
        }
    }

    @Override
    public Object run_3() {
        switch (this.opcode) {
            case 8:
                return GroupSendDerivedKeyPair.a(this.bytes);
            case 10:
                return GroupSendEndorsement.a(this.bytes);
            case 11:
                return GroupSendEndorsement.b(this.bytes);
            case 12:
                return GroupSendEndorsement.d(this.bytes);
            case 14:
                return GroupSendEndorsement.Token.b(this.bytes);
            case 16:
                return GroupSendEndorsementsResponse.f(this.bytes);
            case 24:
                return ServiceId.g(this.bytes);
            case 25:
                return DecryptionErrorMessage.f(this.bytes);
            // Every unlisted opcode ends here. For example, opcode 3, which run handles, would be
            // passed to PlaintextContent.c if run_3 were called with it.
            default:
                return PlaintextContent.c(this.bytes);
        }
    }

    @Override
    public void run() {
        // Return values of these calls are dropped, so callers learn only whether the call
        // completed or threw.
        switch (this.opcode) {
            case 0:
                CreateCallLinkCredentialRequest.a(this.bytes);
                return;
            case 1:
                CreateCallLinkCredentialRequestContext.a(this.bytes);
                return;
            case 2:
                CreateCallLinkCredentialResponse.a(this.bytes);
                return;
            case 3:
                GroupPublicParams.a(this.bytes);
                return;
            case 4:
                GroupSecretParams.a(this.bytes);
                return;
            case 5:
                ProfileKeyCiphertext.a(this.bytes);
                return;
            case 6:
                UuidCiphertext.a(this.bytes);
                return;
            case 7:
                GroupSendDerivedKeyPair.b(this.bytes);
                return;
            case 9:
                GroupSendEndorsement.c(this.bytes);
                return;
            case 13:
                GroupSendEndorsement.Token.a(this.bytes);
                return;
            case 15:
                GroupSendEndorsementsResponse.d(this.bytes);
                return;
            case 17:
                GroupSendFullToken.a(this.bytes);
                return;
            case 18:
                ReceiptCredential.a(this.bytes);
                return;
            case 19:
                ReceiptCredentialPresentation.b(this.bytes);
                return;
            case 20:
                ReceiptCredentialPresentation.a(this.bytes);
                return;
            case 21:
                ReceiptCredentialRequest.a(this.bytes);
                return;
            case 22:
                ReceiptCredentialRequestContext.a(this.bytes);
                return;
            // Default for any opcode not listed above, including values such as 23 that no method
            // lists explicitly.
            default:
                ReceiptCredentialResponse.a(this.bytes);
                return;
        }
    }
}
