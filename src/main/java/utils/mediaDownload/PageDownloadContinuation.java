/*
 * Holds the state of the static MediaDownloader2.downloadPage between suspensions. This is the
 * item, key, path, current index, total, a retry count and the request.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageDownloadContinuation extends ContinuationImpl {

    public DownloadItem item;
    public String key;
    public String path;
    public int index;
    public int total;
    public int retries;
    public DownloadRequest request;
    public int labelBits;
    public Object result;

    public final MediaDownloader2 repository;

    public PageDownloadContinuation(MediaDownloader2 repo, ContinuationImpl c) {
        super(c);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // downloadPage is static, so the repository is passed explicitly along with this frame.
        // The page arguments are null, which leaves the fields above as the resumed state.
        return MediaDownloader2.downloadPage(this.repository, null, null, this);
    }
}
