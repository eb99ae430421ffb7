/*
 * Coroutine body that clears focus, with the force flag, when the login state's confirm button is
 * loading, and otherwise does nothing. It finishes in one step without suspending.
 */
package view;

import androidx.compose.ui.focus.FocusManager;

import kotlinx.coroutines.CoroutineScope;

public final class ClearFocusEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LoginState state;
    public final FocusManager focusManager;

    public ClearFocusEffect(LoginState state, FocusManager focusManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.focusManager = focusManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearFocusEffect(this.state, this.focusManager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearFocusEffect) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before the state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // The loading flag is read when the body runs, not when the effect was built.
        if (this.state.getConfirmButtonIsLoading()) {
            this.focusManager.clearFocus(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
