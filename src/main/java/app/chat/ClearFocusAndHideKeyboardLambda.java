/*
 * Suspend lambda that clears Compose focus and hides the software keyboard when the hidden flag is
 * true, and does nothing when it is false. It never suspends, and invoke discards invokeSuspend's
 * value and always returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFocusAndHideKeyboardLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $hidden;
    public final FocusManager $focusManager;
    public final SoftwareKeyboardController $keyboardController;

    public ClearFocusAndHideKeyboardLambda(Continuation continuation, FocusManager focusManager, SoftwareKeyboardController keyboardController, boolean hidden) {
        super(2, continuation);
        this.$hidden = hidden;
        this.$focusManager = focusManager;
        this.$keyboardController = keyboardController;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The constructor takes hidden last, unlike the field order, so the copy passes it last
        // too.
        return new ClearFocusAndHideKeyboardLambda(continuation, this.$focusManager, this.$keyboardController, this.$hidden);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ClearFocusAndHideKeyboardLambda clearFocusAndHideKeyboardLambda = (ClearFocusAndHideKeyboardLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearFocusAndHideKeyboardLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.$hidden) {
            // clearFocus(true) forces focus off even if the focused node would keep it; focus is
            // always cleared before the keyboard is hidden.
            this.$focusManager.clearFocus(true);
            SoftwareKeyboardController keyboardController = this.$keyboardController;
            // The keyboard controller may be null, and then only focus is cleared.
            if (keyboardController != null) {
                keyboardController.hide();
            }
        }
        return Unit.INSTANCE;
    }
}
