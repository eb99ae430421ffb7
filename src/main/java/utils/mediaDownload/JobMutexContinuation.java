/*
 * Keeps the Mutex, Job and key for MediaDownloader2.awaitJob while it is suspended, along with the
 * label bits and the resumed result.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class JobMutexContinuation extends ContinuationImpl {

    public int labelBits;
    public Object result;
    public Mutex mutex;
    public Job job;
    public String key;

    public final MediaDownloader2 repository;

    public JobMutexContinuation(MediaDownloader2 repo, ContinuationImpl c) {
        super(c);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // Flags the resume in labelBits, then calls the static awaitJob with the repository, a
        // null key and this frame.
        return MediaDownloader2.awaitJob(this.repository, null, this);
    }
}
