/*
 * Handles a tap on an audio message by choosing one of four outcomes in priority order. If this is
 * the current track, playback is toggled. If it is prepared but not playing, playback is resumed.
 * If it is downloaded, the local file is played. If none of these hold and a remote URL is
 * present, the download is queued at high priority. Nothing happens while the message is sending
 * or has failed. An IllegalStateException from any branch is printed to standard output instead of
 * propagating.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import dataModel.Message;

import chat2.ZalveRioUiState;

import app.core.AppUtils;

import app.chat.status.AttachmentType;
import utils.mediaDownload.AttachmentDecryptionMaterial;
import utils.mediaDownload.DownloadPriority;
import utils.mediaDownload.MediaDownloadManager;

public final class MediaPlayerAction implements kotlin.jvm.functions.Function0 {
    public final boolean isSending;
    public final boolean isFailed;
    public final boolean isCurrentTrack;
    public final kotlin.jvm.functions.Function0 onTogglePlayback;
    public final boolean isPrepared;
    public final ZalveRioUiState playerState;
    public final kotlin.jvm.functions.Function0 onResume;
    public final boolean isDownloaded;
    public final kotlin.jvm.functions.Function2 onPlayFile;
    public final Message message;
    public final String localPath;
    public final String remoteUrl;
    public final MediaDownloadManager downloadManager;
    public final String fileName;
    public final AttachmentDecryptionMaterial decryptionMaterial;
    public final MutableState downloadStarted;

    public MediaPlayerAction(boolean isSending, boolean isFailed, boolean isCurrentTrack, kotlin.jvm.functions.Function0 onTogglePlayback, boolean isPrepared, ZalveRioUiState playerState, kotlin.jvm.functions.Function0 onResume, boolean isDownloaded, kotlin.jvm.functions.Function2 onPlayFile, Message message, String localPath, String remoteUrl, MediaDownloadManager downloadManager, String fileName, AttachmentDecryptionMaterial decryptionMaterial, MutableState downloadStarted) {
        this.isSending = isSending;
        this.isFailed = isFailed;
        this.isCurrentTrack = isCurrentTrack;
        this.onTogglePlayback = onTogglePlayback;
        this.isPrepared = isPrepared;
        this.playerState = playerState;
        this.onResume = onResume;
        this.isDownloaded = isDownloaded;
        this.onPlayFile = onPlayFile;
        this.message = message;
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.downloadManager = downloadManager;
        this.fileName = fileName;
        this.decryptionMaterial = decryptionMaterial;
        this.downloadStarted = downloadStarted;
    }

    @Override
    public final Object invoke() {
        // Every captured field is copied into a local before branching. Only the locals are read
        // below.
        boolean isSending = this.isSending;
        boolean isFailed = this.isFailed;
        boolean isCurrentTrack = this.isCurrentTrack;
        kotlin.jvm.functions.Function0 onTogglePlayback = this.onTogglePlayback;
        boolean isPrepared = this.isPrepared;
        kotlin.jvm.functions.Function0 onResume = this.onResume;
        ZalveRioUiState playerState = this.playerState;
        boolean isDownloaded = this.isDownloaded;
        kotlin.jvm.functions.Function2 onPlayFile = this.onPlayFile;
        Message message = this.message;
        String localPath = this.localPath;
        String remoteUrl = this.remoteUrl;
        MediaDownloadManager downloadManager = this.downloadManager;
        String fileName = this.fileName;
        AttachmentDecryptionMaterial decryptionMaterial = this.decryptionMaterial;
        MutableState downloadStarted = this.downloadStarted;
        try {
            // Toggle the current track, resume a prepared one, play the local file, or start fetching the audio
            if (!isSending && !isFailed) {
                // The checks are ordered. A current track is toggled even if it is also prepared
                // or downloaded.
                if (isCurrentTrack) {
                        onTogglePlayback.invoke();
                } else if (isPrepared && !playerState.isPlaying()) {
                        onResume.invoke();
                } else if (isDownloaded) {
                        // The message id is only read on this branch, and localPath is passed as
                        // captured without a null check.
                        onPlayFile.invoke(message.getId(), localPath);
                } else if (remoteUrl != null && !kotlin.text.StringsKt.isBlank(remoteUrl)) {
                        // The flag is set before queueUpload runs. If queueUpload throws, the flag
                        // stays true.
                        downloadStarted.setValue(true);
                        // The fetch is queued as AUDIO at HIGH priority, with the file name and
                        // decryption material passed through unchanged.
                        downloadManager.queueUpload(remoteUrl, AttachmentType.AUDIO, fileName, DownloadPriority.HIGH, decryptionMaterial);
                }
            }
        } catch (IllegalStateException e) {
            System.out.println((Object) ("MediaPlayer Error: Status conflict - " + e.getMessage()));
        }

        return kotlin.Unit.INSTANCE;
    }
}
