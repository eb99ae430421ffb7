/*
 * Runs one static libsignal call on a NativeHandleGuard, chosen by an integer code, through one of
 * three run methods that differ only in return type: run_3 returns an object, run_2 a long and
 * run_4 an int. Each instance pairs one code with one guard and is passed on as the
 * FilterExceptions interfaces it implements, so the caller must pick the method whose return type
 * fits the code.
 */
package dordato;

import org.signal.libsignal.hsmenclave.HsmEnclaveClient;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.messagebackup.ComparableBackup;
import org.signal.libsignal.metadata.certificate.SenderCertificate;
import org.signal.libsignal.metadata.certificate.ServerCertificate;
import org.signal.libsignal.metadata.protocol.UnidentifiedSenderMessageContent;
import org.signal.libsignal.protocol.ecc.ECPrivateKey;
import org.signal.libsignal.protocol.ecc.ECPublicKey;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.kem.KEMPublicKey;

public final class NativeCallDispatcher implements FilterExceptions.ThrowingNativeOperation, FilterExceptions.ThrowingNativeLongOperation, FilterExceptions.ThrowingNativeIntOperation {
  /**
   * Fixed at construction. Each code belongs to exactly one of the three run methods, and no
   * method checks that pairing.
   */
  public final int opCode;
  /**
   * Passed unchanged to every static call. The dispatcher neither opens nor closes the guard, so
   * its lifetime belongs to the caller.
   */
  public final NativeHandleGuard handle;

  public NativeCallDispatcher(NativeHandleGuard handle, int opCode) {
    this.opCode = opCode;
    this.handle = handle;
  }

  @Override
  public Object run_3() {
    // Codes not listed here, including those that run_2 and run_4 handle, fall to the default. For
    // example, code 6 sent through run_3 reaches KEMPublicKey.c and not a SenderCertificate call.
    switch (opCode) {
      case 0: return HsmEnclaveClient.b(handle);
      case 1: return ComparableBackup.b(handle);
      case 2: return ComparableBackup.c(handle);
      case 3: return SenderCertificate.h(handle);
      case 4: return SenderCertificate.g(handle);
      case 5: return SenderCertificate.d(handle);
      case 7: return SenderCertificate.b(handle);
      case 8: return SenderCertificate.a(handle);
      case 12: return ServerCertificate.c(handle);
      case 13: return ServerCertificate.g(handle);
      case 14: return ServerCertificate.d(handle);
      case 17: return UnidentifiedSenderMessageContent.d(handle);
      case 18: return UnidentifiedSenderMessageContent.e(handle);
      case 19: return UnidentifiedSenderMessageContent.c(handle);
      case 23: return ECPrivateKey.e(handle);
      case 25: return ECPublicKey.k(handle);
      case 26: return ECPublicKey.i(handle);
      case 27: return SenderKeyRecord.b(handle);
      default: return KEMPublicKey.c(handle);
    }
  }

  @Override
  public long run_2() {
    switch (opCode) {
      case 6: return SenderCertificate.c(handle);
      case 9: return SenderCertificate.i(handle);
      case 10: return SenderCertificate.f(handle);
      case 16: return ServerCertificate.b(handle);
      case 20: return UnidentifiedSenderMessageContent.g(handle);
      default : return ECPrivateKey.a(handle);
    }
  }

  @Override
  public int run_4() {
    // Only codes 11, 15 and 21 are named. Every other value, such as 20, returns the result of
    // UnidentifiedSenderMessageContent.a.
    switch (opCode) {
      case 11: return SenderCertificate.e(handle);
      case 15: return ServerCertificate.a(handle);
      case 21: return UnidentifiedSenderMessageContent.b(handle);
      default: return UnidentifiedSenderMessageContent.a(handle);
    }
  }
}
