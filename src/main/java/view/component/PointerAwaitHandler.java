/*
 * Stateless pointer-input block, shared through INSTANCE, that runs a ConsumePointerEvents action
 * inside awaitPointerEventScope.
 */
package view.component;

import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerAwaitHandler implements kotlin.jvm.functions.Function2<PointerInputScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> {

    public static final PointerAwaitHandler INSTANCE = new PointerAwaitHandler();

    @Override
    public final Object invoke(PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        final ConsumePointerEvents action = new ConsumePointerEvents(2, null);

        final Object s = scope.awaitPointerEventScope(action, continuation);
        // Passes the suspension marker through so the caller resumes later; otherwise returns
        // Unit.
        return s == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? s : kotlin.Unit.INSTANCE;
    }
}
