/*
 * Tap handler for an audio attachment that picks one way to start playback, trying each in order:
 * a custom action, the whenReady callback, the sender callback with message and attachment ids, or
 * a high-priority audio download. Nothing happens while the attachment is already playing or its
 * message is still sending. On the download path it flags loading before enqueueing.
 */
package view.component.messageViews;

import androidx.compose.runtime.MutableState;

import chat2.ZalveRioUiState;
import app.chat.status.AttachmentType;
import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import util.StringConcat;
import utils.mediaDownload.CacheEntry;
import utils.mediaDownload.DownloadPriority;
import utils.mediaDownload.MediaDownloader2;

public final class MediaPlayAction implements Function0 {
    public final String $attachmentId;
    public final boolean $attachmentIsPlaying;
    public final CacheEntry $cacheEntry;
    public final String $cacheKey;
    public final boolean $checkBusy;
    public final Function0 $customAction;
    public final MutableState $isLoadingAttachment;
    public final boolean $isSending;
    public final boolean $isStandardFlow;
    public final Message $message;
    public final ZalveRioUiState $state;
    public final Function2 $sender;
    public final MediaDownloader2 $downloader;
    public final Function0 $whenReady;
    public final String $url;
    public final boolean $useCustomAction;

    public MediaPlayAction(boolean attachmentIsPlaying, boolean isSending, boolean useCustomAction, Function0 customAction, boolean checkBusy, ZalveRioUiState state, Function0 whenReady, boolean isStandardFlow, Function2 sender, Message message, String attachmentId, String url, MediaDownloader2 downloader, String cacheKey, CacheEntry cacheEntry, MutableState isLoadingAttachment) {
        this.$attachmentIsPlaying = attachmentIsPlaying;
        this.$isSending = isSending;
        this.$useCustomAction = useCustomAction;
        this.$customAction = customAction;
        this.$checkBusy = checkBusy;
        this.$state = state;
        this.$whenReady = whenReady;
        this.$isStandardFlow = isStandardFlow;
        this.$sender = sender;
        this.$message = message;
        this.$attachmentId = attachmentId;
        this.$url = url;
        this.$downloader = downloader;
        this.$cacheKey = cacheKey;
        this.$cacheEntry = cacheEntry;
        this.$isLoadingAttachment = isLoadingAttachment;
    }

    @Override
    public final Object invoke() {
        // Both guards must be false; a playing attachment or one whose message is still sending
        // ignores the tap.
        if (!this.$attachmentIsPlaying && !this.$isSending) {
            try {
                if (this.$useCustomAction) {
                    this.$customAction.invoke();
                } else if (this.$checkBusy && !this.$state.isBusy) {
                    this.$whenReady.invoke();
                } else if (this.$isStandardFlow) {
                    this.$sender.invoke(this.$message.getId(), this.$attachmentId);
                } else {
                    // On this last path a null or blank URL leaves the loading state untouched and
                    // enqueues nothing.
                    String url = this.$url;
                    if (url != null && !StringsKt.isBlank(url)) {
                        // Loading is set true before the AUDIO download is enqueued at HIGH
                        // priority under cacheKey with the cache entry.
                        this.$isLoadingAttachment.setValue(Boolean.TRUE);
                        this.$downloader.enqueue(url, AttachmentType.AUDIO, this.$cacheKey, DownloadPriority.HIGH, this.$cacheEntry);
                    }
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from any branch is printed to standard output and
                // swallowed, so the handler still returns Unit.
                System.out.println((Object) StringConcat.concat("MediaPlayer Error: Status conflict - ", e.getMessage()));
            }
        }
        return Unit.INSTANCE;
    }
}
