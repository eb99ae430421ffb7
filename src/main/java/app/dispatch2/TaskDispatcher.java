/*
 * Bundles several callbacks into one object that holds a target, an argument and a kind number,
 * and implements each callback interface by casting target and argument to the types that callback
 * needs. Where one interface method serves several callbacks (apply(Object), c and run_3), kind
 * picks the branch, so the creator must pair kind with matching target and argument types or the
 * casts throw ClassCastException. The other methods ignore kind and always read the same pair of
 * types. All three fields are final, so one instance can be invoked repeatedly with the same
 * stored pair.
 */
package app.dispatch2;

import app.integration.AppUpdateAction;

import app.util.CallRepository2;

import app.tasks.CaptureException;
import app.tasks.CaptureStep;
import app.tasks.CatchUpBatch;

import app.concurrent.AsyncFunction;
import app.concurrent.DroppedEventsTask;
import app.concurrent.ExceptionFuture;
import app.concurrent.FutureUtils;

import app.compare.MathUtils;

import app.player.CaptureSessionHolder;
import app.player.ChatListUiState;

import futures.FutureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.k;
import com.google.common.util.concurrent.ListenableFuture;

import io.sentry.ITransaction;
import io.sentry.Baggage;
import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.o1_2;
import io.sentry.SentryOptions;
import io.sentry.r0_2;
import io.sentry.ScopeCallback;
import io.sentry.SentryTracer;
import io.sentry.JsonObjectReader;

import io.sentry.protocol.SentryId;

import io.sentry.util.LazyEvaluator;

import restorer.ContentWidthMode;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.fingerprint.ScannableFingerprint;
import org.signal.libsignal.zkgroup.NotarySignature;
import org.signal.libsignal.zkgroup.calllinks.CallLinkSecretParams;
import org.signal.libsignal.zkgroup.groups.ClientZkGroupCipher;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialPresentation;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialRequestContext;
import org.signal.libsignal.zkgroup.receipts.ReceiptCredentialResponse;
import org.signal.libsignal.zkgroup.receipts.ServerZkReceiptOperations;

