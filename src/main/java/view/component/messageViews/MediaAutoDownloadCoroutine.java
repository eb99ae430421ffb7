/*
 * Runs as a coroutine body that, when conditions allow, reports an already completed download to a
 * callback. create rebuilds the lambda with the same captured values and a new continuation.
 * invoke creates one and runs invokeSuspend directly. The body does not suspend: it checks a
 * Boolean MutableState, the captured DownloadState, the download-enabled flag and whether the file
 * path exists, and only then calls onDownload with the message id and path.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import dataModel.Message;

import kotlinx.coroutines.CoroutineScope;

import app.core.FileUtils;
import utils.mediaDownload.CompletedDownload;
import utils.mediaDownload.DownloadState;

public final class MediaAutoDownloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DownloadState source;
    public final boolean isDownloadEnabled;
    public final FileUtils urlValidator;
    public final kotlin.jvm.functions.Function2 onDownload;
    public final Message message;
    public final MutableState downloadState;

    public MediaAutoDownloadCoroutine(DownloadState source, boolean isDownloadEnabled, FileUtils urlValidator, kotlin.jvm.functions.Function2 onDownload, Message message, MutableState downloadState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.isDownloadEnabled = isDownloadEnabled;
        this.urlValidator = urlValidator;
        this.onDownload = onDownload;
        this.message = message;
        this.downloadState = downloadState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the continuation differs between copies. The captured state, message and callbacks
        // are shared by reference with this instance.
        return new MediaAutoDownloadCoroutine(this.source, this.isDownloadEnabled, urlValidator, this.onDownload, this.message, this.downloadState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value returned by invokeSuspend is discarded and Unit is returned, which holds
        // because the body never returns the suspended marker.
        MediaAutoDownloadCoroutine coroutine = (MediaAutoDownloadCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        float baseSize = VoiceMessageItemKt.baseSize;
        // downloadState must hold a non-null Boolean; any other value fails the cast or the
        // unboxing. When it is false, nothing else is checked.
        if (((Boolean) this.downloadState.getValue()).booleanValue()) {
            DownloadState downloadState = this.source;
            // All three gates must pass. For example, a CompletedDownload with isDownloadEnabled
            // false and a path of an existing file calls onDownload. The same download with
            // isDownloadEnabled true does nothing.
            if ((downloadState instanceof CompletedDownload) && !this.isDownloadEnabled) {
                CompletedDownload completedDownload = (CompletedDownload) downloadState;
                String path = completedDownload.originalPath;
                // The blank check runs first, so exists2 is only called with a non-blank path.
                if (!kotlin.text.StringsKt.isBlank(path) && urlValidator.exists2(path)) {
                    String id = this.message.getId();
                    this.onDownload.invoke(id, path);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
