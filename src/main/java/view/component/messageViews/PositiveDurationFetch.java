/*
 * Coroutine body that looks up a stored file's media duration by key and yields it only when the
 * file exists and the duration is positive, otherwise null. create copies the captured repository
 * and key into a fresh instance, and invoke runs that instance's invokeSuspend, so each launch
 * starts clean.
 */
package view.component.messageViews;

import app.core.FileUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PositiveDurationFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileUtils $filesRepository;
    public final String $key;

    public PositiveDurationFetch(Continuation continuation, FileUtils fileUtils, String key) {
        super(2, continuation);
        this.$filesRepository = fileUtils;
        this.$key = key;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        return new PositiveDurationFetch(continuation, this.$filesRepository, this.$key);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PositiveDurationFetch) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        FileUtils fileUtils = this.$filesRepository;
        String key = this.$key;
        if (!fileUtils.fileExists(key)) {
            return null;
        }
        Number mediaDuration = fileUtils.getMediaDuration(key);
        // Zero or negative durations count as missing: 0 returns null, while 1500 is returned
        // unchanged.
        if (mediaDuration == null || mediaDuration.longValue() <= 0) {
            return null;
        }
        return mediaDuration;
    }
}
