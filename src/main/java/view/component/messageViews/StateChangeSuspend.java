package view.component.messageViews;

import chat2.ScrollPositionChanged;

/**
 * Forwards each scroll snapshot to $onScrollPositionChanged as a ScrollPositionChanged.
 */
public final class StateChangeSuspend extends r5.i_2 implements B5.p_2 {
    public Object event;
    public final B5.l $onScrollPositionChanged;

    public StateChangeSuspend(B5.l function1, p5.d_2 continuation2) {
        super(2, continuation2);
        this.$onScrollPositionChanged = function1;
    }

    @Override
    public final p5.d_2 create(Object obj, p5.d_2 continuation2) {
        StateChangeSuspend stateChangeSuspend = new StateChangeSuspend(this.$onScrollPositionChanged, continuation2);
        stateChangeSuspend.event = obj;
        return stateChangeSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is discarded. The callback runs synchronously, and unit is
        // always returned.
        StateChangeSuspend stateChangeSuspend = (StateChangeSuspend) create((j5.q_2) obj, (p5.d_2) obj2);
        app.annotations.E_2 unit = app.annotations.E_2.a;
        stateChangeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        H.g_2.t0(paramObject);
        j5.q_2 scrollSnapshot = (j5.q_2) this.event;
        // e and x must hold non-null Booleans, because unboxing null throws NullPointerException.
        boolean isAtEnd = (Boolean) scrollSnapshot.e;
        String lastVisibleMessageId = (String) scrollSnapshot.w;
        boolean isVisible = (Boolean) scrollSnapshot.x;
        // The constructor order is id, isAtEnd, isVisible, which is not the order in which the
        // snapshot fields are read.
        this.$onScrollPositionChanged.invoke(new ScrollPositionChanged(lastVisibleMessageId, isAtEnd, isVisible));
        return app.annotations.E_2.a;
    }
}
