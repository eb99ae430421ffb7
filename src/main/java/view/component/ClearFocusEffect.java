/*
 * A two-argument coroutine body that, when launched, clears focus and hides the soft keyboard if
 * clearFocus is set. invoke builds a fresh copy through create and runs invokeSuspend once.
 * Nothing suspends, so the work finishes before invoke returns.
 */
package view.component;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.CoroutineScope;

public final class ClearFocusEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean clearFocus;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    /**
     * The boolean comes last in the constructor but is set first. create must keep this argument
     * order, or the fields are swapped.
     */
    public ClearFocusEffect(kotlin.coroutines.Continuation continuation, FocusManager focusManager, SoftwareKeyboardController keyboardController, boolean clearFocus) {
        super(2, continuation);
        this.clearFocus = clearFocus;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the captured objects onto a new continuation, so each launch runs its own
        // instance.
        return new ClearFocusEffect(continuation, this.focusManager, this.keyboardController, this.clearFocus);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is cast but not otherwise used. The fresh copy is needed because the
        // body runs on the object returned by create.
        ClearFocusEffect clearFocusEffect = (ClearFocusEffect) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearFocusEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // When false, this effect does nothing, and both focus and keyboard stay as they were.
        if (this.clearFocus) {
            // Passing true forces focus to clear even if the focused element would otherwise keep
            // it.
            this.focusManager.clearFocus(true);
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            // The controller may be null, for example when no keyboard controller is available.
            // Focus is still cleared in that case.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
