/*
 * A coroutine body that reads a Boolean State once when launched and runs onTrue only if the value
 * is true. It does not keep observing. A later change reaches this code only if the caller
 * launches the coroutine again.
 */
package view.component;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import imageeditor.ActionLambda;

public final class ObserveFlagAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ActionLambda onTrue;
    public final State flagState;

    public ObserveFlagAction(ActionLambda actionLambda, State state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onTrue = actionLambda;
        this.flagState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Rebuilds the coroutine with the same action and state on the new continuation, so each
        // launch gets its own instance.
        return new ObserveFlagAction(this.onTrue, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on the fresh copy. Because nothing suspends, the action has already run,
        // or been skipped, when invoke returns.
        ObserveFlagAction observeFlagAction = (ObserveFlagAction) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        observeFlagAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        State state = this.flagState;
        int i = DragStateSetter.stable;
        // The cast assumes the State holds a Boolean. A null or non-Boolean value throws here,
        // before onTrue is called.
        if (((Boolean) state.getValue()).booleanValue()) {
            this.onTrue.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
