/*
 * Coroutine body that, when the captured flag is set, clears focus with force and hides the
 * software keyboard, and otherwise does nothing. Either way it completes with Unit without
 * suspending.
 */
package app.groupchat;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFocusIfEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    /**
     * The continuation comes first and the flag last, unlike the field order, and create passes
     * them in this same order.
     */
    public ClearFocusIfEnabled(Continuation continuation, FocusManager focusManager, SoftwareKeyboardController keyboardController, boolean enabled) {
        super(2, continuation);
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ClearFocusIfEnabled(continuation, this.focusManager, this.keyboardController, this.enabled);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) { return ((ClearFocusIfEnabled) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The flag is fixed at creation, so an instance built with false never touches focus or
        // the keyboard.
        if (this.enabled) {
            this.focusManager.clearFocus(true);
            SoftwareKeyboardController keyboardController = this.keyboardController;
            // With no keyboard controller, only focus is cleared.
            if (keyboardController != null) {
                keyboardController.hide();
            }
        }
        return Unit.INSTANCE;
    }
}
