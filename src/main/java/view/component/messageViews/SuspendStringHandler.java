/*
 * Reports a changed bottom-visible message id to onEvent as an OnBottomVisibleMessageChanged.
 * invoke creates a fresh instance holding the id and runs invokeSuspend on it at once.
 */
package view.component.messageViews;

import app.chat.OnBottomVisibleMessageChanged;

public final class SuspendStringHandler extends K5.i_2 implements U5.p_2 {

    public final U5.l onEvent;

    /**
     * Set by create and read back as a String in invokeSuspend.
     */
    public Object argument;

    public SuspendStringHandler(U5.l onEvent, I5.d_2 continuation) {
        super(2, continuation);
        this.onEvent = onEvent;
    }

    @Override
    public final I5.d_2 create(Object argument, I5.d_2 continuation) {
        SuspendStringHandler handler = new SuspendStringHandler(this.onEvent, continuation);
        handler.argument = argument;
        return handler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SuspendStringHandler handler = (SuspendStringHandler) create((String) value, (I5.d_2) continuation);
        C5.G_2 unit = C5.G_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        J5.a_2 suspended = J5.a_2.COROUTINE_SUSPENDED;
        a.b_2.i0(result);
        String messageId = (String) this.argument;
        // A null id sends no event, so listeners only ever receive non-null ids.
        if (messageId != null) {
            this.onEvent.invoke(new OnBottomVisibleMessageChanged(messageId));
        }
        return C5.G_2.a;
    }
}
