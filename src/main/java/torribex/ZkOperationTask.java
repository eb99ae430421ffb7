/*
 * Collects several unrelated deferred operations behind one class that implements five callback
 * interfaces, each reading the same five generic fields. The constructor used decides what the
 * fields hold, and the caller must invoke the matching interface method: apply for opcodes 1 and
 * 5, run_3 for opcode 2 and for SealedSessionCipher arguments, run_2 for the all-byte[] opcode 4
 * form, and run or attachCompleter for instances built with the general constructor. Only apply
 * and run_3 look at opcode. The other methods assume the fields already have the right types and
 * fail with ClassCastException otherwise.
 */
package torribex;

import app.util.AppHelpers;
import app.util.ChatActionDeleted;
import app.util.SurfaceOutput;

import app.core.ChatLockEvent;
import app.core.Timebase;

import app.media.BackgroundExecutor;

import app.session.PreviewSurfaceRequest;

import app.task.ChatLockCountAction;
import app.task.ChatLockEventNoop;
import app.task.TaskContext;

import app.encoder.AppState;
import app.encoder.AttachmentWriteAction;
import app.encoder.ChatActionArchived;
import app.encoder.EncoderConfig;
import app.encoder.EncoderInput;

import app.recorder.EncoderCallback;
import app.recorder.EncoderFactory;

import app.config.PlainEncoderSession;
import app.config.SetupBuilder;
import app.config.SetupResult;

import app.options.SessionOptions;

import app.surface.SurfaceEncoderSession;

import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.io.Serializable;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.keytrans.SearchContext;
import org.signal.libsignal.metadata.SealedSessionCipher;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.zkgroup.GenericServerSecretParams;
import org.signal.libsignal.zkgroup.ServerPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CallLinkPublicParams;
import org.signal.libsignal.zkgroup.calllinks.CreateCallLinkCredentialPresentation;
import org.signal.libsignal.zkgroup.groups.GroupSecretParams;
import org.signal.libsignal.zkgroup.groups.UuidCiphertext;
import org.signal.libsignal.zkgroup.groupsend.GroupSendEndorsementsResponse;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCommitment;
import org.signal.libsignal.zkgroup.profiles.ProfileKeyCredentialRequest;
import org.signal.libsignal.zkgroup.profiles.ServerZkProfileOperations;

public final class ZkOperationTask implements FilterExceptions.ThrowingNativeVoidOperation, FilterExceptions.ThrowingLongFunction, FilterExceptions.ThrowingNativeOperation, CallbackToFutureAdapter.Resolver, FilterExceptions.ThrowingNativeLongOperation {
    // Selects which operation apply and run_3 perform; set by the constructor used.
    public final int opcode;
    public final Object primary;
    public final Object secondary;
    public final Serializable timestamp;
    public final Object context;
    public final Object fourth;
    
    /**
     * General constructor: the caller chooses opcode and slot contents. It is the only way to fill
     * the fields for attachCompleter, for run, or for the SealedSessionCipher branch of run_3.
     */
    public ZkOperationTask(Object primary, Object secondary, Serializable timestamp, Object context, Object fourth, int opcode) {
        this.opcode = opcode;
        this.primary = primary;
        this.secondary = secondary;
        this.timestamp = timestamp;
        this.context = context;
        this.fourth = fourth;
    }

