/*
 * Runs as a coroutine body that, when clearKeyboard is set, clears focus and hides the software
 * keyboard. create copies the captured focus manager, keyboard controller and flag into a new
 * instance bound to the given continuation. invoke builds that instance and runs invokeSuspend on
 * it, which returns Unit without suspending.
 */
package view.component;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.CoroutineScope;

public final class FocusClearEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean clearKeyboard;
    public final FocusManager $focusManager;
    public final SoftwareKeyboardController $keyboardController;

    public FocusClearEffect(FocusManager focusManager, SoftwareKeyboardController keyboardController, kotlin.coroutines.Continuation continuation, boolean clearKeyboard) {
        // Arity 2 matches the (scope, continuation) shape of the Function2 this lambda implements.
        super(2, continuation);
        this.clearKeyboard = clearKeyboard;
        this.$focusManager = focusManager;
        this.$keyboardController = keyboardController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets a fresh instance, which keeps that run's continuation apart from this one.
        return new FocusClearEffect(this.$focusManager, this.$keyboardController, continuation, this.clearKeyboard);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FocusClearEffect) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any UI work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.clearKeyboard) {
            // Passing true forces focus to clear, and the keyboard is hidden only when a
            // controller was supplied, since it may be null.
            this.$focusManager.clearFocus(true);
            SoftwareKeyboardController softwareKeyboardController = this.$keyboardController;
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
