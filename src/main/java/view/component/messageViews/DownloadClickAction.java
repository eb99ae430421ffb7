/*
 * Decides what a click on a downloadable attachment does, checking three cases in order. A
 * non-null $isVisible wins and runs $onCached. Otherwise, a false $isCached runs $downloadState.
 * Otherwise, a URL is chosen and passed, with $url$default and the attachment id, to
 * $onDownloadStart. Exactly one of the three callbacks runs per click, or none when no URL can be
 * found.
 */
package view.component.messageViews;

import app.callbacks2.ColumnContent;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import dataModel.Attachment;
import utils.mediaDownload.DownloadFinished;
import utils.mediaDownload.DownloadState;

public final class DownloadClickAction implements Function0 {
    public final Attachment $attachment;
    public final Function0 $downloadState;
    public final boolean $isCached;
    public final String $isVisible;
    public final Function0 $onCached;
    public final ColumnContent $onDownloadStart;
    public final DownloadState $onNotCached;
    public final String $url;
    public final boolean $url$default;

    public DownloadClickAction(String isVisible, Function0 onCached, boolean isCached, Function0 downloadState, DownloadState onNotCached, String url, ColumnContent onDownloadStart, boolean urlDefault, Attachment attachment) {
        this.$isVisible = isVisible;
        this.$onCached = onCached;
        this.$isCached = isCached;
        this.$downloadState = downloadState;
        this.$onNotCached = onNotCached;
        this.$url = url;
        this.$onDownloadStart = onDownloadStart;
        this.$url$default = urlDefault;
        this.$attachment = attachment;
    }

    @Override
    public final Object invoke() {
        // Only the nullness of $isVisible is tested, not its contents.
        if (this.$isVisible != null) {
            this.$onCached.invoke();
        } else if (!this.$isCached) {
            this.$downloadState.invoke();
        } else {
            DownloadState downloadState = this.$onNotCached;
            // A null $onNotCached, or any state that is not a DownloadFinished, gives null here,
            // so the fallback URL is used below.
            DownloadFinished downloadFinished = downloadState instanceof DownloadFinished ? (DownloadFinished) downloadState : null;
            // Prefer the URL of a finished download, otherwise fall back to the given URL.
            String str = downloadFinished != null ? downloadFinished.url : null;
            if (str == null) {
                str = this.$url;
            }
            // If both the finished-download URL and $url are null, the click does nothing in this
            // branch.
            if (str != null) {
                // The attachment id is read only here, so $attachment is touched only once a URL
                // has been found.
                this.$onDownloadStart.invoke(str, this.$url$default, this.$attachment.getId());
            }
        }
        return Unit.INSTANCE;
    }
}
