/*
 * A one-argument suspend lambda that, when run, returns the current value of
 * AccessTokenFlow.mutableToken. invoke builds a fresh instance through create, then runs
 * invokeSuspend with Unit, which finishes without suspending.
 */
package utils.mediaDownload;

import app.auth.AccessTokenFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ReadStateLambda extends SuspendLambda
        implements Function1<Object, Object> {

    @Override public Object invoke(Object p1) {
        // Each call gets a new lambda bound to the passed continuation, so one instance is never
        // run twice.
        return ((ReadStateLambda) create((Continuation) p1))
                .invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The arity of 1 matches the single continuation argument that invoke accepts.
     */
    public ReadStateLambda(int i, Continuation cont) {
        super(i, cont);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure, before the token is read.
        ResultKt.throwOnFailure($result);
        MutableStateFlow state = AccessTokenFlow.tokenState;
        return AccessTokenFlow.mutableToken.getValue();
    }

    @Override
    public final Continuation create(Continuation<?> cont) {
        return new ReadStateLambda(1, cont);
    }
}
