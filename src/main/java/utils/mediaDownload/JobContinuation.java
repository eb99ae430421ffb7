/*
 * Holds the suspended state of MediaDownloadManager.startDownload. This is a string, a Job and a
 * Mutex, together with the resume label and the result.
 */
package utils.mediaDownload;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class JobContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$1;
    public kotlinx.coroutines.Job L$2;
    public kotlinx.coroutines.sync.Mutex L$3;
    public int label;
    public Object result;
    public final MediaDownloadManager this$0;

    public JobContinuation(MediaDownloadManager mediaDownloadManager, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mediaDownloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption; startDownload is re-entered with a null argument, so the string, Job
        // and Mutex stored here must carry its state.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloadManager.startDownload(this.this$0, null, this);
    }
}
