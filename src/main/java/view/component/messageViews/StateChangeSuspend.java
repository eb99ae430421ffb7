/*
 * A suspend lambda that turns a Triple of scroll state into a ScrollPositionChanged event for
 * $onScrollPositionChanged. create stores the Triple in event on a new instance. invoke then runs
 * that instance's body right away and returns Unit. The Triple is ordered (at end, last visible
 * id, visible), but the event constructor takes the id first.
 */
package view.component.messageViews;

import chat2.ScrollPositionChanged;

public final class StateChangeSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;
    public final kotlin.jvm.functions.Function1 $onScrollPositionChanged;

    public StateChangeSuspend(kotlin.jvm.functions.Function1 onScrollPositionChanged, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$onScrollPositionChanged = onScrollPositionChanged;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scrollSnapshot, kotlin.coroutines.Continuation continuation) {
        StateChangeSuspend stateChangeSuspend = new StateChangeSuspend(this.$onScrollPositionChanged, continuation);
        stateChangeSuspend.event = scrollSnapshot;
        return stateChangeSuspend;
    }

    @Override
    public final Object invoke(Object scrollSnapshot, Object continuation) {
        // A non-Triple argument fails here with ClassCastException, before any event is built.
        StateChangeSuspend stateChangeSuspend = (StateChangeSuspend) create((kotlin.Triple) scrollSnapshot, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        stateChangeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlin.Triple scrollSnapshot = (kotlin.Triple) this.event;
        // Unboxing the first or third component throws NullPointerException if that component is
        // null. The id is only cast, so it may be null.
        boolean isAtEnd = (Boolean) scrollSnapshot.getFirst();
        String lastVisibleMessageId = (String) scrollSnapshot.getSecond();
        boolean isVisible = (Boolean) scrollSnapshot.getThird();
        // Example: Triple(true, "m42", false) becomes ScrollPositionChanged("m42", true, false).
        this.$onScrollPositionChanged.invoke(new ScrollPositionChanged(lastVisibleMessageId, isAtEnd, isVisible));
        return kotlin.Unit.INSTANCE;
    }
}
