package view.component;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears focus and hides the keyboard when clearKeyboard is true.
 */
public final class FocusClearEffect extends r5.i_2 implements B5.p_2 {
    public final boolean clearKeyboard;
    public final FocusManager $focusManager;
    public final SoftwareKeyboardController $keyboardController;

    public FocusClearEffect(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, p5.d_2 continuation, boolean clearKeyboard) {
        super(2, continuation);
        this.clearKeyboard = clearKeyboard;
        this.$focusManager = focusManager;
        this.$keyboardController = softwareKeyboardController;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation) {
        // Each run gets a fresh instance with the same captured values and the new continuation.
        return new FocusClearEffect(this.$focusManager, this.$keyboardController, continuation, this.clearKeyboard);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusClearEffect) create((CoroutineScope) obj, (p5.d_2) obj2)).invokeSuspend(app.annotations.E_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a_2 coroutineSuspended = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(obj);
        // When clearKeyboard is false this does nothing, and it never suspends.
        if (this.clearKeyboard) {
            // Clearing focus with force set to true still drops focus if the focused node tries to
            // keep it.
            this.$focusManager.clearFocus(true);
            SoftwareKeyboardController softwareKeyboardController = this.$keyboardController;
            // The keyboard controller can be absent, and focus is cleared either way.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return app.annotations.E_2.a;
    }
}
