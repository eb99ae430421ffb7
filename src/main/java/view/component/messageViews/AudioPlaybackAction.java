/*
 * Handles a tap on an audio item by resuming, stopping, playing a local file or starting a
 * download, based on flags and state captured at construction. Playback goes through the kotlin.jvm.functions.Function2
 * block with the reply message id and URI when the file exists locally. Otherwise a high-priority
 * audio download starts and a loading flag turns on. Any exception is caught and logged as an
 * error instead of escaping.
 */
package view.component.messageViews;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import androidx.compose.runtime.MutableState;

import chat2.ZalveRioUiState;
import app.chat.status.AttachmentType;
import app.core.FileUtils;

import dataModel.Message;

import utils.mediaDownload.CacheEntry;
import utils.mediaDownload.DownloadRequest;
import utils.mediaDownload.MediaDownloader2;

public final class AudioPlaybackAction implements kotlin.jvm.functions.Function0 {
    public final DownloadRequest $downloadCallback;
    public final String $fileId;
    public final FileUtils $localFilePaths;
    public final MutableState $loadingState;
    public final kotlin.jvm.functions.Function2 $onAudioClick;
    public final Message $reply;
    public final ZalveRioUiState $state;
    public final String $uri;
    public final MediaDownloader2 arg$downloader;
    public final String arg$localPath;
    public final boolean arg$isMuted;
    public final kotlin.jvm.functions.Function0 arg$onPlay;
    public final kotlin.jvm.functions.Function0 arg$onStop;
    public final boolean arg$isPaused;

    public AudioPlaybackAction(boolean z, kotlin.jvm.functions.Function0 function0, boolean z2, ZalveRioUiState state, kotlin.jvm.functions.Function0 function02, String str, FileUtils localFilePaths, kotlin.jvm.functions.Function2 function2, Message message, String str2, MediaDownloader2 downloader, String fileId, DownloadRequest downloadCallback, MutableState mutableState) {
        this.arg$isPaused = z;
        this.arg$onPlay = function0;
        this.arg$isMuted = z2;
        this.$state = state;
        this.arg$onStop = function02;
        this.$uri = str;
        this.$localFilePaths = localFilePaths;
        this.$onAudioClick = function2;
        this.$reply = message;
        this.arg$localPath = str2;
        this.arg$downloader = downloader;
        this.$fileId = fileId;
        this.$downloadCallback = downloadCallback;
        this.$loadingState = mutableState;
    }

    @Override
    public final Object invoke() {
        kotlin.jvm.functions.Function0 function0 = this.arg$onPlay;
        kotlin.jvm.functions.Function0 function02 = this.arg$onStop;
        DownloadRequest downloadRequest = this.$downloadCallback;
        MutableState mutableState = this.$loadingState;
        try {
            // The paused flag takes priority: when it is set, only arg$onPlay runs, whatever the
            // other flags say.
            if (this.arg$isPaused) {
                function0.invoke();
            } else if (!this.arg$isMuted || this.$state.isAudioPlaying) {
                String str = this.$uri;
                // A null URI, or one that FileUtils reports as missing, leads to the download
                // path; only an existing local file is played.
                if (str == null || !this.$localFilePaths.fileExists(str)) {
                    String str2 = this.arg$localPath;
                    // A download needs arg$localPath to be non-null and not rejected by d6.p_2.v1;
                    // otherwise nothing happens and the loading state stays as it was.
                    if (str2 != null && !kotlin.text.StringsKt.isBlank(str2)) {
                        // The loading flag is set before download is called, so it is already true
                        // if download throws.
                        mutableState.setValue(Boolean.TRUE);
                        this.arg$downloader.download(this.arg$localPath, AttachmentType.AUDIO, this.$fileId, CacheEntry.HIGH, downloadRequest);
                    }
                } else {
                    // The message id is boxed as a Long and passed with the URI; a null $reply
                    // would throw here and be logged below.
                    this.$onAudioClick.invoke(Long.valueOf(this.$reply.getId()), this.$uri);
                }
            } else {
                function02.invoke();
            }
        } catch (Exception e) {
            String logMessage = "AudioPlayer Error: " + e.getMessage();
            Logger logger = Logger.Companion;
            Severity severity = Severity.Error;
            // Log only when the logger's minimum severity lets errors through
            if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
                logger.processLog(severity, logger.getTag(), null, logMessage);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
