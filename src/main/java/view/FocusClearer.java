/*
 * One-shot coroutine body that clears focus whenever the captured LoginState reports
 * confirmButtonIsLoading. create builds a fresh instance for each launch, and invoke runs it
 * without suspending.
 */
package view;

import androidx.compose.ui.focus.FocusManager;

import kotlinx.coroutines.CoroutineScope;

public final class FocusClearer extends K5.i_2 implements U5.p_2 {
    public final FocusManager L$0;
    public final LoginState L$1;

    public FocusClearer(LoginState loginState, FocusManager focusManager, I5.d_2 continuation) {
        super(2, continuation);
        this.L$1 = loginState;
        this.L$0 = focusManager;
    }

    @Override
    public final I5.d_2 create(Object obj, I5.d_2 continuation) {
        return new FocusClearer(this.L$1, this.L$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusClearer lockAuthOverlay$lambda$9$1$1 = (FocusClearer) create((CoroutineScope) obj, (I5.d_2) obj2);
        C5.G_2 unit = C5.G_2.a;
        lockAuthOverlay$lambda$9$1$1.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J5.a_2 coroutineSingletons = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(obj);
        // When confirmButtonIsLoading is false, nothing happens. Passing true to clearFocus forces
        // the clear even if the focused node would keep focus.
        if (this.L$1.confirmButtonIsLoading) {
            this.L$0.clearFocus(true);
        }
        return C5.G_2.a;
    }
}
