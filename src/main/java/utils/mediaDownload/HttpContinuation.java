/*
 * Holds the suspended state of MediaDownloaderImpl.downloadPreviewBytes: a string, the HttpClient
 * in use, the resume label and the resumed result.
 */
package utils.mediaDownload;

import io.ktor.client.HttpClient;

public final class HttpContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$1;
    public HttpClient L$2;
    public int label;
    public Object result;
    public final MediaDownloaderImpl this$0;

    public HttpContinuation(MediaDownloaderImpl mediaDownloaderImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloaderImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; the two null arguments mean downloadPreviewBytes continues from the
        // string and client saved here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadPreviewBytes(null, null, this);
    }
}
