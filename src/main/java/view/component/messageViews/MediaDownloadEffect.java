/*
 * Reports a finished media download once a preview is shown. Run as a suspend lambda in a
 * CoroutineScope, it reads the showPreview state and checks that the download state is a
 * DownloadFinished not taken from cache. It then confirms through FileUtils that the recorded path
 * is non-blank and exists, and only then calls onDownloaded with the message id and that path.
 * There are no suspension points, so each run completes in one step.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import app.core.FileUtils;
import dataModel.Message;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import utils.mediaDownload.DownloadFinished;
import utils.mediaDownload.DownloadState;

import kotlinx.coroutines.CoroutineScope;

public final class MediaDownloadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadState $downloadState;
    public final boolean $fromCache;
    public final FileUtils $downloader;
    public final Function2 $onDownloaded;
    public final Message $message;
    public final MutableState $showPreview;

    public MediaDownloadEffect(DownloadState downloadState, boolean fromCache, FileUtils downloader, Function2 onDownloaded, Message message, MutableState showPreview, Continuation continuation) {
        super(2, continuation);
        this.$downloadState = downloadState;
        this.$fromCache = fromCache;
        this.$downloader = downloader;
        this.$onDownloaded = onDownloaded;
        this.$message = message;
        this.$showPreview = showPreview;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation, carrying over the same captured
        // values. The receiver argument is not stored.
        return new MediaDownloadEffect(this.$downloadState, this.$fromCache, this.$downloader, this.$onDownloaded, this.$message, this.$showPreview, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke always creates a new instance before running, so the captured fields are read
        // fresh for each launch with Unit as the resume value.
        return ((MediaDownloadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows before any check runs if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        float width = ImageMessageView.AvatarSize;
        // The state is read at the moment the coroutine runs. If the preview is hidden, nothing is
        // reported, even for a finished download.
        if (((Boolean) this.$showPreview.getValue()).booleanValue()) {
            DownloadState state = this.$downloadState;
            // Downloads served from cache are skipped, so onDownloaded fires only for a
            // DownloadFinished produced while fromCache is false. Any other DownloadState type
            // also does nothing.
            if ((state instanceof DownloadFinished) && !this.$fromCache) {
                String filePath = ((DownloadFinished) state).filePath;
                // The isBlank check comes first and short-circuits, so fileExists is called only
                // for a path containing visible characters. An empty or whitespace-only path never
                // reaches the file system.
                if (!StringsKt.isBlank(filePath) && this.$downloader.fileExists(filePath)) {
                    String messageId = this.$message.getId();
                    this.$onDownloaded.invoke(messageId, filePath);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
