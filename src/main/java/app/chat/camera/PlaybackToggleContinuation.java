/*
 * Applies a play or pause request to an ExoPlayer as a one-shot coroutine body. invoke builds a
 * fresh copy bound to the given completion and runs invokeSuspend on it once. That call acts on
 * the player and returns Unit without ever suspending.
 */
package app.chat.camera;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

// === playback toggle continuation ===
public final class PlaybackToggleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean playWhenReady;
    public final ExoPlayer player;
    public final MutableState playState;

    public PlaybackToggleContinuation(boolean playWhenReady, ExoPlayer player, MutableState playState, Continuation completion) {
        super(2, completion);
        this.playWhenReady = playWhenReady;
        this.player = player;
        this.playState = playState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; only the three captured fields are copied into the new
        // instance.
        return new PlaybackToggleContinuation(playWhenReady, player, playState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PlaybackToggleContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Runs before the player is touched, so a failed result never reaches the play or pause
        // calls.
        ResultKt.throwOnFailure(result);

        if (playWhenReady) {
            int marker = CaptureComposablesKt.stableMarker;
            // playState is cleared to false only when starting playback; the pause branch leaves
            // it unchanged.
            playState.setValue(false);
            // Starting needs both setPlayWhenReady(true) and play(), while stopping needs only
            // pause().
            player.setPlayWhenReady(true);
            player.play();
        } else {
            player.pause();
        }

        return Unit.INSTANCE;
    }
}
