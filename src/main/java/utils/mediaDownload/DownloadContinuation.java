/*
 * Holds the paused state of MediaDownloader.fetch, which is the url, the response and the last
 * resumed result, so that fetch can carry on from where it stopped.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {

    public int     labelBits;
    public Object  result;
    public String  url;
    public Object  response;
    public final MediaDownloader downloader;

    public DownloadContinuation(MediaDownloader repo, ContinuationImpl c) {
        super(c);
        this.downloader = repo;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit of labelBits before calling fetch again. The other arguments are null,
        // so the resumed call works from the values kept in these fields.
        labelBits |= Integer.MIN_VALUE;
        return downloader.fetch(null, null, null, null, null, this);
    }
}
