package view.component;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerAwaitHandler implements PointerInputEventHandler {

    /**
     * The handler holds no state, so one shared instance serves every caller.
     */
    public static final PointerAwaitHandler INSTANCE = new PointerAwaitHandler();

    @Override
    public final Object invoke(PointerInputScope scope, p5.d_2 continuation) {
        final ConsumePointerEvents action = new ConsumePointerEvents(2, null);

        final Object s = scope.awaitPointerEventScope(action, continuation);
        // COROUTINE_SUSPENDED is passed back as is so the caller suspends. Otherwise the
        // completion value is returned.
        return s == q5.a_2.COROUTINE_SUSPENDED ? s : app.annotations.E_2.a;
    }
}
