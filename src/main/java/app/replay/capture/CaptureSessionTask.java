/*
 * Bundles up to four untyped arguments with an integer kind so one class can serve as several
 * callback interfaces, each method casting the fields to the types its kind expects. The camera
 * path starts in apply(Object), which registers the holder as opening and builds a kind-12
 * instance; its attachCompleter releases the old capture steps, acquires the new list with
 * rollback, stores the completer and requests session creation, all under the holder's lock. The
 * native-operation methods switch on kind and forward the fields to a single library call.
 * processCachedFiles walks a cache directory and hands each unprocessed file on, pausing between
 * files.
 */
package app.replay.capture;

import app.checks.LazyValueFactory;

import app.tasks.CaptureException;
import app.tasks.CaptureStep;

import app.concurrent.AsyncFunction;
import app.concurrent.ExceptionFuture;
import app.concurrent.FutureUtils;

import app.camera.ActiveSessionRegistry;

import app.util2.CommonUtils;

import app.futures.FutureResult;

import app.player.CaptureSessionHolder;

import app.session.SessionContext;

import app.device.DeviceSessionOpener;
import app.device.SessionError;

import app.ratelimit.RateLimiter;

import io.sentry.E2_2;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.m_2;
import io.sentry.t_2;
import io.sentry.u_2;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.io.File;
import java.time.Instant;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import javax.crypto.spec.SecretKeySpec;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.protocol.SessionBuilder;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.protocol.message.SignalMessage;
import org.signal.libsignal.zkgroup.GenericServerPublicParams;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.auth.AuthCredentialPresentation;
import org.signal.libsignal.zkgroup.auth.ServerZkAuthOperations;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialRequestContext;
import org.signal.libsignal.zkgroup.backups.BackupAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialPresentation;
import org.signal.libsignal.zkgroup.calllinks.CallLinkAuthCredentialResponse;
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialRequestContext;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialResponse;
import org.signal.libsignal.zkgroup.groups.GroupPublicParams;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendDerivedKeyPair;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.groupsend.GroupSendFullToken;
import org.signal.libsignal.zkgroup.profiles.ClientZkProfileOperations;
import org.signal.libsignal.zkgroup.profiles.ExpiringProfileKeyCredentialResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialPresentation;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequestContext;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;

public final class CaptureSessionTask implements FilterExceptions.ThrowingNativeOperation, CallbackToFutureAdapter.Resolver, AsyncFunction, FilterExceptions.ThrowingNativeVoidOperation, FilterExceptions.ThrowingLongFunction {

    /**
     * Selects the branch in run_3 and run; a value not listed in a switch falls to that switch's
     * default branch, whose casts then apply to the fields.
     */
    public final int kind;

