/*
 * Coroutine body that clears keyboard and UI focus through the FocusManager when
 * ProfileState.shouldClearFocus is set at the moment it runs. create and invoke make a fresh
 * instance with the same state and manager and run it at once. invokeSuspend never suspends and
 * always returns Unit.
 */
package app.profile;

import androidx.compose.ui.focus.FocusManager;

import helpers.RuntimeHelpers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FocusClearSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileState state;
    public final FocusManager focusManager;

    public FocusClearSuspend(ProfileState state, FocusManager focusManager, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.focusManager = focusManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FocusClearSuspend(this.state, this.focusManager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FocusClearSuspend)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is looked at.
        RuntimeHelpers.throwOnFailure(result);
        // The flag is read when the body runs, not when the instance was created.
        if (this.state.shouldClearFocus) {
            // Passing true forces the clear even if the focused element would otherwise keep its
            // focus.
            this.focusManager.clearFocus(true);
        }

        return Unit.INSTANCE;
    }
}
