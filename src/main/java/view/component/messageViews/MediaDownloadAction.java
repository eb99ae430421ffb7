package view.component.messageViews;

import utils.mediaDownload.MediaDownloadManager;

/**
 * Action that cancels the upload identified by $it through the download manager.
 */
public final class MediaDownloadAction implements kotlin.jvm.functions.Function0 {
    public final int $variant;
    public final MediaDownloadManager $downloader;
    public final String $it;

    public MediaDownloadAction(int variant, String it, MediaDownloadManager downloader) {
        this.$variant = variant;
        this.$it = it;
        this.$downloader = downloader;
    }

    @Override
    public final Object invoke() {
        // Every variant runs the same guarded cancelUpload call, so the value of $variant does not
        // affect behavior.
        switch (this.$variant) {
            case 0:
                String str = this.$it;
                // A null $it is skipped, as is any string for which StringsKt.isBlank returns true.
                // cancelUpload only ever sees other strings.
                if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
                    this.$downloader.cancelUpload(str);
                }
                break;
            case 1:
                String str2 = this.$it;
                if (str2 != null && !kotlin.text.StringsKt.isBlank(str2)) {
                    this.$downloader.cancelUpload(str2);
                }
                break;
            case 2:
                String str3 = this.$it;
                if (str3 != null && !kotlin.text.StringsKt.isBlank(str3)) {
                    this.$downloader.cancelUpload(str3);
                }
                break;
            default:
                String str4 = this.$it;
                if (str4 != null && !kotlin.text.StringsKt.isBlank(str4)) {
                    this.$downloader.cancelUpload(str4);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
