/*
 * Keeps the state of MediaDownloader2.downloadLocked across suspensions: the Mutex, the key and
 * the DownloadRequest. A locked download therefore resumes with the same lock and request.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class MutexContinuation extends ContinuationImpl {

    public int labelBits;
    public Object result;
    public Mutex mutex;
    public String key;
    public DownloadRequest request;

    public final MediaDownloader2 repository;

    public MutexContinuation(MediaDownloader2 repo, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit flags the resume. downloadLocked is then called with a null key, a
        // null request and this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.downloadLocked(null, null, this);
    }
}
