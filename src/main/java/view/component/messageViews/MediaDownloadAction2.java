/*
 * Runs one of three no-argument actions, chosen by variant. Variants 0 and 1 start a high-priority
 * MediaDownloader2 download for a URL. They do nothing if the URL is null, is rejected by
 * d6.p_2.v1, or the captured DownloadState shows a download already under way. Variant 0 also
 * clears a Boolean MutableState and always asks for audio, while variant 1 takes the type from the
 * attachment. Variant 2 stops recorded-voice playback if it is running and then resets three
 * MutableStates. The fields are typed Object because each variant stores different things in them.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageInputUiState;
import app.chat.StopZalveRio;
import app.chat.status.AttachmentType;
import app.chats.AudioPlayer;

import dataModel.Attachment;

import utils.mediaDownload.CacheEntry;
import utils.mediaDownload.DownloadFinished;
import utils.mediaDownload.DownloadPending;
import utils.mediaDownload.DownloadProgress;
import utils.mediaDownload.DownloadRequest;
import utils.mediaDownload.DownloadState;
import utils.mediaDownload.MediaDownloader2;

public final class MediaDownloadAction2 implements kotlin.jvm.functions.Function0 {
    // 0: audio download, 1: attachment download, 2: reset of the recorded voice state
    public final int variant;
    /**
     * In variant 2 the slots hold other things: $url holds the input UI state, arg$fileName the
     * AudioPlayer, arg$downloadState the event callback, arg$downloader the count state and
     * arg$onFinished the progress state.
     */
    public final Object $stateHolder;
    public final Object $url;
    public final Object arg$fileName;
    public final Object arg$downloadState;
    public final Object arg$onFinished;
    public final Object arg$downloader;

    /**
     * Variant 2 constructor; countState and progressState end up in arg$downloader and
     * arg$onFinished, which invoke resets to 0 and 0.0f.
     */
    public MediaDownloadAction2(ChatMessageInputUiState inputState, AudioPlayer audioPlayer, kotlin.jvm.functions.Function1 onEvent, MutableState stateHolder, MutableState countState, MutableState progressState) {
        this.variant = 2;
        this.$url = inputState;
        this.arg$fileName = audioPlayer;
        this.arg$downloadState = onEvent;
        this.$stateHolder = stateHolder;
        this.arg$downloader = countState;
        this.arg$onFinished = progressState;
    }

    /**
     * Variant 1 constructor; the Attachment may be null and is used only to pick the download
     * type.
     */
    public MediaDownloadAction2(String url, DownloadState downloadState, MediaDownloader2 downloader2, Attachment stateHolder, String fileName, DownloadRequest onFinished) {
        this.variant = 1;
        this.$url = url;
        this.arg$downloadState = downloadState;
        this.arg$downloader = downloader2;
        this.$stateHolder = stateHolder;
        this.arg$fileName = fileName;
        this.arg$onFinished = onFinished;
    }

    @Override
    public final Object invoke() {
        AttachmentType type;
        switch (this.variant) {
            case 0:
                String str = (String) this.$url;
                // The DownloadState checked below is the value captured at construction, so a
                // state change after this action was created does not affect the check.
                if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                    Object obj2 = this.arg$downloadState;
                    // Variant 0 treats only progress and pending as in flight, so a finished audio
                    // download does not block a new request. Before the download call, the Boolean
                    // state is set false.
                    if (!(obj2 instanceof DownloadProgress) && !(obj2 instanceof DownloadPending)) {
                        ((MutableState) this.$stateHolder).setValue(Boolean.FALSE);
                        ((MediaDownloader2) this.arg$downloader).download(str, AttachmentType.AUDIO, (String) this.arg$fileName, CacheEntry.HIGH, (DownloadRequest) this.arg$onFinished);
                        break;
                    }
                }
                break;
            case 1:
                String str2 = (String) this.$url;
                if (str2 != null && !kotlin.text.StringsKt.isBlank(str2)) {
                    Object obj3 = this.arg$downloadState;
                    // Unlike variant 0, variant 1 also stops on DownloadFinished, so this action
                    // never downloads a finished attachment again.
                    if (!(obj3 instanceof DownloadProgress) && !(obj3 instanceof DownloadPending) && !(obj3 instanceof DownloadFinished)) {
                        Attachment attachment = (Attachment) this.$stateHolder;
                        // A null attachment, or an attachment whose getType() returns null, falls
                        // back to AttachmentType.DOCUMENT.
                        if (attachment == null || (type = attachment.getType()) == null) {
                            type = AttachmentType.DOCUMENT;
                        }
                        ((MediaDownloader2) this.arg$downloader).download(str2, type, (String) this.arg$fileName, CacheEntry.HIGH, (DownloadRequest) this.arg$onFinished);
                        break;
                    }
                }
                break;
            default:
                // The player is stopped before StopZalveRio is sent to the callback; the
                // three resets below run whether or not voice was playing.
                if (((ChatMessageInputUiState) this.$url).isRecordedVoicePlaying) {
                    ((AudioPlayer) this.arg$fileName).stop();
                    ((kotlin.jvm.functions.Function1) this.arg$downloadState).invoke(StopZalveRio.INSTANCE);
                }
                ((MutableState) this.$stateHolder).setValue(null);
                ((MutableState) this.arg$downloader).setValue(0);
                ((MutableState) this.arg$onFinished).setValue(Float.valueOf(0.0f));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Variant 0 constructor; the MutableState it takes is set false just before a download starts.
     */
    public MediaDownloadAction2(String str, DownloadState downloadState, MediaDownloader2 downloader, String fileName, DownloadRequest onFinished, MutableState stateHolder) {
        this.variant = 0;
        this.$url = str;
        this.arg$downloadState = downloadState;
        this.arg$downloader = downloader;
        this.arg$fileName = fileName;
        this.arg$onFinished = onFinished;
        this.$stateHolder = stateHolder;
    }
}
