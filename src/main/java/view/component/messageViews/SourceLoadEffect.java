package view.component.messageViews;

import kotlinx.coroutines.CoroutineScope;

import app.annotations.Unit;
import app.continuation.Continuation2;
import app.coroutines2.SuspendLambda;
import app.func.Function2;
import app.threading.ResultKt;
import app.ui.pager.Disposable;
import coroutines.CoroutineSingletons;

/**
 * Effect body that loads url into the player each time it is launched. create ignores its value
 * argument.
 */
public final class SourceLoadEffect extends SuspendLambda implements Function2 {
    public final Disposable player;
    public final String url;

    public SourceLoadEffect(Disposable player, String url, Continuation2 continuation) {
        super(2, continuation);
        this.player = player;
        this.url = url;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new SourceLoadEffect(player, url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body never suspends, so it finishes within invoke and the result of invokeSuspend is
        // not needed.
        SourceLoadEffect sourceLoadEffect = (SourceLoadEffect) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        sourceLoadEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        player.load(url);
        return Unit.INSTANCE;
    }
}
