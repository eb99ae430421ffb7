/*
 * Carries the state of MediaDownloader.downloadFile across suspensions. This is the url, the file
 * name, the client, the input being read and a byte offset, so a paused transfer resumes with the
 * same values.
 */
package utils.mediaDownload;

import io.ktor.client.HttpClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadFileContinuation extends ContinuationImpl {

    /**
     * A long, so byte positions beyond Integer.MAX_VALUE still fit.
     */
    public long byteOffset;
    public Object resumeValue;
    public Object input;
    public String url;
    public String fileName;
    public HttpClient client;
    public int labelBits;

    public final MediaDownloader downloader;

    public DownloadFileContinuation(MediaDownloader MediaDownloader, ContinuationImpl continuation) {
        super(continuation);
        this.downloader = MediaDownloader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.resumeValue = $result;
        // Calls downloadFile again with this frame. The other arguments are left null or zero, so
        // the resumed call depends on the fields above.
        this.labelBits |= Integer.MIN_VALUE;
        return this.downloader.downloadFile(
                null, null, null, 0L, null, null, null, this);
    }
}
