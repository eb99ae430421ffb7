package view;

import androidx.compose.ui.focus.FocusManager;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine effect that clears focus only while the confirm button is loading. create makes a
 * fresh instance for each launch.
 */
public final class ClearFocusEffect extends r5.i_2 implements B5.p_2 {
    public final LoginState state;
    public final FocusManager focusManager;

    public ClearFocusEffect(LoginState loginState, FocusManager focusManager, p5.d_2 continuation) {
        super(2, continuation);
        this.state = loginState;
        this.focusManager = focusManager;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        return new ClearFocusEffect(this.state, this.focusManager, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearFocusEffect) create((CoroutineScope) p1, (p5.d_2) p2)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H.g_2.t0(obj);
        if (this.state.confirmButtonIsLoading) {
            // Passing true forces focus off, even where the focused element would otherwise keep
            // it.
            this.focusManager.clearFocus(true);
        }
        return app.annotations.E_2.a;
    }
}
