/*
 * Applies the current playback speed to a player as a coroutine body. Each call builds a fresh
 * copy through create, reads the number in speedState and passes it to setPlaybackSpeed on the
 * player. The body finishes without suspending.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.ui.pager.Disposable;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PlaybackSpeedEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Disposable player;
    public final MutableState speedState;

    public PlaybackSpeedEffect(Disposable player, MutableState speedState, Continuation continuation) {
        super(2, continuation);
        this.player = player;
        this.speedState = speedState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PlaybackSpeedEffect(player, speedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A new instance is built for each run so that each launch has its own continuation. The
        // scope argument is only cast and is never read by the body.
        PlaybackSpeedEffect playbackSpeedEffect = (PlaybackSpeedEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        playbackSpeedEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any player call
        // is made.
        ResultKt.throwOnFailure(result);
        // The state must hold a Number. A stored 1.5 reaches the player as 1.5f, and an Integer 2
        // as 2.0f.
        float speed = ((Number) speedState.getValue()).floatValue();
        player.setPlaybackSpeed(speed);
        return Unit.INSTANCE;
    }
}
