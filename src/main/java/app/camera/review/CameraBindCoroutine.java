/*
 * Runs as a two-argument suspend lambda that never suspends: it reads Compose state, clears the
 * busy flag and attaches one listener to a configuration future loaded from the context. The
 * listener is chosen by which state holds a value. A PathProvider in pathState wins and gets a
 * FutureListener bound to the launching scope. Otherwise a CaptureConfig in readyState gets an
 * AttachmentUploader that also receives the selector, UI state, lifecycle owner, bindState and
 * busy. Listeners run on the context's main executor, and a static helper assembles an AppContext
 * from an optional preview and a list of effects.
 */
package app.camera.review;

import kotlin.Unit;
import app.capture.CaptureConfig;
import app.chatlist.ChatListUiState;
import app.concurrent.ChainedFuture;
import app.content.ContextExecutors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.factory.LazyValueFactory;
import kotlin.jvm.functions.Function2;
import app.iter.AppContext;
import app.media4.MediaUtils;
import app.painter.dispatch.MediaController;
import kotlin.ResultKt;
import app.util.AttachmentUploader;
import app.util.DecryptedMessage;
import app.util.DownloadEffect;
import app.util.FileMessageContentLambda;
import app.util.GroupDraft;
import app.windowinsets.FutureListener;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

public final class CameraBindCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState bindState;
    public final Context context;
    public final GroupDraft cameraSelector;
    public final ChatListUiState uiState;
    public final MutableState busy;
    public final MutableState readyState;
    public final MutableState pathState;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Receiver object stored by create; invokeSuspend reads it back as the CoroutineScope handed
     * to FutureListener.
     */
    public Object scope;

    /**
     * The 2 given to SuspendLambda is the lambda's arity (scope plus continuation); the
     * MutableState references are kept as passed, so every copy made by create reads and writes
     * the same states.
     */
    public CameraBindCoroutine(Context context,
                        MutableState pathState,
                        MutableState busy,
                        MutableState readyState,
                        GroupDraft draft,
                        ChatListUiState uiState,
                        LifecycleOwner owner,
                        MutableState bindState,
                        Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.pathState = pathState;
        this.busy = busy;
        this.readyState = readyState;
        this.cameraSelector = draft;
        this.uiState = uiState;
        this.lifecycleOwner = owner;
        this.bindState = bindState;
    }

    /**
     * Fills a fresh builder with the preview, when non-null, and with every effect in array order,
     * then builds an AppContext with mode 2. For example, one preview and two effects give a group
     * holding that message and both effects; zero effects fail the check below.
     */
    public static AppContext buildUseCaseGroup(DecryptedMessage preview, DownloadEffect... effects) {
        FileMessageContentLambda builder = new FileMessageContentLambda();
        if (preview != null) {
            builder.message = preview;
        }
        int index = 0;
        int length = effects.length;
        while (index < length) {
            DownloadEffect effect = effects[index];
            builder.effects.add(effect);
            index++;
        }
        // The check is given false, with this message, when no effect was added.
        LazyValueFactory.checkArgument(!builder.effects.isEmpty(), "UseCase must not be empty.");
        // Any element in the builder's attachments ends the call with an exception, so the return
        // is reached only when that list is empty.
        Iterator iterator = builder.attachments.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }

        // The message passed is the builder's, which is the preview whenever the preview was
        // non-null.
        return new AppContext(builder.message, builder.effects, builder.attachments, 2);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CameraBindCoroutine cameraBindCoroutine = new CameraBindCoroutine(
                context,
                pathState,
                busy,
                readyState,
                cameraSelector,
                uiState,
                lifecycleOwner,
                bindState,
                completion
        );
        cameraBindCoroutine.scope = obj;
        return cameraBindCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the arguments, builds a fresh instance through create and runs it at once with
        // Unit as the resumed value.
        return ((CameraBindCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure; on a normal start the value is Unit.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        MediaController controller = MediaController.INSTANCE;
        // The future is loaded before either branch, so both listener paths attach to the same
        // future.
        ChainedFuture future = MediaUtils.loadConfigurationFuture(context);
        int zeroValue = ChatCaptureCameraScreenKt.zeroValue;
        PathProvider pathProvider = (PathProvider) pathState.getValue();
        Unit unit = Unit.INSTANCE;
        // A PathProvider takes priority: when pathState and readyState are both set, only the
        // FutureListener path runs.
        if (pathProvider != null) {
            busy.setValue(Boolean.FALSE);
            // Mode 3 is passed together with the scope and the future it listens to; running on
            // the main executor puts the callback on the UI thread.
            future.addListener(new FutureListener(3, scope, future), ContextExecutors.getMainExecutor(context));
            return unit;
        }
        CaptureConfig cameraProvider = (CaptureConfig) readyState.getValue();
        // When neither state holds a value, nothing is registered and busy keeps its current
        // value.
        if (cameraProvider == null) {
            return unit;
        }
        busy.setValue(Boolean.FALSE);
        // busy is passed along, so the uploader can change it again once the future completes.
        future.addListener(new AttachmentUploader(future, cameraProvider, cameraSelector, uiState, lifecycleOwner, bindState, busy), ContextExecutors.getMainExecutor(context));
        return unit;
    }
}