    /**
     * Untyped slots whose meaning depends on kind; for kind 12 they hold the holder, step list,
     * device callback and session context in that order, as attachCompleter reads them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments unchanged under the given kind; apply(Object) uses it with kind 12.
     */
    public CaptureSessionTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 4; parameters are named after the fields they fill so that case 4 of run_3 can
     * pass second, first, third, fourth in the order SignalMessage.e takes them.
     */
    public CaptureSessionTask(NativeHandleGuard second, NativeHandleGuard first, NativeHandleGuard third, SecretKeySpec fourth) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 3; the parameter order matches SessionCipher.b's argument order, and the fields
     * are assigned so that case 3 of run_3 reads them back as first, fourth, second, third.
     */
    public CaptureSessionTask(SessionCipher first, byte[] fourth, NativeHandleGuard second, Instant third) {
        this.kind = 3;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Called by CallbackToFutureAdapter.getFuture on the calling thread while it builds the open
     * future; if this throws, getFuture fails that future with the exception instead of
     * propagating it. The returned string only labels the future.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws CaptureException, SessionError {
        CaptureSessionHolder captureSessionHolder = (CaptureSessionHolder) this.first;
        List list = (List) this.second;
        io.sentry.android.replay.util.a_2 deviceCallback = (io.sentry.android.replay.util.a_2) this.third;
        SessionContext sessionContext = (SessionContext) this.fourth;
        // Releasing old steps, acquiring new ones, storing the completer and requesting the
        // session all happen under the holder's lock, as one unit relative to other code holding
        // that lock.
        synchronized (captureSessionHolder.lock) {
            // Release the previously held steps, then acquire the new ones, rolling back on failure.
            synchronized (captureSessionHolder.lock) {
                List list2 = captureSessionHolder.captureSteps;
                if (list2 != null) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        ((CaptureStep) it.next()).release();
                    }
                    // Cleared before acquiring, so if acquisition fails below, the holder is not
                    // left pointing at steps that were just released.
                    captureSessionHolder.captureSteps = null;
                }
            }
            // Guards the do-while, which would otherwise call get(0) on an empty list.
            if (!list.isEmpty()) {
                int i = 0;
                try {
                    do {
                        ((CaptureStep) list.get(i)).acquire();
                        i++;
                    } while (i < list.size());
                } catch (CaptureException e) {
                    // Only steps 0 to i-1 were acquired, since the step at i threw. With three
                    // steps and a failure at index 2, steps 1 then 0 are released in reverse
                    // order, and the rethrow leaves captureSteps null and no completer stored.
                    for (int j = i - 1; j >= 0; j--) {
                        ((CaptureStep) list.get(j)).release();
                    }
                    throw e;
                }
            }
            captureSessionHolder.captureSteps = list;
            // Requires that no completer was stored yet; the completer is kept on the holder
            // rather than returned, and is set only after the new steps are recorded.
            LazyValueFactory.checkState(captureSessionHolder.openCompleter == null, "The openCaptureSessionCompleter can only set once!");
            captureSessionHolder.openCompleter = completer;
            ((DeviceSessionOpener) deviceCallback.w).createCaptureSession(sessionContext);
        }
        // The label includes the holder's string form, so each open future names the session it
        // belongs to.
        return "openCaptureSession[session=" + ((Object) captureSessionHolder) + "]";
    }

    /**
     * Walks the directory held in fourth using the processor in third, logging start and finish
     * through the logger in first with second as the logged path. The finish line is logged even
     * after a failure, because every Throwable inside is caught and logged.
     */
    public void processCachedFiles() {
        File file = (File) this.fourth;
        SentryLevel debugLevel = SentryLevel.DEBUG;
        Object path = this.second;
        ((ILogger) this.first).log(debugLevel, "Started processing cached files from %s", (String) path);
        u_2 processor = (u_2) this.third;
        ILogger iLogger = processor.b;
        try {
            iLogger.log(debugLevel, "Processing dir. %s", file.getAbsolutePath());
            // A missing directory, a non-directory and a listing that returns null each log once
            // and fall through to the finish log without processing anything.
            if (!file.exists()) {
                iLogger.log(SentryLevel.WARNING, "Directory '%s' doesn't exist. No cached events to send.", file.getAbsolutePath());
            } else if (!file.isDirectory()) {
                iLogger.log(SentryLevel.ERROR, "Cache dir %s is not a directory.", file.getAbsolutePath());
            } else {
                File[] files = file.listFiles();
                if (files == null) {
                    iLogger.log(SentryLevel.ERROR, "Cache dir %s is null.", file.getAbsolutePath());
                } else {
                    // This filtered listing feeds only the count in the next log line; the loop
                    // below walks the unfiltered files array, so the logged count can differ from
                    // the number of entries visited.
                    File[] cachedFiles = file.listFiles(new io.sentry.s_2(processor, 0));
                    iLogger.log(debugLevel, "Processing %d items from cache dir %s", Integer.valueOf(cachedFiles != null ? cachedFiles.length : 0), file.getAbsolutePath());
                    for (File file2 : files) {
                        if (file2.isFile()) {
                            String absolutePath = file2.getAbsolutePath();
                            E2_2 processedPaths = processor.d;
                            // Paths already found in processedPaths are only logged and skipped.
                            if (processedPaths.contains(absolutePath)) {
                                iLogger.log(SentryLevel.DEBUG, "File '%s' has already been processed so it will not be processed again.", absolutePath);
                            } else {
                                RateLimiter rateLimiter = processor.a.e();
                                // Once the rate limiter reports the All category as active, break
                                // ends the whole walk and the remaining files are not visited; a
                                // null limiter skips this check.
                                if (rateLimiter != null && rateLimiter.isActiveForCategory(m_2.All)) {
                                    iLogger.log(SentryLevel.INFO, "DirectoryProcessor, rate limiting active.");
                                    break;
                                } else {
                                    iLogger.log(debugLevel, "Processing file: %s", absolutePath);
                                    // Each file is handed on with a hint built from its absolute
                                    // path and the processed-path set.
                                    processor.b(file2, CommonUtils.createTypeCheckHint(new t_2(processor.c, processor.b, absolutePath, processedPaths)));
                                    // Pauses 100 ms between files; an interruption throws
                                    // InterruptedException, which the catch below logs, ending the
                                    // walk early.
                                    Thread.sleep(100L);
                                }
                            }
                        } else {
                            iLogger.log(SentryLevel.DEBUG, "File %s is not a File.", file2.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Throwable th) {
            iLogger.log(SentryLevel.ERROR, th, "Failed processing '%s'", file.getAbsolutePath());
        }
        ((ILogger) this.first).log(debugLevel, "Finished processing cached files from %s", (String) path);
    }

    /**
     * Ignores kind and passes the four fields, followed by the long argument, to
     * GroupSendEndorsementsResponse.e.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingLongFunction
    public Object apply(long j) {
        return GroupSendEndorsementsResponse.e((GroupSendEndorsementsResponse) this.first, (List) this.second, (UuidCiphertext) this.third, (Instant) this.fourth, j);
    }

    /**
     * Returns the result of one library call chosen by kind; any kind other than 0, 3, 4, 5, 8 and
     * 10 takes the call-link creation branch.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeOperation
    public Object run_3() {
        switch (this.kind) {
            case 0:
                return GroupCipher.b((GroupCipher) this.first, (NativeHandleGuard) this.second, (UUID) this.third, (byte[]) this.fourth);
            case 3:
                return SessionCipher.b((SessionCipher) this.first, (byte[]) this.fourth, (NativeHandleGuard) this.second, (Instant) this.third);
            case 4:
                return SignalMessage.e((NativeHandleGuard) this.second, (NativeHandleGuard) this.first, (NativeHandleGuard) this.third, (SecretKeySpec) this.fourth);
            case 5:
                return ClientZkProfileOperations.c((ClientZkProfileOperations) this.first, (ProfileKeyCredentialRequestContext) this.second, (ExpiringProfileKeyCredentialResponse) this.third, (Instant) this.fourth);
            case 8:
                return BackupAuthCredentialRequestContext.b((BackupAuthCredentialRequestContext) this.first, (BackupAuthCredentialResponse) this.second, (Instant) this.third, (GenericServerPublicParams) this.fourth);
            case 10:
                return CallLinkAuthCredentialResponse.a((CallLinkAuthCredentialResponse) this.first, (ServiceId.Aci) this.second, (Instant) this.third, (GenericServerPublicParams) this.fourth);
            default:
                return CreateCallLinkCredentialRequestContext.b((CreateCallLinkCredentialRequestContext) this.first, (CreateCallLinkCredentialResponse) this.second, (ServiceId.Aci) this.third, (GenericServerPublicParams) this.fourth);
        }
    }

    /**
     * Void counterpart of run_3 for kinds 2, 6, 7 and 9; every other kind takes the
     * GroupSendFullToken.b branch.
     */
    @Override // org.signal.libsignal.internal.FilterExceptions.ThrowingNativeVoidOperation
    public void run() {
        switch (this.kind) {
            case 2:
                SessionBuilder.a((SessionBuilder) this.first, (NativeHandleGuard) this.second, (NativeHandleGuard) this.third, (Instant) this.fourth);
                return;
            case 9:
                CallLinkAuthCredentialPresentation.b((CallLinkAuthCredentialPresentation) this.first, (Instant) this.second, (GenericServerSecretParams) this.third, (CallLinkPublicParams) this.fourth);
                return;
            case 6:
                ServerZkProfileOperations.c((ServerZkProfileOperations) this.first, (GroupPublicParams) this.second, (ProfileKeyCredentialPresentation) this.third, (Instant) this.fourth);
                return;
            case 7:
                ServerZkAuthOperations.d((ServerZkAuthOperations) this.first, (GroupPublicParams) this.second, (AuthCredentialPresentation) this.third, (Instant) this.fourth);
                return;
            default:
                GroupSendFullToken.b((GroupSendFullToken) this.first, (Collection) this.second, (Instant) this.third, (GroupSendDerivedKeyPair) this.fourth);
                return;
        }
    }

    /**
     * Starts opening a capture session for the holder in first on the camera device in second,
     * with the session context in third and the step list in fourth.
     */
    @Override // app.concurrent.AsyncFunction
    public FutureResult apply(Object obj) {
        CaptureSessionHolder captureSessionHolder = (CaptureSessionHolder) this.first;
        CameraDevice cameraDevice = (CameraDevice) this.second;
        SessionContext sessionContext = (SessionContext) this.third;
        List list = (List) this.fourth;
        List list2 = (List) obj;
        // When the holder's config asks for it, every session the registry reports is closed
        // before this open starts, before the holder's lock is taken.
        if (captureSessionHolder.config.closeOthersBeforeOpen) {
            Iterator it = captureSessionHolder.registry.getSessions().iterator();
            while (it.hasNext()) {
                ((CaptureSessionHolder) it.next()).close();
            }
        }
        captureSessionHolder.log("start openCaptureSession");
        synchronized (captureSessionHolder.lock) {
            // A disabled holder yields an already failed future carrying a CancellationException
            // instead of throwing, and is never added to the opening set.
            if (captureSessionHolder.disabled) {
                CancellationException cancellationException = new CancellationException("Opener is disabled");
                ExceptionFuture exceptionFuture = new ExceptionFuture(cancellationException, 1);
                return exceptionFuture;
            }
            ActiveSessionRegistry activeSessionRegistry = captureSessionHolder.registry;
            // Taken while the holder lock is held, so this path locks the holder first and the
            // registry second.
            synchronized (activeSessionRegistry.lock) {
                ((LinkedHashSet) activeSessionRegistry.openingSessions).add(captureSessionHolder);
            }
            Handler handler = captureSessionHolder.handler;
            io.sentry.android.replay.util.a_2 deviceCallback = new io.sentry.android.replay.util.a_2(cameraDevice, handler);
            // Kind 12 is used only through attachCompleter, which reads the fields as holder,
            // steps, device callback and context.
            CaptureSessionTask captureSessionTask = new CaptureSessionTask(captureSessionHolder, list, deviceCallback, sessionContext, 12);
            // getFuture calls attachCompleter before returning, on this thread and still under the
            // holder lock, so step acquisition and the session request have already run by the
            // time openFuture is stored.
            captureSessionHolder.openFuture = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(captureSessionTask);
            io.sentry.android.replay.util.a_2 completionCallback = new io.sentry.android.replay.util.a_2(captureSessionHolder, 21);
            // Attached with a direct executor, so the completion callback runs on whichever thread
            // completes the future.
            FutureUtils.addCallback(captureSessionHolder.openFuture, completionCallback, app.threading.SimpleExecutor.directExecutor());
            // Callers receive the future returned by FutureUtils.nonCancellationPropagating, while
            // openFuture itself stays stored on the holder.
            return FutureUtils.nonCancellationPropagating(captureSessionHolder.openFuture);
        }
    }
}
