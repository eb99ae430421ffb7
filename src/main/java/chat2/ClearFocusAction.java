/*
 * Coroutine body that, only while a search is active, clears focus from the current field and
 * hides the software keyboard. create copies the captured focus manager, keyboard controller and
 * flag into a fresh instance for each run, and invoke builds that instance and runs it at once
 * with Unit. The body never suspends, so it completes in a single call.
 */
package chat2;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlinx.coroutines.CoroutineScope;

public final class ClearFocusAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $isSearching;
    public final SoftwareKeyboardController $keyboardController;
    public final FocusManager $localFocusManager;

    /**
     * The continuation comes before the flag here, unlike the field order, so create must pass its
     * arguments in this order.
     */
    public ClearFocusAction(FocusManager focusManager, SoftwareKeyboardController keyboardController, kotlin.coroutines.Continuation continuation, boolean isSearching) {
        super(2, continuation);
        this.$isSearching = isSearching;
        this.$localFocusManager = focusManager;
        this.$keyboardController = keyboardController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearFocusAction(this.$localFocusManager, this.$keyboardController, continuation, this.$isSearching);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ClearFocusAction) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // When not searching nothing happens, and focus and keyboard stay as they are.
        if (this.$isSearching) {
            // Passing true forces the clear even if a focused node would otherwise keep focus.
            this.$localFocusManager.clearFocus(true);
            SoftwareKeyboardController softwareKeyboardController = this.$keyboardController;
            // The controller can be null; in that case focus is still cleared but no keyboard call
            // is made.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
