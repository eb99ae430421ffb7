/*
 * Holds the suspended state of MediaDownloaderImpl.downloadToFile. This covers an HttpClient, two
 * strings, a long and two further objects. The resume result goes into L$9, because this class has
 * no separate result field.
 */
package utils.mediaDownload;

import io.ktor.client.HttpClient;

public final class DownloadStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HttpClient L$5;
    public Object L$6;
    public String L$7;
    public String L$8;
    public Object L$9;
    public long J$0;
    public int label;
    public final MediaDownloaderImpl this$0;

    public DownloadStepContinuation(MediaDownloaderImpl mediaDownloaderImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloaderImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$9 = obj;
        // The sign bit tells downloadToFile to resume this object. Every parameter is null or
        // zero, so all inputs come from the saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadToFile(null, null, null, 0L, null, null, null, this);
    }
}
