/*
 * Coroutine body that runs the action held by a StateWrapper once, and only when enabled is true.
 * create copies both fields into a fresh instance bound to the new completion. invoke builds such
 * an instance and runs it at once with Unit. invokeSuspend never suspends: it rethrows a failed
 * result, runs the action or skips it, and returns Unit.
 */
package app.profile;

import view.StateWrapper;
import helpers.RuntimeHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ActionRunnerSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final StateWrapper state;

    public ActionRunnerSuspend(boolean enabled, StateWrapper state, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActionRunnerSuspend(this.enabled, this.state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ActionRunnerSuspend)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here, before the action can
        // run.
        RuntimeHelpers.throwOnFailure(result);
        if (this.enabled) {
            this.state.action.invoke();
        }

        return Unit.INSTANCE;
    }
}
