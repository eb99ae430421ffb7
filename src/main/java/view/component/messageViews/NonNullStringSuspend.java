package view.component.messageViews;

import chat2.TextEvent;

/**
 * Forwards text values to $onTextChanged as a TextEvent.
 */
public final class NonNullStringSuspend extends r5.i_2 implements B5.p_2 {
    public Object value;
    public final B5.l $onTextChanged;

    public NonNullStringSuspend(B5.l function1, p5.d_2 continuation2) {
        super(2, continuation2);
        this.$onTextChanged = function1;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation2) {
        NonNullStringSuspend nonNullStringSuspend = new NonNullStringSuspend(this.$onTextChanged, continuation2);
        nonNullStringSuspend.value = obj;
        return nonNullStringSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NonNullStringSuspend nonNullStringSuspend = (NonNullStringSuspend) create((String) obj, (p5.d_2) obj2);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        nonNullStringSuspend.invokeSuspend(unit);
        // The result of invokeSuspend is discarded, and unit is always returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        H.g_2.t0(paramObject);
        String str = (String) this.value;
        // Null values are dropped without a callback. An empty string is still forwarded.
        if (str != null) {
            this.$onTextChanged.invoke(new TextEvent(str));
        }
        return app.annotations.E_2.a;
    }
}
