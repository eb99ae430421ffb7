/*
 * Plays one voice or music message at a time through a shared audio player and publishes the
 * playback state as a StateFlow. Each play() call starts a new request and installs player
 * callbacks that act only while that request is still the latest one. pause(), resume(), seekTo()
 * and cycleSpeed() change the running playback and refresh position, duration and progress.
 * Whether "next" and "previous" are offered is recomputed from the chat's item sequence. This
 * happens whenever setChat() replaces the sequence, progress is updated, or a download state
 * changes.
 */
package app.chats

import app.core.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import utils.mediaDownload.DownloadState
import utils.mediaDownload.MediaDownloadManager

class ZalveRioController internal constructor(
    private val audioPlayer: AudioPlayer,
    private val fileUtils: FileUtils,
    private val downloadManager: MediaDownloadManager,
    private val proximityRouter: PlaybackProximityController
) : GlobalVoicePlayer {
    /**
     * Callbacks and polling run on the main dispatcher, and the SupervisorJob keeps one failed
     * child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Guards the sequence, the current chat and the state updates made by setChat, pause, resume,
     * seekTo, cycleSpeed, clear and the download collector.
     */
    private val lock = Any()

    private val mutableState = MutableStateFlow(GlobalZalveRioState())
    override val state = mutableState.asStateFlow()

    /**
     * Polling loop started by resume(); cancelling it stops progress updates without touching the
     * player.
     */
    private var playbackJob: Job? = null
    private var currentChatId: String? = null
    private var items: List<ZalveRioSequenceItem> = emptyList()
    /**
     * Filled in by the position listener and zero until its first call, so seekTo() does nothing
     * and progress stays 0 before that.
     */
    private var durationSeconds: Float = 0f
    /**
     * Each play() increments this, and each callback compares it with the id it captured: after
     * play A (id 1) and then play B (id 2), a late callback from A sees 2 and does nothing.
     */
    private var requestCounter = 0L

    init {
        // A finished download can make a neighbouring item playable, so availability is rechecked
        // on every download state change.
        scope.launch {
            downloadManager.state.collect {
                synchronized(lock) {
                    updateAvailability()
                }
            }
        }
    }

    /**
     * Replaces the whole sequence; availability is recomputed only if a message is currently
     * loaded.
     */
    override fun setChat(chatId: String, sequence: ArrayList<ZalveRioSequenceItem>) {
        synchronized(lock) {
            currentChatId = chatId
            items = sequence
            updateAvailability()
        }
    }

    override fun play(
        messageId: String?,
        localPath: String?,
        chatId: String?,
        senderId: String?,
        senderName: String?,
        mimeType: String?,
        ephemeral: Boolean
    ) {
        val requestId = requestCounter + 1
        requestCounter = requestId

        // Cancels the previous polling loop and resets the duration, so the old track's length is
        // never used for the new one's progress.
        playbackJob?.cancel()
        playbackJob = null

        if (audioPlayer.isPlaying) {
            audioPlayer.stop()
        }
        durationSeconds = 0f

        // Keeps the user's chosen speed across tracks; a non-positive stored speed falls back to
        // 1.
        val speed = state.value.playbackSpeed.takeIf { it > 0f } ?: 1f
        proximityRouter.setPlaybackActive(true)
        // Speed is reapplied here because the duration only becomes known once the new source
        // is prepared (the player reports it then).
        audioPlayer.onPrepared = { durationMillis ->
            scope.launch {
                if (requestCounter == requestId) {
                    durationSeconds = durationMillis / 1000f
                    audioPlayer.setSpeed(speed)
                    updateProgress(true)
                    // Progress follows the player as resume()'s loop does.
                    playbackJob = scope.launch {
                        while (state.value.isPlaying) {
                            delay(120)
                            updateProgress(true)
                        }
                    }
                }
            }
        }
        // The end of the track stops playback as an error does.
        audioPlayer.onCompletion = {
            scope.launch {
                if (requestCounter == requestId) {
                    stopPlayback()
                }
            }
        }
        audioPlayer.onError = {
            scope.launch {
                if (requestCounter == requestId) {
                    stopPlayback()
                }
            }
        }

        val normalizedMimeType = mimeType
            ?.takeUnless(String::isBlank)

        // Replaces the whole state, so position and progress from the previous track are dropped;
        // ephemeral messages never offer next or previous.
        // The state keeps no mime type (normalizedMimeType has no field).
        mutableState.value = GlobalZalveRioState(
            playingMessageId = messageId,
            chatId = chatId,
            senderUserId = senderId,
            senderName = senderName,
            isVoiceMessage = ephemeral,
            playbackSpeed = speed,
            canPlayNext = messageId != null && !ephemeral && nextPlayable(messageId) != null,
            canPlayPrevious = messageId != null && !ephemeral && previousPlayable(messageId) != null
        )
        // If the player throws while starting, the state is marked as stopped instead of staying
        // on a message that never plays.
        try {
            audioPlayer.play(localPath.orEmpty())
        } catch (_: Throwable) {
            stopPlayback()
            return
        }
    }

    fun playItem(item: ZalveRioSequenceItem) {
        // Items whose audio cannot be found locally are ignored without changing state.
        val path = resolvePath(item) ?: return
        play(
            item.messageId,
            path,
            currentChatId ?: state.value.chatId,
            item.senderUserId,
            item.senderName,
            item.fileName,
            false
        )
    }

    /**
     * Does nothing when no message is loaded; player errors are swallowed so the state still
     * switches to paused.
     */
    override fun pause() {
        synchronized(lock) {
            if (state.value.playingMessageId == null) return
            try {
                if (audioPlayer.ready) {
                    audioPlayer.player?.pause()
                }
            } catch (_: Exception) {}
            playbackJob?.cancel()
            updateProgress(false)
            proximityRouter.setPlaybackActive(false)
        }
    }

    override fun resume() {
        synchronized(lock) {
            val currentState = state.value
            if (currentState.playingMessageId == null) return
            proximityRouter.setPlaybackActive(true)
            try {
                if (audioPlayer.ready) {
                    audioPlayer.player?.start()
                }
            } catch (_: Exception) {}
            audioPlayer.setSpeed(currentState.playbackSpeed)
            playbackJob?.cancel()
            // The loop runs every 120 ms while the state says playing; pause() or stopPlayback()
            // ends it by cancelling it or by publishing isPlaying false.
            playbackJob = scope.launch {
                while (state.value.isPlaying) {
                    updateProgress(true)
                    delay(120)
                }
            }
            // Sets isPlaying true; on the main thread this lands before the newly launched loop's
            // first check, because Dispatchers.Main posts the coroutine instead of running it at
            // once.
            updateProgress(true)
        }
    }

    /**
     * Publishes isPlaying false with the last position but keeps messageId, so the message stays
     * current and resume() can still act on it.
     */
    fun stopPlayback() {
        if (state.value.playingMessageId == null) return
        playbackJob?.cancel()
        playbackJob = null
        updateProgress(false)
        proximityRouter.setPlaybackActive(false)
    }

    fun seekTo(progress: Float) {
        synchronized(lock) {
            val currentState = state.value
            if (currentState.playingMessageId == null) return
            if (durationSeconds <= 0f) return
            // For example, progress 0.25 on an 8-second track gives 2000 ms; out-of-range progress
            // is clamped to the track's start or end.
            val target = (progress.coerceIn(0f, 1f) * durationSeconds * 1000).toLong()
            try {
                audioPlayer.player?.seekTo(target.coerceAtLeast(0L).toInt())
            } catch (_: Exception) {}
            updateProgress(audioPlayer.isPlaying)
        }
    }

    fun cycleSpeed() {
        synchronized(lock) {
            val currentState = state.value
            // Cycles through 1, 1.5, 2, 3 and back to 1; any other stored value, such as 1.25,
            // resets to 1.
            val nextSpeed = when (currentState.playbackSpeed) {
                1f -> 1.5f
                1.5f -> 2f
                2f -> 3f
                else -> 1f
            }
            // While paused, the new speed is only stored; resume() and the next play() apply it.
            if (audioPlayer.isPlaying) {
                audioPlayer.setSpeed(nextSpeed)
            }
            mutableState.value = currentState.copy(playbackSpeed = nextSpeed)
        }
    }

    fun clear() {
        synchronized(lock) {
            playbackJob?.cancel()
            playbackJob = null
            if (audioPlayer.isPlaying) {
                audioPlayer.stop()
            }
            currentChatId = null
            items = emptyList()
            // Resets everything except the chosen speed.
            mutableState.value = GlobalZalveRioState(playbackSpeed = state.value.playbackSpeed)
            proximityRouter.setPlaybackActive(false)
        }
    }

    private fun updateProgress(isPlaying: Boolean) {
        val currentState = state.value
        if (currentState.playingMessageId == null) return

        // The player position is read in milliseconds; 4500 ms on a 9-second track gives 4.5 s and
        // progress 0.5.
        val audioPosition = if (audioPlayer.ready) {
            (audioPlayer.player?.currentPosition?.toLong() ?: 0L) / 1000f
        } else {
            0f
        }
        val progress = if (durationSeconds > 0f) {
            (audioPosition / durationSeconds).coerceIn(0f, 1f)
        } else {
            0f
        }

        mutableState.value = currentState.copy(
            isPlaying = isPlaying,
            currentPositionSec = audioPosition,
            durationSec = durationSeconds,
            progress = progress,
            canPlayNext = !currentState.isVoiceMessage &&
                    currentState.playingMessageId?.let { nextPlayable(it) } != null,
            canPlayPrevious = !currentState.isVoiceMessage &&
                    currentState.playingMessageId?.let { previousPlayable(it) } != null
        )
    }

    private fun updateAvailability() {
        val currentState = state.value
        val messageId = currentState.playingMessageId ?: return
        val canNext = !currentState.isVoiceMessage && nextPlayable(messageId) != null
        val canPrevious = !currentState.isVoiceMessage && previousPlayable(messageId) != null
        // Emits only when a flag actually changes, so download events do not trigger redundant
        // state updates.
        if (currentState.canPlayNext != canNext || currentState.canPlayPrevious != canPrevious) {
            mutableState.value = currentState.copy(
                canPlayNext = canNext,
                canPlayPrevious = canPrevious
            )
        }
    }

    // Non-music items are skipped; only the first music item found is considered.
    private fun nextPlayable(messageId: String): ZalveRioSequenceItem? {
        val index = items.indexOfFirst { it.messageId == messageId }
        if (index < 0) return null
        for (i in index + 1..items.lastIndex) {
            val item = items[i]
            if (item.isMusic) {
                return if (resolvePath(item) != null) item else null
            }
        }
        return null
    }

    private fun previousPlayable(messageId: String): ZalveRioSequenceItem? {
        val index = items.indexOfFirst { it.messageId == messageId }
        // An item at index 0 or one that is not found has no previous item.
        if (index <= 0) return null
        for (i in index - 1 downTo 0) {
            val item = items[i]
            if (item.isMusic) {
                return if (resolvePath(item) != null) item else null
            }
        }
        return null
    }

    private fun resolvePath(item: ZalveRioSequenceItem): String? {
        // Sources are tried in order: a finished download whose file exists, then the temp file
        // for the upload id, then the item's own local path. A blank upload id skips the first
        // two.
        item.uploadId?.takeIf { it.isNotBlank() }?.let { uploadId ->
            val state = downloadManager.state.value[uploadId]
            if (state is DownloadState.Completed && fileUtils.fileExists(state.originalPath)) {
                return state.originalPath
            }
            fileUtils.getTempFilePath(uploadId)
                ?.takeIf(fileUtils::fileExists)
                ?.let { return it }
        }
        return item.localPath?.takeIf { it.isNotBlank() && fileUtils.fileExists(it) }
    }
}
