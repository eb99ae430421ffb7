/*
 * Tests whether the download tied to one attachment has ended, either finished or failed. The
 * check is a two-argument suspend lambda that takes a map of download states keyed by upload id,
 * plus a continuation. invoke uses create to build a fresh copy bound to the map and runs it at
 * once. It never suspends, so the answer comes back directly as a Boolean.
 */
package app.upload;

import dataModel.Attachment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import utils.mediaDownload.DownloadFailed;
import utils.mediaDownload.DownloadFinished;
import utils.mediaDownload.DownloadState;

import java.util.Map;

public final class DownloadStatusCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the map argument, and read as a Map in invokeSuspend.
     */
    public Object downloadMap;
    public final Attachment attachment;

    public DownloadStatusCheckLambda(Attachment attachment, Continuation continuation) {
        super(2, continuation);
        this.attachment = attachment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        DownloadStatusCheckLambda downloadStatusCheckLambda = new DownloadStatusCheckLambda(this.attachment, continuation);
        downloadStatusCheckLambda.downloadMap = value;
        return downloadStatusCheckLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object downloads, Object continuation) {
        return ((DownloadStatusCheckLambda) create((Map) downloads, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A missing key gives null, which matches neither state, so the result is false.
        DownloadState downloadState = (DownloadState) ((Map) this.downloadMap).get(this.attachment.getUploadId());
        return Boolean.valueOf(downloadState instanceof DownloadFinished
                || downloadState instanceof DownloadFailed);
    }
}
