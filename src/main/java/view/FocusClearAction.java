/*
 * No-argument action that drops focus and hides the software keyboard, in two variants chosen by
 * $$id. Variant 0 acts only while HomePageKt.getStateValue reports false for the shared state. Any
 * other id first sets that state to false and then always clears focus.
 */
package view;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class FocusClearAction implements kotlin.jvm.functions.Function0 {
    // 0: clears focus only while the state is false, otherwise resets the state first
    public final int $$id;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final MutableState visibleState;

    public FocusClearAction(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, MutableState mutableState, int i) {
        this.$$id = i;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$$id) {
            case 0:
                if (!HomePageKt.getStateValue(this.visibleState)) {
                    // Passing true forces focus to be cleared even when a focused child would
                    // otherwise keep it.
                    this.focusManager.clearFocus(true);
                    SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                    // The keyboard controller may be null; in that case only focus is cleared.
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.hide();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The state is reset before focus is cleared, so a later variant 0 check sees
                // false.
                this.visibleState.setValue(Boolean.FALSE);
                this.focusManager.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                if (softwareKeyboardController2 != null) {
                    softwareKeyboardController2.hide();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
