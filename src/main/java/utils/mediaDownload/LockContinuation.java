/*
 * Holds the suspended state of MediaDownloadManager.dequeueNext: the Mutex it waits on, the resume
 * label and the resumed result.
 */
package utils.mediaDownload;

import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex L$1;
    public int label;
    public Object result;
    public final MediaDownloadManager this$0;

    public LockContinuation(MediaDownloadManager mediaDownloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; dequeueNext takes only the manager and this object, so the saved
        // Mutex is how it reaches the same lock again.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloadManager.dequeueNext(this.this$0, this);
    }
}
