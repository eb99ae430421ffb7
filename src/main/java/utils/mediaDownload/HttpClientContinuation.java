/*
 * Keeps the paused state of MediaDownloader.connect between suspensions: the url, the HttpClient
 * and the resumed result.
 */
package utils.mediaDownload;

import io.ktor.client.HttpClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HttpClientContinuation extends ContinuationImpl {

    public int labelBits;
    public Object result;
    public String url;
    public HttpClient client;

    public final MediaDownloader downloader;

    public HttpClientContinuation(MediaDownloader repo, ContinuationImpl c) {
        super(c);
        this.downloader = repo;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Flags the resume by setting the sign bit, then calls connect again with null arguments
        // and this frame.
        labelBits |= Integer.MIN_VALUE;
        return downloader.connect(null, null, this);
    }
}
