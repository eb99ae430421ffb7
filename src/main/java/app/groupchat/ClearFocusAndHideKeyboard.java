/*
 * Coroutine body that clears focus in the composed UI and hides the software keyboard, completing
 * with Unit without suspending. create copies both handles into a new instance for each launch,
 * and invoke runs that instance at once.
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

public final class ClearFocusAndHideKeyboard extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    public ClearFocusAndHideKeyboard(FocusManager focusManager, SoftwareKeyboardController keyboardController, Continuation continuation) {
        super(2, continuation);
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ClearFocusAndHideKeyboard(focusManager, keyboardController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) { return ((ClearFocusAndHideKeyboard) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before focus is touched.
        ResultKt.throwOnFailure($result);
        // force=true clears focus even where the focused element would otherwise keep it.
        this.focusManager.clearFocus(true);
        SoftwareKeyboardController keyboardController = this.keyboardController;
        // A null controller means there is no keyboard to hide; focus has still been cleared
        // above.
        if (keyboardController != null) {
            keyboardController.hide();
        }
        return Unit.INSTANCE;
    }
}