import java.nio.charset.Charset;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Bundles several small callbacks; {@code kind} selects which one a shared method runs. */
public final class TaskDispatcher implements FilterExceptions.ThrowingNativeOperation,
  r0_2,
  o1_2,
  ScopeCallback,
  LazyEvaluator.Evaluator,
  Scope.IWithPropagationContext,
  FilterExceptions.ThrowingLongConsumer,
  AsyncFunction,
  k,
  FilterExceptions.ThrowingLongFunction,
  FilterExceptions.ThrowingNativeVoidOperation
 {
  public final Object target;
  public final Object argument;
  /**
   * Branch selector for apply(Object), c and run_3; any value not matched by a case falls to that
   * method's default branch.
   */
  public final int kind;

  public TaskDispatcher(final int kind, final Object target, final Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Fixes kind at 11 and stores the message bytes as argument and the signature as target, which
   * is the layout accept(long) reads.
   */
  public TaskDispatcher(final byte[] message, final NotarySignature signature) {
    this.kind = 11;
    this.argument = message;
    this.target = signature;
  }

  public FutureResult apply(Object object) {
   switch(this.kind) {
    // Wraps argument in a DroppedEventsTask with the state's executor and a timeout of 3000 ms
    // (TimeUnit turns 3 seconds into milliseconds), then adapts it to a future through
    // CallbackToFutureAdapter.
    case 17:
     ChatListUiState uiState = (ChatListUiState) this.target;
     uiState.getClass();
     long timeoutMillis = TimeUnit.SECONDS.toMillis(3L);
     ListenableFuture future = (ListenableFuture) this.argument;
     return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(new DroppedEventsTask(future, uiState.executor, timeoutMillis, 1));
    // Starts target first and argument second, but returns only target's future, so argument's
    // outcome is not part of the result.
    case 15:
     ContentWidthMode widthMode = (ContentWidthMode) this.target;
     widthMode.start();
     ((CallRepository2) this.argument).start();
     return widthMode.getFuture();
    default:
     List surfaces = (List) object;
     ((CaptureSessionHolder) this.target).getClass();
     String.valueOf(surfaces);
     MathUtils.log("SyncCaptureSessionBase");
     ExceptionFuture result;
     // An empty list fails at once with IllegalArgumentException rather than succeeding with
     // nothing.
     if(surfaces.isEmpty()) {
      ExceptionFuture failed = new ExceptionFuture(
       new IllegalArgumentException("Unable to open capture session without surfaces"),
       1
      );
      result = failed;
     } else if(surfaces.contains((Object) null)) {
      // The first null position picks the element at the same index in argument. For example,
      // surfaces [a, null, c] give index 1, so argument.get(1) is reported as the closed surface.
      // argument must have an element at that index, or get throws.
      int index = surfaces.indexOf((Object) null);
      CaptureStep surface = (CaptureStep) ((ArrayList) this.argument).get(index);
      CaptureException closed = new CaptureException("Surface closed", surface);
      ExceptionFuture failed = new ExceptionFuture(closed, 1);
      result = failed;
     } else {
      result = FutureUtils.immediateFuture(surfaces);
     }

     return result;
   }
  }

  /**
   * Tries three numeric reads in a fixed order, so the result is an Integer, Double or Long
   * depending on which read succeeds first. nextLong is reached only when both nextInt and
   * nextDouble throw, and if it also fails, its exception reaches the caller.
   */
  public Object b() {
   JsonObjectReader reader = (JsonObjectReader) this.argument;
   CatchUpBatch batch = (CatchUpBatch) this.target;
   batch.getClass();

   // Each failed read falls back to the next form.
   try {
    return reader.nextInt();
   } catch (Exception firstFailure) {
    Object value;
    try {
     value = reader.nextDouble();
    } catch (Exception secondFailure) {
     value = reader.nextLong();
    }

    return value;
   }
  }

  /**
   * Returns the id in argument with every dash removed. The short form "0000-0000" is first
   * swapped for the full dashed form, so it comes out 32 characters long instead of 8, while
   * "ab-cd" simply becomes "abcd".
   */
  public Object evaluate() {
   String id = (String) this.argument;
   ((SentryId) this.target).getClass();
   Charset charset = io.sentry.util.j_2.a;
   String normalized;
   if(id.equals("0000-0000")) {
    normalized = "00000000-0000-0000-0000-000000000000";
   } else {
    normalized = id;
   }

   return normalized.replace("-", "");
  }

  /**
   * Clears the transaction of the scope held in argument only when the passed transaction is the
   * very same object (identity, not equals) as the one held: target itself for kinds 2 and 3, or a
   * field read from target otherwise. The parameter shadows the field, so this.target is the
   * stored object.
   */
  public void c(ITransaction target) {
   switch (kind) {
    case 2: {
     SentryTracer options = (SentryTracer) this.target;
     options.getClass();
     if(target == options) {
      ((IScope) this.argument).clearTransaction();
     }
     return;
    }
    case 3:
     if(target == (ITransaction) this.target) {
      ((IScope) this.argument).clearTransaction();
     }
     return;
    default:
     if(target == ((io.sentry.android.core.internal.gestures.f_2) this.target).z) {
      ((IScope) this.argument).clearTransaction();
     }
     return;
   }
  }

  /**
   * Does nothing unless the baggage is mutable on entry. It is frozen at the end, so a second call
   * leaves baggage untouched.
   */
  public void accept(PropagationContext context) {
   Baggage baggage = context.getBaggage();
   if(baggage.isMutable()) {
    baggage.setValuesFromScope((IScope) this.target, (SentryOptions) this.argument);
    // This must come last, so a second call leaves baggage untouched.
    baggage.freeze();
   }

  }

  public void run(IScope scopes) {
   io.sentry.android.core.internal.gestures.f_2 tracker = (io.sentry.android.core.internal.gestures.f_2) this.target;
   tracker.getClass();
   scopes.withTransaction(new AppUpdateAction(tracker, scopes, (ITransaction) this.argument, 24));
  }

  /**
   * kind selects one operation on target and argument and returns its result. Kinds other than 0,
   * 10, 12 and 13 take the last branch, which needs a ClientZkGroupCipher and a byte array.
   */
  public Object run_3() {
   switch(this.kind) {
    case 0:
     return ScannableFingerprint.a((ScannableFingerprint) this.target, (byte[]) this.argument);
    case 10:
     // The instant crosses as epoch milliseconds, so one second after the epoch becomes 1000.
     return Native.SessionRecord_HasUsableSenderChain(((NativeHandleGuard) this.target).nativeHandle(), ((Instant) this.argument).toEpochMilli());
    case 12:
     return Native.CallLinkSecretParams_DecryptUserId(((CallLinkSecretParams) this.target).getInternalContentsForJNI(), ((UuidCiphertext) this.argument).getInternalContentsForJNI());
    case 13:
     return ClientZkGroupCipher.b((ClientZkGroupCipher) this.target, (UuidCiphertext) this.argument);
    default:
     return ClientZkGroupCipher.c((ClientZkGroupCipher) this.target, (byte[]) this.argument);
   }
  }

  public void run() {
   ServerZkReceiptOperations.c((ServerZkReceiptOperations) this.target,
                               (ReceiptCredentialPresentation) this.argument);
  }

  /**
   * Reads the layout the message-and-signature constructor builds: argument holds the message
   * bytes and target the signature, which is sent as raw contents along with the native handle.
   */
  public void accept(long handle) {
   Native.ServerPublicParams_VerifySignature(handle, (byte[]) this.argument, ((NotarySignature) this.target).getInternalContentsForJNI());
  }

  public Object apply(long handle) {
   return Native.ServerPublicParams_ReceiveReceiptCredential(handle, ((ReceiptCredentialRequestContext) this.target).getInternalContentsForJNI(),
                                      ((ReceiptCredentialResponse) this.argument).getInternalContentsForJNI());
  }

  /**
   * Posts a task holding the state, the AtomicReference in argument and the completer to the
   * main-thread executor, then returns at once. The returned string serves CallbackToFutureAdapter
   * as a debug label, not as the future's value.
   */
  public Object E(Completer completer) {
   ChatListUiState uiState = (ChatListUiState) this.target;
   uiState.getClass();
   app.support2.AppUtilsKt.mainThreadExecutor().execute(new org.webrtc.f_2(uiState, (AtomicReference) this.argument, completer, 4));
   return "OnScreenFlashStart";
  }
}
