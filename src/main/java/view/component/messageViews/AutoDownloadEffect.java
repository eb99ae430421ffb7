/*
 * Coroutine body of a one-shot effect that checks the file on disk for an expanded message whose
 * download has finished without auto-download, then hands the message id and path to a callback.
 * The constructor captures all inputs, create clones them for each new run, invoke starts the
 * body, and invokeSuspend does the work in one pass without suspending. expandedState is shared
 * with the caller and is the only state this code writes.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import app.core.FileUtils;
import dataModel.Message;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import utils.mediaDownload.DownloadFinished;
import utils.mediaDownload.DownloadState;

public final class AutoDownloadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadState downloadState;
    public final boolean autoDownload;
    public final FileUtils checker;
    public final Function2 onDownload;
    public final Message message;
    public final MutableState expandedState;
    /**
     * Arity 2 matches Function2: a CoroutineScope receiver plus the Continuation.
     */
    public AutoDownloadEffect(DownloadState downloadState, boolean autoDownload, FileUtils checker, Function2 onDownload, Message message, MutableState expandedState, Continuation continuation) {
        super(2, continuation);
        this.downloadState = downloadState;
        this.autoDownload = autoDownload;
        this.checker = checker;
        this.onDownload = onDownload;
        this.message = message;
        this.expandedState = expandedState;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        Message message = this.message;
        MutableState expandedState = this.expandedState;
        return new AutoDownloadEffect(downloadState, autoDownload, checker, onDownload, message, expandedState, completion);
    }

    @Override
    public Object invoke(Object p1_object, Object p2_object) {
        // The result of invokeSuspend is dropped and Unit returned; the body never suspends, so
        // nothing is lost.
        AutoDownloadEffect completion = (AutoDownloadEffect) create((CoroutineScope) p1_object, (Continuation) p2_object);
        Unit r = Unit.INSTANCE;
        completion.invokeSuspend(r);
        return r;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // once a finished download's file exists, collapse and report the message id with its path
        if (((Boolean) expandedState.getValue()).booleanValue() && downloadState instanceof DownloadFinished && !autoDownload) {
            String path = ((DownloadFinished) downloadState).path;
            // A blank path or a missing file leaves expandedState true, and no callback fires.
            if (!StringsKt.isBlank(path) && checker.fileExists(path)) {
                // Clearing the flag first makes the guard above fail on any later run, so the same
                // file is not reported again while the message stays collapsed.
                expandedState.setValue(Boolean.FALSE);
                String id = message.getId();
                onDownload.invoke(id, path);
            }
        }
        return Unit.INSTANCE;
    }
}
