/*
 * Looks up a media file's duration in seconds through FileUtils. It returns that number only when
 * the file exists and the duration is positive, and null otherwise. create copies the captured
 * repository and path into a fresh instance, and invoke runs that instance at once without
 * suspending.
 */
package view.component.messageViews;

import app.core.FileUtils;

public final class DurationLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final FileUtils repository;
    public final String path;

    public DurationLoader(FileUtils repository, String path, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.path = path;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return ((kotlin.coroutines.Continuation) (new DurationLoader(this.repository, this.path, completion)));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DurationLoader) this.create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any file access.
        kotlin.ResultKt.throwOnFailure($result);
        FileUtils repository = this.repository;
        String path = this.path;
        if (!repository.exists2(path)) {
            return null;
        }

        Number seconds = repository.getMediaDurationSec(path);
        // A null, zero or negative duration all become null, so callers see a single "unknown"
        // value. For example, 0 gives null while 42 gives 42.
        if (seconds != null && seconds.longValue() > 0L) {
            return seconds;
        }

        return null;
    }

}
