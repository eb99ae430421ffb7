/*
 * Click action that hands a URL to the downloader only when the URL is non-null and not blank;
 * null, empty or whitespace-only URLs do nothing. All four $kind branches run the same check and
 * download call, so the kind value never changes behaviour.
 */
package view.component.messageViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import utils.mediaDownload.MediaDownloader2;

public final class NonBlankStringAction implements Function0 {
    public final int $kind;
    public final String $url;
    public final MediaDownloader2 $downloader;

    public NonBlankStringAction(int kind, String url, MediaDownloader2 downloader) {
        this.$kind = kind;
        this.$url = url;
        this.$downloader = downloader;
    }

    @Override
    public final Object invoke() {
        // $kind picks a branch, yet each branch is identical.
        switch (this.$kind) {
            case 0:
                String str = this.$url;
                // isBlank is true for empty and whitespace-only text, so a URL of spaces skips the
                // download just as null does.
                if (str != null && !StringsKt.isBlank(str)) {
                    this.$downloader.download(str);
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = this.$url;
                if (str2 != null && !StringsKt.isBlank(str2)) {
                    this.$downloader.download(str2);
                }
                return Unit.INSTANCE;
            case 2:
                String str3 = this.$url;
                if (str3 != null && !StringsKt.isBlank(str3)) {
                    this.$downloader.download(str3);
                }
                return Unit.INSTANCE;
            default:
                String str4 = this.$url;
                if (str4 != null && !StringsKt.isBlank(str4)) {
                    this.$downloader.download(str4);
                }
                return Unit.INSTANCE;
        }
    }
}
