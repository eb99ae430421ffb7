/*
 * Coroutine body that checks whether a download the user asked for has finished and, if it has,
 * reports the message id and the local file path to a callback. The request flag lives in a shared
 * MutableState, and clearing it stops later runs from reporting the same file again. create builds
 * a fresh copy bound to a new continuation, and invoke runs that copy from the start.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import dataModel.Message;

import app.core.FileUtils;
import utils.mediaDownload.CompletedDownload;
import utils.mediaDownload.DownloadState;

import kotlinx.coroutines.CoroutineScope;

public final class MediaAutoDownloadEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $autoDownloadEnabledForCaller;
    public final FileUtils $downloader;
    public final DownloadState $download;
    public final kotlin.jvm.functions.Function2 $onMediaDownloaded;
    public final Message $message;
    public final MutableState<Boolean> $requestDownloadAfterEnable$delegate;

    public MediaAutoDownloadEffect(DownloadState download, boolean autoDownloadEnabledForCaller, FileUtils downloader, kotlin.jvm.functions.Function2 onMediaDownloaded, Message message, MutableState<Boolean> requestDownloadAfterEnable, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$download = download;
        this.$autoDownloadEnabledForCaller = autoDownloadEnabledForCaller;
        this.$downloader = downloader;
        this.$onMediaDownloaded = onMediaDownloaded;
        this.$message = message;
        this.$requestDownloadAfterEnable$delegate = requestDownloadAfterEnable;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MediaAutoDownloadEffect(this.$download, this.$autoDownloadEnabledForCaller, this.$downloader, this.$onMediaDownloaded, this.$message, this.$requestDownloadAfterEnable$delegate, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each invoke starts a new instance, so the body always begins at its first step. It has
        // no suspension points and finishes synchronously.
        return ((MediaAutoDownloadEffect) create((CoroutineScope) p0, (kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableState<Boolean> mutableState = this.$requestDownloadAfterEnable$delegate;
        boolean requested = mutableState.getValue().booleanValue();
        DownloadState downloadState = this.$download;
        // Reports a requested, already completed download once its file is present
        if (requested && (downloadState instanceof CompletedDownload) && !this.$autoDownloadEnabledForCaller) {
            String originalPath = ((CompletedDownload) downloadState).originalPath;
            // A blank path, or a path the downloader reports as missing, leaves the flag set, so a
            // later run can report the file once it exists.
            if (!kotlin.text.StringsKt.isBlank(originalPath) && this.$downloader.exists(originalPath)) {
                // The flag is cleared before the callback runs, so the request is used up even if
                // the callback throws.
                mutableState.setValue(Boolean.FALSE);
                this.$onMediaDownloaded.invoke(this.$message.getId(), originalPath);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
