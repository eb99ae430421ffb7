/*
 * One-shot coroutine body that clears focus whenever the captured LoginState reports
 * confirmButtonIsLoading. create builds a fresh instance for each launch, and invoke runs it
 * without suspending.
 */
package view;

import androidx.compose.ui.focus.FocusManager;

import kotlinx.coroutines.CoroutineScope;

public final class FocusClearer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FocusManager L$0;
    public final LoginState L$1;

    public FocusClearer(LoginState loginState, FocusManager focusManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.L$1 = loginState;
        this.L$0 = focusManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FocusClearer(this.L$1, this.L$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FocusClearer focusClearer = (FocusClearer) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        focusClearer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // When confirmButtonIsLoading is false, nothing happens. Passing true to clearFocus forces
        // the clear even if the focused node would keep focus.
        if (this.L$1.getConfirmButtonIsLoading()) {
            this.L$0.clearFocus(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
