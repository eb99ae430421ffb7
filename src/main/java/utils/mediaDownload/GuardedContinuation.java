/*
 * Keeps the Mutex and the resumed result for MediaDownloader2.guard while it is suspended.
 */
package utils.mediaDownload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class GuardedContinuation extends ContinuationImpl {

    public final MediaDownloader2 repository;
    public Mutex mutex;
    public int labelBits;
    public Object result;

    public GuardedContinuation(MediaDownloader2 repo, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // guard receives only the repository and this frame. Across a suspension, its kept state
        // is the mutex field plus the label bits.
        return MediaDownloader2.guard(this.repository, this);
    }
}
