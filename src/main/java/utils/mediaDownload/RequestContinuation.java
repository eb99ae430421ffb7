/*
 * Holds the suspended state of MediaDownloadManager.addToQueue: the DownloadTask being queued, the
 * Mutex guarding the queue, the resume label and the result.
 */
package utils.mediaDownload;

import kotlinx.coroutines.sync.Mutex;

public final class RequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public utils.mediaDownload.DownloadTask L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public int label;
    public Object result;
    public final MediaDownloadManager this$0;

    public RequestContinuation(MediaDownloadManager mediaDownloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; addToQueue gets a null task here, so the task must be taken from
        // L$1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addToQueue(null, this);
    }
}
