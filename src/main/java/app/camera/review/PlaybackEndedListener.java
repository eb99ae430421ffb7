/*
 * Listens for a player's state changes and, when playback ends, rewinds it to the start, pauses it
 * and then runs a callback. States other than STATE_ENDED are ignored.
 */
package app.camera.review;

import kotlin.jvm.functions.Function0;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlaybackEndedListener implements Player.Listener {
    public final ExoPlayer player;
    public final Function0 onEnded;

    public PlaybackEndedListener(ExoPlayer player, Function0 onEnded) {
        this.player = player;
        this.onEnded = onEnded;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Ended: rewind, pause and notify
        if (state == Player.STATE_ENDED) {
            // The seek comes first, so the next play starts at position 0 rather than at the end.
            this.player.seekTo(0L);
            this.player.pause();
            // The callback runs last, after the player is already rewound and paused.
            this.onEnded.invoke();
        }
    }
}
