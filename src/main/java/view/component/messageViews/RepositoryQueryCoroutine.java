/*
 * A suspend lambda that asks FileUtils for a video thumbnail, built from a key and base64 video
 * data, and returns whatever generateVideoThumbnail returns. The scope given to create is not
 * stored. Each run uses a new instance that carries the same three captured values.
 */
package view.component.messageViews;

import kotlinx.coroutines.CoroutineScope;

import app.core.FileUtils;

public final class RepositoryQueryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FileUtils repository;
    public final String $hawkKey;
    public final String $videoBase64Data;

    public RepositoryQueryCoroutine(FileUtils repository, String hawkKey, String videoBase64Data, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.$hawkKey = hawkKey;
        this.$videoBase64Data = videoBase64Data;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RepositoryQueryCoroutine(this.repository, this.$hawkKey, this.$videoBase64Data, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke returns the result of invokeSuspend, so the thumbnail reaches whoever runs this
        // lambda.
        return ((RepositoryQueryCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, throwOnFailure rethrows it before the
        // repository is called.
        kotlin.ResultKt.throwOnFailure(result);
        return this.repository.generateVideoThumbnail(this.$hawkKey, this.$videoBase64Data);
    }
}
