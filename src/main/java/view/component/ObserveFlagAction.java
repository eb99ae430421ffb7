/*
 * A coroutine body that reads a Boolean State once when launched and runs onTrue only if the value
 * is true. It does not keep observing. A later change reaches this code only if the caller
 * launches the coroutine again.
 */
package view.component;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import imageeditor.ActionLambda;

public final class ObserveFlagAction extends K5.i_2 implements U5.p_2 {
    public final ActionLambda onTrue;
    public final State flagState;

    public ObserveFlagAction(ActionLambda actionLambda, State state, I5.d_2 continuation) {
        super(2, continuation);
        this.onTrue = actionLambda;
        this.flagState = state;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        // Rebuilds the coroutine with the same action and state on the new continuation, so each
        // launch gets its own instance.
        return new ObserveFlagAction(this.onTrue, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on the fresh copy. Because nothing suspends, the action has already run,
        // or been skipped, when invoke returns.
        ObserveFlagAction observeFlagAction = (ObserveFlagAction) create((CoroutineScope) obj, (I5.d_2) obj2);
        C5.G_2 unit = C5.G_2.a;
        observeFlagAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        State state = this.flagState;
        int i = DragStateSetter.stable;
        // The cast assumes the State holds a Boolean. A null or non-Boolean value throws here,
        // before onTrue is called.
        if (((Boolean) state.getValue()).booleanValue()) {
            this.onTrue.invoke();
        }
        return C5.G_2.a;
    }
}