    // Sets up the video encoder and hands its input surface to the callback once available.
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        PreviewSurfaceRequest request = (PreviewSurfaceRequest) this.primary;
        SurfaceOutput output = (SurfaceOutput) this.secondary;
        Timebase timebase = (Timebase) this.timestamp;
        SessionOptions options = (SessionOptions) this.context;
        ChatLockEventNoop eventNoop = (ChatLockEventNoop) this.fourth;
        ChatActionDeleted deleted = output.deletedAction;
        SetupResult setup = SetupBuilder.build(eventNoop, deleted, options);
        TaskContext taskContext = eventNoop.taskContext;
        Size size = output.size;
        Range range = output.range;
        String name = setup.name;
        ChatLockEvent lockEvent = setup.lockEvent;
        // A session that carries the setup's lock event is used when one exists, otherwise a plain
        // session. Either way get() yields the EncoderConfig, and the trailing 2 is passed only to
        // the surface variant.
        EncoderConfig config = (EncoderConfig) (lockEvent != null
                ? new SurfaceEncoderSession(name, timebase, taskContext, size, lockEvent, deleted, range, 2)
                : new PlainEncoderSession(name, timebase, taskContext, size, deleted, range)).get();
        // Labelled so that an initialization failure can leave the block early yet still reach the
        // return below; by then the completer has already been failed.
        l1: {
            AppState state;
            try {
                EncoderFactory factory = (EncoderFactory) request.factory;
                Executor executor = (Executor) request.executor;
                // getClass() acts as a null check: it throws NullPointerException if the request
                // has no factory, before any encoder state is built.
                factory.getClass();
                state = new AppState(executor, config);
                // The new state is stored on the request before its input is checked, so it stays
                // attached even when the completer is failed below.
                request.state = state;
            } catch (ChatActionArchived error) {
                AppHelpers.logErrorThrowable("VideoEncoderSession", "Unable to initialize video encoder.", error);
                completer.setException(error);
                break l1;
            }
            EncoderInput encoderInput = state.input;
            // Only a surface-backed input can supply a Surface. Any other kind fails the future
            // with an AssertionError instead of throwing from here.
            if (!(encoderInput instanceof AttachmentWriteAction)) {
                completer.setException(new AssertionError("The EncoderInput of video isn't a SurfaceInput."));
            } else {
                AttachmentWriteAction surfaceInput = (AttachmentWriteAction) encoderInput;
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor) request.backgroundExecutor;
                EncoderCallback callback = new EncoderCallback(request, completer, output, 16);
                Surface surface;
                // Callback and executor are installed, and the current surface is read, under
                // surfaceInput.lock. Any other code that synchronizes on that lock sees all three
                // together.
                synchronized (surfaceInput.lock) {
                    surfaceInput.callback = callback;
                    backgroundExecutor.getClass();
                    surfaceInput.executor = backgroundExecutor;
                    surface = surfaceInput.surface;
                }
                // If there is no surface yet, nothing is posted here, and the installed callback
                // and executor stay in place on the input. If posting is rejected, the error is
                // only logged and the completer is not failed on that path.
                if (surface != null) {
                    try {
                        backgroundExecutor.execute(new ChatLockCountAction(15, callback, surface));
                    } catch (RejectedExecutionException e) {
                        AppHelpers.logErrorThrowable(surfaceInput.owner.tag, "Unable to post to the supplied executor.", e);
                    }
                }
            }
        }
        // The returned string serves as the future's debug label and is returned on every path,
        // including failures.
        return "ConfigureVideoEncoderFuture " + request;
    }

    @Override
    public Object apply(long l) {
        // Forwards the stored arguments with l as the last argument. Opcode 1 reads the Aci from
        // context, the Instant from timestamp and the GroupSecretParams from fourth. Every other
        // opcode, in practice 5 from its constructor, expects the profile-credential layout with a
        // byte[] in secondary.
        switch (this.opcode) {
            case 1:
                return GroupSendEndorsementsResponse.g((GroupSendEndorsementsResponse) this.primary, (List) this.secondary, (ServiceId.Aci) this.context, (Instant) this.timestamp, (GroupSecretParams) this.fourth, l);
            default:
                ProfileKeyCredentialRequest request = (ProfileKeyCredentialRequest) this.primary;
                ServiceId.Aci aci = (ServiceId.Aci) this.context;
                return ServerZkProfileOperations.b((byte[]) this.secondary, request, aci, (ProfileKeyCommitment) this.fourth, (Instant) this.timestamp, l);
        }
    }

    @Override
    public long run_2() {
        // No opcode check: every slot must hold a byte[], which only the opcode 4 constructor
        // guarantees. secondary is passed first and primary second, matching that constructor's
        // parameter order.
        byte[] first = (byte[]) this.primary;
        byte[] timestampBytes = (byte[]) this.timestamp;
        return SearchContext.f((byte[]) this.secondary, first, timestampBytes, (byte[]) this.context, (byte[]) this.fourth);
    }

    public ZkOperationTask(GroupSendEndorsementsResponse response, List list, ServiceId.Aci aci, Instant instant, GroupSecretParams params) {
        this.opcode = 1;
        this.primary = response;;
        this.secondary = list;;
        this.context = aci;;
        this.timestamp = instant;;
        this.fourth = params;;
    }

    @Override
    public Object run_3() {
        // Opcode 2 uses the endorsement layout from its constructor. Every other opcode is treated
        // as a SealedSessionCipher call, with long[] in secondary and timestamp and a
        // NativeHandleGuard in fourth.
        switch (this.opcode) {
            case 2:
                return GroupSendEndorsementsResponse.b((GroupSendEndorsementsResponse) this.primary, (ServerPublicParams) this.secondary, (List) this.context, (UuidCiphertext) this.fourth, (Instant) this.timestamp);
            default:
                NativeHandleGuard lock = (NativeHandleGuard) this.fourth;
                return SealedSessionCipher.d((SealedSessionCipher) this.primary, (long[]) this.secondary, (long[]) this.timestamp, (List) this.context, lock);
        }
    }

    public ZkOperationTask(GroupSendEndorsementsResponse response, ServerPublicParams input, List context, UuidCiphertext ciphertext, Instant instant) {
        this.opcode = 2;
        this.primary = response;;
        this.secondary = input;;
        this.context = context;;
        this.fourth = ciphertext;;
        this.timestamp = instant;;
    }

    @Override
    public void run() {
        // Also ignores opcode and returns nothing, so only the call's side effects and exceptions
        // reach the caller.
        CreateCallLinkCredentialPresentation.b((CreateCallLinkCredentialPresentation) this.primary, (byte[]) this.secondary, (Instant) this.timestamp, (GenericServerSecretParams) this.context, (CallLinkPublicParams) this.fourth);
    }

    /**
     * Opcode 5: the profile-credential layout read by apply's default branch.
     */
    public ZkOperationTask(byte[] secondary, ProfileKeyCredentialRequest primary, ServiceId.Aci aci, ProfileKeyCommitment commitment, Instant instant) {
        this.opcode = 5;
        this.secondary = secondary;;
        this.primary = primary;;
        this.context = aci;;
        this.fourth = commitment;;
        this.timestamp = instant;;
    }

    /**
     * Opcode 4: the all-byte[] layout consumed by run_2.
     */
    public ZkOperationTask(byte[] secondary, byte[] primary, byte[] timestamp, byte[] context, byte[] fourth) {
        this.opcode = 4;
        this.secondary = secondary;;
        this.primary = primary;;
        this.timestamp = timestamp;;
        this.context = context;;
        this.fourth = fourth;;
    }
}
