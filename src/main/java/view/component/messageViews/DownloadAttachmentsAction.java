/*
 * Action that hands the captured attachments, their download states, the file helper and the
 * downloader to MediaGridHelpers.downloadAttachments. Both values of $r8$classId lead to that same
 * call.
 */
package view.component.messageViews;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.FileUtils;
import utils.mediaDownload.MediaDownloader2;

public final class DownloadAttachmentsAction implements Function0 {
    public final int $r8$classId;
    /**
     * The raw List and Map are passed through as they are; their element types are never checked
     * here.
     */
    public final List $attachments;
    public final Map $downloadStatesByUploadId;
    public final FileUtils $fileRepository;
    public final MediaDownloader2 $mediaDownloader;

    public DownloadAttachmentsAction(List attachments, Map downloadStatesByUploadId, FileUtils fileRepository, MediaDownloader2 mediaDownloader, int i) {
        this.$r8$classId = i;
        this.$attachments = attachments;
        this.$downloadStatesByUploadId = downloadStatesByUploadId;
        this.$fileRepository = fileRepository;
        this.$mediaDownloader = mediaDownloader;
    }

    /**
     * Runs synchronously on the caller's thread and returns Unit once downloadAttachments returns.
     */
    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                MediaGridHelpers.downloadAttachments(this.$attachments, this.$downloadStatesByUploadId, this.$fileRepository, this.$mediaDownloader);
                return Unit.INSTANCE;
            default:
                MediaGridHelpers.downloadAttachments(this.$attachments, this.$downloadStatesByUploadId, this.$fileRepository, this.$mediaDownloader);
                return Unit.INSTANCE;
        }
    }
}
