/*
 * Implements a no-argument callback whose effect depends on kind. Each branch writes a pair of
 * Compose MutableState holders supplied by the caller. Kinds 1 and 2 also drive an ExoPlayer kept
 * in the first holder. The callback only writes these holders, so anything reading them recomposes
 * after each call.
 */
package app.chat.camera;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/** Callbacks that update player and playback state. */
public final class PlayerCallbacks implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 5 each have their own case, and any other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * What the first state holds depends on kind. Kinds 0, 5 and the default store or read a
     * Boolean, kinds 1 and 2 read it as an ExoPlayer, and kinds 3 and 4 set it to null.
     */
    public final MutableState playerHolder, isPlayingState;
    public PlayerCallbacks(MutableState playerHolder, MutableState isPlayingState, int kind) {
        this.kind = kind;
        this.playerHolder = playerHolder;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                playerHolder.setValue(false);
                isPlayingState.setValue(true);
                return kotlin.Unit.INSTANCE;
            case 1:
                Player player = (ExoPlayer) playerHolder.getValue();
                // If no player is held, nothing happens and the playing state keeps its value.
                if (player != null) {
                    player.setPlayWhenReady(true);
                    player.play();
                    isPlayingState.setValue(true);
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Player player2 = (ExoPlayer) playerHolder.getValue();
                if (player2 != null) player2.pause();
                // Unlike kind 1, the playing state is cleared even when no player is held.
                isPlayingState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 3:
                playerHolder.setValue(null);
                isPlayingState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 4:
                playerHolder.setValue(null);
                isPlayingState.setValue(false);
                return kotlin.Unit.INSTANCE;
            case 5:
                playerHolder.setValue(true);
                isPlayingState.setValue(false);
                return kotlin.Unit.INSTANCE;
            default:
                // The first state must hold a non-null Boolean here, because the cast is unboxed.
                // Once it is true, later calls change nothing.
                if (!(Boolean) playerHolder.getValue()) {
                    playerHolder.setValue(true);
                    isPlayingState.setValue(false);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
