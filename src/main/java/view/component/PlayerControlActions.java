/*
 * Provides player and toggle callbacks that act on two Compose states, chosen by kind. Kinds 0 and
 * 1 treat both states as booleans and flip them in opposite directions. Kinds 2 and 3 read an
 * ExoPlayer from the first state, play or pause it and record the playing flag in the second. Any
 * other kind clears the player and marks it as not playing.
 */
package view.component;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerControlActions implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;

    public PlayerControlActions(MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        MutableState mutableState = this.firstState;
        switch (currentKind) {
            case 0:
                // Acts only when the first flag is false, so a repeated call leaves both states
                // untouched.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    this.secondState.setValue(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 2:
                ExoPlayer exoPlayer = (ExoPlayer) mutableState.getValue();
                // When no player is stored nothing changes, and the playing flag keeps its old
                // value.
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(true);
                    exoPlayer.play();
                    mutableState = this.secondState;
                    mutableState.setValue(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                ExoPlayer exoPlayer2 = (ExoPlayer) mutableState.getValue();
                if (exoPlayer2 != null) {
                    exoPlayer2.pause();
                }
                // Unlike kind 2, this sets the playing flag to false even when no player is
                // stored.
                this.secondState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.firstState.setValue(null);
                this.secondState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.firstState.setValue(null);
                this.secondState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
