package app.zalverio

import android.media.MediaPlayer

/** Marks the player prepared, starts playback and reports the duration in milliseconds. */
class PreparedListener(private val audioPlayer: AudioPlayer) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        audioPlayer.prepared = true
        mp.start()
        audioPlayer.onPrepared?.invoke(mp.duration.toLong())
    }
}

class CompletionListener(private val audioPlayer: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        audioPlayer.onCompletion?.invoke()
    }
}

/** Marks the player unusable; returning false lets MediaPlayer call the completion listener. */
class ErrorListener(private val audioPlayer: AudioPlayer) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        audioPlayer.prepared = false
        return false
    }
}
