/*
 * Holds the suspended state of MediaDownloaderImpl.resolveDownloadUrl. This is a string, an
 * HttpClient and a boolean flag, plus the resume label and the resumed result.
 */
package utils.mediaDownload;

import io.ktor.client.HttpClient;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$2;
    public HttpClient L$3;
    public boolean Z$0;
    public int label;
    public Object result;
    public final MediaDownloaderImpl this$0;

    public RetryContinuation(MediaDownloaderImpl mediaDownloaderImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloaderImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption. The literal false passed to resolveDownloadUrl is not the caller's
        // flag; the caller's flag is kept in Z$0.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveDownloadUrl(null, null, this, false);
    }
}
