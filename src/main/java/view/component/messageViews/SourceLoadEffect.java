/*
 * Loads a source URL into a player as a coroutine body. Each call creates a fresh instance with
 * the same player and url, rethrows any failure it was resumed with, and calls load on the player
 * once. It then completes without suspending.
 */
package view.component.messageViews;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.ui.pager.Disposable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SourceLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Disposable player;
    public final String url;

    public SourceLoadEffect(Disposable player, String url, Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.url = url;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SourceLoadEffect(player, url, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast, never used. The cast throws if the caller passes something other
        // than a CoroutineScope.
        SourceLoadEffect sourceLoadEffect = (SourceLoadEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sourceLoadEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The url is passed exactly as captured at construction. Nothing here checks it for null
        // or empty values before the player receives it.
        player.load(url);
        return Unit.INSTANCE;
    }
}
