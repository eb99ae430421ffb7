/*
 * Suspend lambda bound to a VoiceRecorderImpl whose body calls delay(1L) on the owner's
 * voiceRecorder and completes with Unit.
 */
package app.chat3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DelayOneLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VoiceRecorderImpl owner;

    public DelayOneLambda(VoiceRecorderImpl owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores value and builds a fresh instance sharing the same owner, so each invocation
        // runs on its own continuation.
        return new DelayOneLambda(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DelayOneLambda suspendLambda = (DelayOneLambda) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded; invoke answers Unit regardless.
        suspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the incoming result is a failure, before the owner is touched.
        kotlin.ResultKt.throwOnFailure(result);
        owner.voiceRecorder.delay(1L);
        return Unit.INSTANCE;
    }
}
