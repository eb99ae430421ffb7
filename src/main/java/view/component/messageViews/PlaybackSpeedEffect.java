package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.annotations.Unit;
import app.continuation.Continuation2;
import app.coroutines2.SuspendLambda;
import app.func.Function2;
import app.threading.ResultKt;
import app.ui.pager.Disposable;
import coroutines.CoroutineSingletons;

/**
 * Effect body that applies the current value of speedState to the player whenever it is launched.
 */
public final class PlaybackSpeedEffect extends SuspendLambda implements Function2 {
    public final Disposable player;
    public final MutableState speedState;

    public PlaybackSpeedEffect(Disposable player, MutableState speedState, Continuation2 continuation) {
        super(2, continuation);
        this.player = player;
        this.speedState = speedState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new PlaybackSpeedEffect(player, speedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PlaybackSpeedEffect playbackSpeedEffect = (PlaybackSpeedEffect) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        playbackSpeedEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state is read when the body runs, not when the effect is created. It must hold a
        // Number, so 1 and 1.0 both become 1.0f.
        float speed = ((Number) speedState.getValue()).floatValue();
        player.setPlaybackSpeed(speed);
        return Unit.INSTANCE;
    }
}
