/*
 * Coroutine body that clears Compose focus when the screen state says focus was requested. It
 * reads focusRequested once on its single run, never suspends and always returns Unit.
 */
package app.dispatch;

import androidx.compose.ui.focus.FocusManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFocusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenState state;
    public final FocusManager focusManager;

    public ClearFocusCoroutine(ScreenState state, FocusManager focusManager, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.focusManager = focusManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped; the fresh instance shares the same state and
        // FocusManager.
        return new ClearFocusCoroutine(state, focusManager, completion);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((ClearFocusCoroutine) create((CoroutineScope) o, (Continuation) o2))
                .invokeSuspend((Unit) Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);

        if (state.focusRequested) {
            // Passing true forces the clear even if the focused element would otherwise keep
            // focus; when focusRequested is false, focus is left untouched.
            focusManager.clearFocus(true);
        }
        return Unit.INSTANCE;
    }
}
