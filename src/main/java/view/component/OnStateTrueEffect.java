package view.component;

import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import app.sessions.ChatActions;

/**
 * Coroutine body that reads state once and calls onTrue only if it is true. It never suspends.
 */
public final class OnStateTrueEffect extends r5.i_2 implements B5.p_2 {
    public final ChatActions onTrue;
    public final State state;

    public OnStateTrueEffect(ChatActions onTrue, State state, p5.d_2 continuation) {
        super(2, continuation);
        this.onTrue = onTrue;
        this.state = state;
    }

    @Override
    public final p5.d_2 create(Object value, p5.d_2 p2) {
        return new OnStateTrueEffect(onTrue, state, p2);
    }

    /**
     * The body never suspends, so invoke runs it inline and returns the same value invokeSuspend
     * returns.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        OnStateTrueEffect continuation2 = (OnStateTrueEffect) create((CoroutineScope) scope, (p5.d_2) continuation);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        continuation2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final q5.a_2 s = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(result);
        final State state = this.state;
        // state must hold a non-null Boolean, because unboxing a null throws.
        if ((Boolean) state.getValue()) {
            onTrue.invoke();
        }

        return app.annotations.E_2.a;
    }
}
