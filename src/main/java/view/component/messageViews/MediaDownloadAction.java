/*
 * No-argument action that cancels the upload named by the captured string through the captured
 * MediaDownloadManager, then returns Unit.
 */
package view.component.messageViews;

import utils.mediaDownload.MediaDownloadManager;

public final class MediaDownloadAction implements kotlin.jvm.functions.Function0 {
    /**
     * Every branch runs the same check and the same call, so any value gives the same behaviour.
     */
    public final int $variant;
    public final MediaDownloadManager $downloader;
    public final String $it;

    /**
     * The argument order is the variant, then the id, then the manager.
     */
    public MediaDownloadAction(int variant, String it, MediaDownloadManager downloader) {
        this.$variant = variant;
        this.$it = it;
        this.$downloader = downloader;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                String uploadId = this.$it;
                // A null $it is skipped, as is any string for which StringsKt.isBlank returns true.
                // cancelUpload only ever sees other strings.
                if (uploadId != null && !kotlin.text.StringsKt.isBlank(uploadId)) {
                    this.$downloader.cancelUpload(uploadId);
                }
                break;
            case 1:
                String uploadId2 = this.$it;
                if (uploadId2 != null && !kotlin.text.StringsKt.isBlank(uploadId2)) {
                    this.$downloader.cancelUpload(uploadId2);
                }
                break;
            case 2:
                String uploadId3 = this.$it;
                if (uploadId3 != null && !kotlin.text.StringsKt.isBlank(uploadId3)) {
                    this.$downloader.cancelUpload(uploadId3);
                }
                break;
            default:
                String uploadId4 = this.$it;
                if (uploadId4 != null && !kotlin.text.StringsKt.isBlank(uploadId4)) {
                    this.$downloader.cancelUpload(uploadId4);
                }
                break;
        }
        // Returns Unit whether or not cancelUpload was called.
        return kotlin.Unit.INSTANCE;
    }
}
