/*
 * State held while MediaDownloader.scheduleDownload is suspended: the client, the file name, the
 * force flag and the resumed result.
 */
package utils.mediaDownload;

import io.ktor.client.HttpClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduledDownloadContinuation extends ContinuationImpl {

    public HttpClient client;
    public String fileName;
    public boolean force;
    public int labelBits;
    public Object result;

    public final MediaDownloader downloader;

    public ScheduledDownloadContinuation(
            MediaDownloader d, ContinuationImpl c) {
        super(c);
        this.downloader = d;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // This frame is the first argument, and force is passed as false. The caller's force
        // choice therefore survives only in the field above.
        return this.downloader.scheduleDownload(this, null, null, false);
    }
}
