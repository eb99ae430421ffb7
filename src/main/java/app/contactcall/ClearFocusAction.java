/*
 * Function0 that clears Compose focus and then hides the software keyboard. The type value picks a
 * switch branch, but all three branches do the same work, so any type gives the same result.
 */
package app.contactcall;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * Clears the focus and hides the software keyboard if there is one.
 */
public final class ClearFocusAction implements kotlin.jvm.functions.Function0 {
    public final FocusManager selfIme;
    public final SoftwareKeyboardController keyboardController;
    public final int type;

    /**
     * Argument order differs from field order: type is the last parameter here.
     */
    public ClearFocusAction(FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, int type) {
        this.type = type;
        this.selfIme = focusManager;
        this.keyboardController = softwareKeyboardController;
    }

    @Override
    public final Object invoke() {

        switch (this.type) {
            case 0:
                // clearFocus(true) forces the clear even if the focused node would otherwise keep
                // focus.
                this.selfIme.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                // The controller is nullable; when it is null only the focus is cleared, and the
                // action still returns Unit.
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                return kotlin.Unit.INSTANCE;

            case 1:
                this.selfIme.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController2 = this.keyboardController;
                if (softwareKeyboardController2 != null) {
                    softwareKeyboardController2.hide();
                }
                return kotlin.Unit.INSTANCE;

            default:
                this.selfIme.clearFocus(true);
                SoftwareKeyboardController softwareKeyboardController3 = this.keyboardController;
                if (softwareKeyboardController3 != null) {
                    softwareKeyboardController3.hide();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
