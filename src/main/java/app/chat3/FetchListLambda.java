/*
 * Suspend lambda that, when run, merges the captured list through VoiceRecorderImpl.mergeSegments
 * with its owner and returns the merge result.
 */
package app.chat3;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceRecorderImpl owner;
    public final List items;

    public FetchListLambda(VoiceRecorderImpl owner, List items, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is unused; owner and items pass unchanged into the new instance.
        return new FetchListLambda(owner, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Returns invokeSuspend's value directly, so the caller gets the result of mergeSegments
        // rather than Unit.
        return ((FetchListLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any merge is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        return VoiceRecorderImpl.mergeSegments(owner, items);
    }
}
