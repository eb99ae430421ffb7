package view.component.messageViews;

import chat2.ChatUnit;

/**
 * Coroutine body that calls onTrigger with ChatUnit.INSTANCE once, and only when the received
 * count is 20 or less. Larger counts do nothing.
 */
public final class ThresholdInvoker extends r5.i_2 implements B5.p_2 {

    public int count;
    public final B5.l onTrigger;

    public ThresholdInvoker(B5.l onTrigger, p5.d_2 continuation) {
        super(2, continuation);
        this.onTrigger = onTrigger;
    }

    @Override
    public final p5.d_2 create(Object payload, p5.d_2 continuation) {
        final ThresholdInvoker thresholdInvoker = new ThresholdInvoker(this.onTrigger, continuation);
        // The payload must be a Number, or the cast throws. Its int value becomes the count that
        // invokeSuspend checks.
        thresholdInvoker.count = ((Number) payload).intValue();
        return thresholdInvoker;
    }

    @Override
    public final Object invoke(Object t1, Object t2) {
        final int value = ((Number) t1).intValue();
        final p5.d_2 continuation = (p5.d_2) t2;
        final ThresholdInvoker thresholdInvoker = (ThresholdInvoker) create(value, continuation);
        final app.annotations.E_2 unitINSTANCE = app.annotations.E_2.a;
        thresholdInvoker.invokeSuspend(unitINSTANCE);
        return unitINSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object payload) {
        B5.l function1;
        final q5.a_2 coroutineSingletons = q5.a_2.COROUTINE_SUSPENDED;
        H.g_2.t0(payload);

        // The boundary is inclusive: a count of 20 triggers the callback and 21 does not.
        if (ThresholdInvoker.this.count <= 20) {
            ChatUnit chatUnit = ChatUnit.INSTANCE;
            function1 = ThresholdInvoker.this.onTrigger;
            function1.invoke(chatUnit);
        }

        return app.annotations.E_2.a;
    }
}
