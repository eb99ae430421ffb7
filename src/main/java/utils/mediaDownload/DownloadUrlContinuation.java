/*
 * Holds the suspended state of MediaDownloaderImpl.downloadBytes: a string I$1, an object L$1, the
 * resume label and the resumed result.
 */
package utils.mediaDownload;

public final class DownloadUrlContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String I$1;
    public Object L$1;
    public int label;
    public Object result;
    public final MediaDownloaderImpl this$0;

    public DownloadUrlContinuation(MediaDownloaderImpl mediaDownloaderImpl, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloaderImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; downloadBytes is re-entered with five null arguments, so this object
        // must carry whatever it still needs.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.downloadBytes(null, null, null, null, null, this);
    }
}
