/*
 * Suspend lambda that takes a map of download states and answers whether this attachment's entry,
 * keyed by its upload id, is a CompletedDownload or Failed. invoke builds a fresh instance through
 * create, binding the map to states, and runs invokeSuspend once with Unit. Each call therefore
 * works on its own instance, and nothing inside suspends.
 */
package app.messaging2;

import dataModel.Attachment;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import utils.mediaDownload.CompletedDownload;
import utils.mediaDownload.DownloadState;
import utils.mediaDownload.DownloadState.Failed;

public final class DownloadCompletedPredicate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and read as a Map in invokeSuspend.
     */
    public Object states;
    public final Attachment attachment;
    public DownloadCompletedPredicate(Attachment attachment, Continuation continuation) {
        super(2, continuation);
        this.attachment = attachment;
    }

    @Override
    public final Continuation create(Object states, Continuation continuation) {
        DownloadCompletedPredicate predicate = new DownloadCompletedPredicate(this.attachment, continuation);
        predicate.states = states;
        return (Continuation) predicate;
    }

    @Override
    public final Object invoke(Object states, Object continuation) {
        return ((DownloadCompletedPredicate)this.create((Map)states, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // An absent key yields null, which matches neither type, so the answer is false.
        DownloadState state = (DownloadState)((Map)this.states).get(this.attachment.getUploadId());
        // True once the download for this attachment has finished, either way.
        return state instanceof CompletedDownload || state instanceof Failed;
    }
}
