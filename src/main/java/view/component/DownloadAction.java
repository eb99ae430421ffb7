/*
 * Runs one of three click actions chosen by kind, over six captured Object fields whose types
 * depend on kind. Kind 0 ends a voice preview: when one is playing it stops playback and reports a
 * ChatEvent, and in every case it then clears three states. Kind 1, built by the typed
 * constructor, queues an audio download at high priority. Other kinds queue a file download whose
 * type comes from the attachment. Both queueing paths ignore null or blank URLs and states that
 * are already downloading or complete.
 */
package view.component;

import androidx.compose.runtime.MutableState;

import app.zalverio.AudioPlayer;
import chat2.ChatEvent;
import chat2.ChatMessageInputUiState;
import dataModel.Attachment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.chat.status.AttachmentType;
import app.util.StringUtils;
import utils.mediaDownload.AttachmentDecryptionMaterial;
import utils.mediaDownload.CompletedDownload;
import utils.mediaDownload.CompletedDownloadState;
import utils.mediaDownload.DownloadPriority;
import utils.mediaDownload.DownloadState;
import utils.mediaDownload.DownloadState.Downloading;
import utils.mediaDownload.MediaDownloadManager;

public final class DownloadAction implements Function0 {
    public final int kind;
    /**
     * For kind 0 these fields hold the input UI state, an AudioPlayer, an event callback and three
     * MutableStates. For the download kinds they hold the URL, the DownloadState, the
     * MediaDownloadManager, an Attachment or visible state, the file name and the
     * AttachmentDecryptionMaterial.
     */
    public final Object url;
    public final Object handler;
    public final Object downloader;
    public final Object attachment;
    public final Object fileName;
    public final Object callback;

    /**
     * General constructor in which the caller picks kind; any value other than 0 or 1 leads to the
     * file download path.
     */
    public DownloadAction(Object url, Object handler, Object downloader, Object attachment, Object fileName, Object callback, int kind) {
        this.kind = kind;
        this.url = url;
        this.handler = handler;
        this.downloader = downloader;
        this.attachment = attachment;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AttachmentType attachmentType;
        AttachmentType type;
        switch (this.kind) {
            case 0:
                // The player is stopped and the event sent only while a preview is playing; the
                // three resets that follow run either way.
                if (((ChatMessageInputUiState) this.url).isPlayingVoicePreview) {
                    ((AudioPlayer) this.handler).stop();
                    ((Function1) this.downloader).invoke(ChatEvent.INSTANCE);
                }
                ((MutableState) this.attachment).setValue(null);
                ((MutableState) this.fileName).setValue(0);
                ((MutableState) this.callback).setValue(Float.valueOf(0.0f));
                break;
            case 1:
                String audioUrl = (String) this.url;
                // isBlank rejects whitespace as well as empty text, so a URL of three spaces
                // queues nothing.
                if (audioUrl != null && !StringUtils.isBlank(audioUrl)) {
                    DownloadState audioState = (DownloadState) this.handler;
                    // Audio is not queued while it is Downloading, in CompletedDownloadState or in
                    // CompletedDownload. The visible state is set
                    // to false before the HIGH-priority request.
                    if (!(audioState instanceof Downloading) && !(audioState instanceof CompletedDownloadState) && !(audioState instanceof CompletedDownload)) {
                        ((MutableState) this.attachment).setValue(Boolean.FALSE);
                        ((MediaDownloadManager) this.downloader).queueUpload(audioUrl, AttachmentType.AUDIO, (String) this.fileName, DownloadPriority.HIGH, (AttachmentDecryptionMaterial) this.callback);
                        break;
                    }
                }
                break;
            default:
                String fileUrl = (String) this.url;
                if (fileUrl != null && !StringUtils.isBlank(fileUrl)) {
                    DownloadState fileState = (DownloadState) this.handler;
                    if (!(fileState instanceof Downloading) && !(fileState instanceof CompletedDownloadState) && !(fileState instanceof CompletedDownload)) {
                        Attachment attachment = (Attachment) this.attachment;
                        // The type falls back to DOCUMENT when there is no attachment or it has no
                        // type; an attachment typed AUDIO keeps AUDIO.
                        if (attachment != null && (type = attachment.getType()) != null) {
                            attachmentType = type;
                        } else {
                            attachmentType = AttachmentType.DOCUMENT;
                        }
                        ((MediaDownloadManager) this.downloader).queueUpload(fileUrl, attachmentType, (String) this.fileName, DownloadPriority.HIGH, (AttachmentDecryptionMaterial) this.callback);
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Typed constructor for the audio path. It fixes kind 1 and stores visibleState in the
     * attachment field, which kind 1 sets to false before queueing.
     */
    public DownloadAction(String url, DownloadState downloadState, MediaDownloadManager downloadManager, String fileName, AttachmentDecryptionMaterial decryptionMaterial, MutableState visibleState) {
        this.kind = 1;
        this.url = url;
        this.handler = downloadState;
        this.downloader = downloadManager;
        this.fileName = fileName;
        this.callback = decryptionMaterial;
        this.attachment = visibleState;
    }
}
