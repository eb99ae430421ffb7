/*
 * Maps a mode number to one single-argument parse or validation call on a byte array, spread over
 * three methods by return kind. run_2 returns a long for modes 0, 4 to 13, 17 and 19 to 21, plus
 * its default. run_3 returns an object for modes 1 to 3 and 14 to 16, plus its default. run
 * returns nothing for modes 23 to 28, plus its default. Because each switch has a default, any
 * mode makes some call in every method.
 */
package app.crypto.ops;

import org.signal.libsignal.crypto.Aes256GcmSiv;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.messagebackup.BackupKey;
import org.signal.libsignal.messagebackup.MessageBackupKey;
import org.signal.libsignal.metadata.SealedSessionCipher;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.kem.KEMPublicKey;
import org.signal.libsignal.protocol.kem.KEMSecretKey;
import org.signal.libsignal.protocol.message.DecryptionErrorMessage;
import org.signal.libsignal.protocol.message.PlaintextContent;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;
import org.signal.libsignal.protocol.message.SenderKeyMessage;
import org.signal.libsignal.protocol.message.SignalMessage;
import org.signal.libsignal.protocol.state.KyberPreKeyRecord;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SessionRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;
import org.signal.libsignal.svr2.Pin;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredential;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKey;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCommitment;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialPresentation;

public final class RecordParseOperation implements FilterExceptions.ThrowingNativeLongOperation,
        FilterExceptions.ThrowingNativeOperation,
        FilterExceptions.ThrowingNativeVoidOperation {
    /**
     * The same field is read by all three switches, so the caller must pair each mode with the
     * method whose cases list it.
     */
    public final int mode;
    public final byte[] input;

    public RecordParseOperation(byte[] input, int mode) {
        this.mode = mode;
        this.input = input;
    }

    @Override
    public long run_2() {
        // Unlisted modes, such as 1, 18 or 22, fall to SignalMessage.g.
        switch (mode) {
            case 0:
                return Aes256GcmSiv.c(input);
            case 4:
                return ECPrivateKey.d(input);
            case 5:
                return ECPublicKey.h(input);
            case 6:
                return ECPublicKey.e(input);
            case 7:
                return SenderKeyRecord.a(input);
            case 8:
                return KEMPublicKey.b(input);
            case 9:
                return KEMSecretKey.a(input);
            case 10:
                return KyberPreKeyRecord.d(input);
            case 11:
                return PreKeyRecord.d(input);
            case 12:
                return SessionRecord.i(input);
            case 13:
                return SignedPreKeyRecord.b(input);
            // Mode 17 reaches DecryptionErrorMessage.e here, while mode 16 reaches
            // DecryptionErrorMessage.f in run_3.
            case 17:
                return DecryptionErrorMessage.e(input);
            case 19:
                return PreKeySignalMessage.f(input);
            case 20:
                return SenderKeyDistributionMessage.d(input);
            case 21:
                return SenderKeyMessage.a(input);
            default:
                return SignalMessage.g(input);
        }
    }

    @Override
    public Object run_3() {
        // Any mode not listed here, such as 0 or 17, falls to PlaintextContent.c.
        switch (mode) {
            case 1:
                return BackupKey.a(input);
            case 2:
                return MessageBackupKey.a(input);
            case 3:
                return SealedSessionCipher.c(input);
            case 14:
                return Pin.b(input);
            case 15:
                return ServiceId.g(input);
            case 16:
                return DecryptionErrorMessage.f(input);
            default:
                return PlaintextContent.c(input);
        }
    }

    @Override
    public void run() {
        // Modes 25 and 26 both go to ProfileKey, through b and a respectively, and modes 27 and 28
        // both go to ProfileKeyCommitment, through a and b. Any other mode goes to
        // ProfileKeyCredentialPresentation.a.
        switch (mode) {
            case 23:
                ExpiringProfileKeyCredential.a(input);
                return;
            case 24:
                ExpiringProfileKeyCredentialResponse.a(input);
                return;
            case 25:
                ProfileKey.b(input);
                return;
            case 26:
                ProfileKey.a(input);
                return;
            case 27:
                ProfileKeyCommitment.a(input);
                return;
            case 28:
                ProfileKeyCommitment.b(input);
                return;
            default:
                ProfileKeyCredentialPresentation.a(input);
                return;
        }
    }
}
