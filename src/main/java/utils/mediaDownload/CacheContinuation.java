/*
 * Holds the suspended state of MediaDownloadManager.reprioritize. While the call waits, it keeps a
 * string, a DownloadPriority and a Mutex, along with the resume label and the last result.
 */
package utils.mediaDownload;

import kotlinx.coroutines.sync.Mutex;

public final class CacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$1;
    public utils.mediaDownload.DownloadPriority L$2;
    public kotlinx.coroutines.sync.Mutex L$3;
    public int label;
    public Object result;
    public final MediaDownloadManager this$0;

    public CacheContinuation(MediaDownloadManager mediaDownloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumption. Because reprioritize is re-entered with
        // null arguments, it must rely on these saved fields.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloadManager.reprioritize(this.this$0, null, null, this);
    }
}
