/*
 * Drops input focus and hides the on-screen keyboard when invoked, then returns kotlin.Unit.INSTANCE. All
 * three variant branches run the same two steps, so the variant value never changes the behaviour.
 */
package view.newChat;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class ClearFocusAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final FocusManager focusManager;
    /**
     * This may be null, and invoke then only clears focus and leaves the keyboard as it is.
     */
    public final SoftwareKeyboardController keyboardController;

    public ClearFocusAction(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Passing true forces focus to be cleared even if the focused element would
                // otherwise keep it. The keyboard is hidden afterwards, so both steps happen on a
                // single invoke.
                this.focusManager.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                this.focusManager.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                if (softwareKeyboardController2 != null) {
                    softwareKeyboardController2.hide();
                }
                return kotlin.Unit.INSTANCE;
            default:
                this.focusManager.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController3 = this.keyboardController;
                if (softwareKeyboardController3 != null) {
                    softwareKeyboardController3.hide();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
