/*
 * Handles a click on an audio message by picking one action from the captured state. It runs
 * onPlay while playing, falls back to onFallback for a cached item whose player is idle, hands an
 * existing local file to onCached, or queues a high-priority download. The branches are tried in
 * that order and at most one runs per call. Any exception is caught and logged, so the call always
 * returns Unit.
 */
package view.component.messageViews;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import androidx.compose.runtime.MutableState;

import app.core.FileUtils;
import app.chat.status.AttachmentType;
import chat2.ZalveRioUiState;

import dataModel.Message;

import utils.mediaDownload.AttachmentDecryptionMaterial;
import utils.mediaDownload.DownloadPriority;
import utils.mediaDownload.MediaDownloadManager;

public final class PlayAudioAction implements kotlin.jvm.functions.Function0 {

    public final boolean isPlaying;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final boolean isCached;
    public final ZalveRioUiState playerState;
    public final kotlin.jvm.functions.Function0 onFallback;
    public final String path;
    public final FileUtils repository;
    public final kotlin.jvm.functions.Function2 onCached;
    public final Message message;
    public final String fileName;
    public final MediaDownloadManager downloader;
    public final String mediaKey;
    public final AttachmentDecryptionMaterial downloadCallback;
    /**
     * MutableState that is set to true when a download is queued; nothing here resets it.
     */
    public final MutableState isLoading$delegate;

    public PlayAudioAction(boolean isPlaying, kotlin.jvm.functions.Function0 onPlay, boolean isCached, ZalveRioUiState playerState, kotlin.jvm.functions.Function0 onFallback, String path, FileUtils repository, kotlin.jvm.functions.Function2 onCached, Message message, String fileName, MediaDownloadManager downloader, String mediaKey, AttachmentDecryptionMaterial downloadCallback, MutableState isLoading$delegate) {
        this.isPlaying = isPlaying;
        this.onPlay = onPlay;
        this.isCached = isCached;
        this.playerState = playerState;
        this.onFallback = onFallback;
        this.path = path;
        this.repository = repository;
        this.onCached = onCached;
        this.message = message;
        this.fileName = fileName;
        this.downloader = downloader;
        this.mediaKey = mediaKey;
        this.downloadCallback = downloadCallback;
        this.isLoading$delegate = isLoading$delegate;
    }

    @Override
    public final Object invoke() {
        boolean isPlaying = this.isPlaying;
        kotlin.jvm.functions.Function0 onPlay = this.onPlay;
        boolean isCached = this.isCached;
        ZalveRioUiState playerState = this.playerState;
        kotlin.jvm.functions.Function0 onFallback = this.onFallback;
        String path = this.path;
        FileUtils repository = this.repository;
        kotlin.jvm.functions.Function2 onCached = this.onCached;
        Message message = this.message;
        String fileName = this.fileName;
        MediaDownloadManager downloader = this.downloader;
        String mediaKey = this.mediaKey;
        AttachmentDecryptionMaterial downloadCallback = this.downloadCallback;
        MutableState isLoading$delegate = this.isLoading$delegate;
        try {
            // Order matters: active playback wins over everything. A message that has both a local
            // file and an active player therefore gets onPlay, not onCached.
            if (isPlaying) {
                onPlay.invoke();
            } else if (isCached && !playerState.isPlaying()) {
                onFallback.invoke();
            } else if (path != null && repository.exists2(path)) {
                onCached.invoke(message.getId(), path);
            } else if (fileName != null && !kotlin.text.StringsKt.isBlank(fileName)) {
                // The flag is set before queueing. If queueUpload throws, the exception is logged
                // below and the flag stays true.
                isLoading$delegate.setValue(true);
                downloader.queueUpload(fileName, AttachmentType.AUDIO, mediaKey, DownloadPriority.HIGH, downloadCallback);
            }
        } catch (Exception e) {
            // Only the exception message is logged, at Error level, and only when the configured
            // minimum severity is Error or lower.
            String logMessage = "AudioPlayer Error: " + e.getMessage();
            Logger logger = Logger.Companion;
            Severity severity = Severity.Error;
            if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                logger.processLog(severity, logger.getTag(), null, logMessage);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
